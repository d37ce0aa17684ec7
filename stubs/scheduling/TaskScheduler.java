package scheduling;

import android.os.Handler;

import com.cashfree.pg.core.api.utils.CFUtil;

import checkout.CheckoutListener;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) scheduler of a request's outcome: a request that
 * was called off is told so (the cancelled answer) on the given handler.
 */
public class TaskScheduler {
    public void schedule(Handler handler, final CheckoutListener listener, boolean delayed) {
        handler.post(() -> listener.onErrorResponse(CFUtil.getResponseFromError(CFUtil.getCancelledResponse())));
    }
}
