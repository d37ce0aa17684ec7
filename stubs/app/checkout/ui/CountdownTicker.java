/*
 * Each tick passes whole minutes and the leftover seconds to format, so 125000 ms gives 2 and 5;
 * onFinish shows zero.
 */
package app.checkout.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) countdown shown while a payment's status is
 * awaited: every tick writes the time left (minutes and seconds, in the given format) into the
 * dialog's timer text. Kind 0 is the verification dialog, 1 the QR dialog.
 */
public class CountdownTicker extends CountDownTimer {
    public final Dialog dialog;
    public final String format;
    public final int kind;

    public CountdownTicker(Dialog dialog, long millisInFuture, long countDownInterval, String format, int kind) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.format = format;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        String text = String.format(format, seconds / 60, seconds % 60);
        if (kind == 0) {
            ((PaymentVerificationDialog) dialog).timerText.setText(text);
        } else {
            ((QrPaymentDialog) dialog).timerText.setText(text);
        }
    }

    @Override
    public void onFinish() {
        onTick(0);
    }
}
