package scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;

import rx.internal.schedulers.NewThreadWorker;
import rx.Scheduler;

/**
 * type decides what target holds. 0 means a Handler on the given Looper, and 1 means the
 * ThreadFactoryHolder passed in.
 */
public final class HandlerScheduler extends Scheduler {
    public final Object target;
    public final int type;

    public HandlerScheduler(Looper looper) {
        super();
        this.type = 0;
        this.target = new Handler(looper);
    }

    @Override
    public final Worker createWorker() {
        int i = this.type;
        Object obj = this.target;
        // type 0 posts to a Handler, otherwise the target is a ThreadFactory
        switch (i) {
            case 0:
                return new HandlerWorker((Handler) obj);
            default:
                return new NewThreadWorker((ThreadFactory) obj);
        }
    }

    /**
     * type 1: createWorker gives a new-thread worker on the ThreadFactory passed here.
     */
    public HandlerScheduler(ThreadFactory threadFactoryHolder) {
        super();
        this.type = 1;
        this.target = threadFactoryHolder;
    }
}
