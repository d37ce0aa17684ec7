/*
 * Runs scheduled actions on a Handler's thread. Each action is wrapped in a ScheduledRunnable and
 * posted as a Message tagged with this worker, so unsubscribe can remove every pending message at
 * once. The volatile disposed flag is checked before and after posting, so a worker that has been
 * disposed never hands out a live subscription.
 */
package scheduling;

import android.os.Handler;
import android.os.Message;

import rx.subscriptions.Subscriptions;

import java.util.concurrent.TimeUnit;

import rx.functions.Action0;
import rx.Subscription;
import rx.Scheduler.Worker;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;

public final class HandlerWorker extends Worker {
    /**
     * It is volatile so that an unsubscribe on one thread is seen by schedule calls on another.
     */
    public volatile boolean disposed;
    public final Handler handler;
    public final RxAndroidSchedulersHook scheduler;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
        this.scheduler = RxAndroidPlugins.getInstance().getSchedulersHook();
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.disposed;
    }

    @Override
    public final void unsubscribe() {
        this.disposed = true;
        // This removes the messages whose obj is this worker, which are the ones schedule tags.
        // Actions already running are not stopped.
        this.handler.removeCallbacksAndMessages(this);
    }

    @Override
    public final Subscription schedule(Action0 workAction) {
        // Without a delay the action is queued to run as soon as the handler's thread reaches it.
        return schedule(workAction, 0, TimeUnit.MILLISECONDS);
    }

    @Override
    public final Subscription schedule(Action0 workAction, long delay, TimeUnit timeUnit) {
        // A disposed worker returns this already unsubscribed placeholder, so callers always get a
        // non-null Subscription.
        Subscription subscription = Subscriptions.unsubscribed();
        if (!this.disposed) {
            // Calling getClass on the hook fails fast if it is null.
            this.scheduler.getClass();
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(workAction, this.handler);
            // Setting the runnable as the message callback makes the Handler run it rather than
            // pass it to handleMessage.
            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            // tag the message with this worker so dispose() can remove it
            obtain.obj = this;
            // The delay is converted to milliseconds, so for example 2 SECONDS is posted 2000 ms
            // ahead.
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(delay));
            // Re-check after posting. If dispose ran in the meantime, the runnable is pulled back
            // and the initial, already unsubscribed subscription is returned.
            if (this.disposed) {
                this.handler.removeCallbacks(scheduledRunnable);
            } else {
                subscription = scheduledRunnable;
            }
        }
        return subscription;
    }
}
