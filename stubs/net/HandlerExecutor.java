package net;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Stand-in for Volley's internal executor of its response delivery (ExecutorDelivery), as the app's
 * merged copy names it: runs each task on the handler's thread.
 */
public final class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
