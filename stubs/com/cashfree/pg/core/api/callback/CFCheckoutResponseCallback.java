package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) checkout result callback, registered with
 * payment.PaymentManager.setCheckoutCallback. Verify means the payment may have gone through and the
 * order's status is to be asked from the backend; failure means it did not.
 */
public interface CFCheckoutResponseCallback {
    void onPaymentVerify(String orderId);

    void onPaymentFailure(CFErrorResponse errorResponse, String orderId);
}
