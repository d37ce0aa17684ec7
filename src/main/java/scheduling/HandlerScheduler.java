package scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;

import rx.internal.schedulers.NewThreadWorker;
import rx.Scheduler;

/**
 * type decides what target holds. 0 means a Handler on the given Looper, and 1 means the
 * ThreadFactory passed in.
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
        // type 0 posts to a Handler, otherwise the target is a ThreadFactory
        switch (this.type) {
            case 0:
                return new HandlerWorker((Handler) this.target);
            default:
                return new NewThreadWorker((ThreadFactory) this.target);
        }
    }

    /**
     * type 1: createWorker gives a new-thread worker on the ThreadFactory passed here.
     */
    public HandlerScheduler(ThreadFactory threadFactory) {
        super();
        this.type = 1;
        this.target = threadFactory;
    }
}
