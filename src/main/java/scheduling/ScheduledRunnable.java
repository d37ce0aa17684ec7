package scheduling;

import android.os.Handler;

import app.callbacks.view.WorkAction;
import reactive.Subscription;
import hooks.PluginHooks;

/**
 * One queued action. It doubles as the Subscription returned by HandlerWorker.schedule, so
 * disposing it removes only this runnable.
 */
public final class ScheduledRunnable implements Runnable, Subscription {
    public final WorkAction action;
    public final Handler handler;
    public volatile boolean disposed;

    public ScheduledRunnable(WorkAction workAction, Handler handler2) {
        this.action = workAction;
        this.handler = handler2;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // Errors from the action are wrapped and passed to the current thread's uncaught-exception
        // handler rather than being swallowed here.
        try {
            this.action.execute();
        } catch (Throwable th) {
            IllegalStateException illegalStateException = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", th);
            PluginHooks pluginHooks = PluginHooks.instance;
            pluginHooks.getHook().getClass();
            Thread currentThread = Thread.currentThread();
            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, illegalStateException);
        }
    }
}
