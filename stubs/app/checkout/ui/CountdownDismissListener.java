/*
 * On dismiss, cancels the dialog's two timers; any kind other than 0 is cast to QrPaymentDialog.
 */
package app.checkout.ui;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) dismiss listener of its waiting dialogs: once the
 * dialog is gone, neither its status checks nor its countdown go on. Kind 0 is the verification
 * dialog, 1 the QR dialog.
 */
public class CountdownDismissListener implements DialogInterface.OnDismissListener {
    public final Dialog dialog;
    public final int kind;

    public CountdownDismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (kind == 0) {
            PaymentVerificationDialog verification = (PaymentVerificationDialog) dialog;
            verification.countdownTimer.cancel();
            verification.countdownTicker.cancel();
        } else {
            QrPaymentDialog qr = (QrPaymentDialog) dialog;
            qr.countdownTimer.cancel();
            qr.countdownTicker.cancel();
        }
    }
}
