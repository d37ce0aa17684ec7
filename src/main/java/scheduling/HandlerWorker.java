package scheduling;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.e_2;

import java.util.concurrent.TimeUnit;

import app.callbacks.view.WorkAction;
import reactive.Subscription;
import reactive.Worker;
import plugins.RxPlugins;
import plugins.SchedulerHook;

/**
 * Worker that runs each action on its Handler's thread. Disposing drops every pending message
 * tagged with this worker.
 */
public final class HandlerWorker extends Worker {
    public volatile boolean disposed;
    public final Handler handler;
    public final SchedulerHook scheduler;

    public HandlerWorker(Handler handler2) {
        this.handler = handler2;
        this.scheduler = RxPlugins.hooks.getSchedulerHook();
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void dispose() {
        // The flag is set before removal, so a schedule() call running at the same time sees it
        // and backs out.
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final Subscription schedule(WorkAction workAction) {
        // Work is queued with zero delay, so it runs on the next pass of the Handler's looper.
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Subscription subscription = e_2.a;
        if (!this.disposed) {
            this.scheduler.getClass();
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(workAction, this.handler);
            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            // tag the message with this worker so dispose() can remove it
            obtain.obj = this;
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(0));
            // Re-check after posting. If dispose ran in the meantime, the runnable is pulled back
            // and the initial e_2.a subscription is returned.
            if (this.disposed) {
                this.handler.removeCallbacks(scheduledRunnable);
            } else {
                subscription = scheduledRunnable;
            }
        }
        return subscription;
    }
}
