package payment;

import android.os.CountDownTimer;

import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

import checkout.CheckoutCallback;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) status polling of a waiting dialog: a status
 * check at every tick until the time is up, when the payment counts as failed.
 */
public class PaymentTimer extends CountDownTimer {
    public final PaymentHelper helper;
    public final CFDropCheckoutPayment payment;
    public final CheckoutCallback callback;

    public PaymentTimer(PaymentHelper helper, long millisInFuture, long countDownInterval, CFDropCheckoutPayment payment, CheckoutCallback callback) {
        super(millisInFuture, countDownInterval);
        this.helper = helper;
        this.payment = payment;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        helper.checkStatus(payment, callback);
    }

    @Override
    public void onFinish() {
        callback.onFailure();
    }
}
