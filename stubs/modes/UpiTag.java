package modes;

import com.cashfree.pg.core.api.state.PaymentMode;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) tag of a UPI choice: an app (UPI_INTENT, id = the
 * app's package, with its icon) or a UPI id to collect from (UPI_COLLECT).
 */
public class UpiTag {
    public final PaymentMode paymentMode;
    public final String id;
    public final String imageRawData;
    public final String name;

    public UpiTag(PaymentMode paymentMode, String id, String imageRawData, String name) {
        this.paymentMode = paymentMode;
        this.id = id;
        this.imageRawData = imageRawData;
        this.name = name;
    }
}
