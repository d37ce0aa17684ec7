package app.checkout.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;

import app.checkout.DispatchRunnable;

import com.cashfree.pg.ui.api.CFDropCheckoutPayment;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) end of the success reveal in a waiting dialog:
 * the paid payment is then reported (DispatchRunnable 18 for the verification dialog, kind 0, and
 * 20 for the QR dialog, kind 1).
 */
public class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Dialog dialog;
    public final CFDropCheckoutPayment payment;

    public RevealAnimatorListener(int kind, Dialog dialog, CFDropCheckoutPayment payment) {
        this.kind = kind;
        this.dialog = dialog;
        this.payment = payment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new DispatchRunnable(kind == 0 ? 18 : 20, this, payment).run();
    }
}
