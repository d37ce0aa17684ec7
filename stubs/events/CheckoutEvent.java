package events;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) event of its checkout (kind 2: a failure for an
 * order, with the gateway's error), posted on the event bus.
 */
public class CheckoutEvent {
    public final int kind;
    public final String orderId;
    public final CFErrorResponse error;

    public CheckoutEvent(int kind, String orderId, CFErrorResponse error) {
        this.kind = kind;
        this.orderId = orderId;
        this.error = error;
    }
}
