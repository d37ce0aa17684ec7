/*
 * Runs one scheduled action on a Handler's thread and also acts as that action's Subscription.
 * Unsubscribing sets a volatile flag and removes the runnable from the handler's queue. Any
 * Throwable from the action goes to the current thread's uncaught exception handler instead of
 * propagating.
 */
package scheduling;

import android.os.Handler;

import rx.functions.Action0;
import rx.Subscription;
import rx.plugins.RxJavaPlugins;

public final class ScheduledRunnable implements Runnable, Subscription {
    public final Action0 action;
    public final Handler handler;
    /**
     * It is volatile so that isUnsubscribed sees an unsubscribe made on another thread.
     */
    public volatile boolean disposed;

    public ScheduledRunnable(Action0 workAction, Handler handler) {
        this.action = workAction;
        this.handler = handler;
    }

    @Override
    public final boolean isUnsubscribed() {
        return this.disposed;
    }

    @Override
    public final void unsubscribe() {
        this.disposed = true;
        // Only pending posts of this exact runnable are removed; a run that has already begun goes
        // on.
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        try {
            this.action.call();
        } catch (Throwable th) {
            // The failure is wrapped with the worker-thread message, and the original Throwable is
            // kept as the cause.
            IllegalStateException illegalStateException = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", th);
            RxJavaPlugins pluginHooks = RxJavaPlugins.getInstance();
            // Calling getClass fails fast if no error handler is registered.
            pluginHooks.getErrorHandler().getClass();
            Thread currentThread = Thread.currentThread();
            // Handing the error to the thread's uncaught handler lets the platform treat it as an
            // uncaught crash.
            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, illegalStateException);
        }
    }
}
