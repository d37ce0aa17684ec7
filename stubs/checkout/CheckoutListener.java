package checkout;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

import app.binding.VendorItemBinding;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) listener of one of its gateway requests: the
 * answer, or the gateway's error.
 */
public interface CheckoutListener {
    void onResult(VendorItemBinding result);

    void onErrorResponse(CFErrorResponse error);
}
