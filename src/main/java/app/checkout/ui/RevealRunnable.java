/*
 * Plays a circular reveal of a PaymentVerificationDialog's result overlay, taking the dialog from
 * the owner PairCallback's second value. Kind 0 reveals successView and attaches a
 * RevealAnimatorListener that carries the payment. Any other kind reveals failureView and attaches
 * a ConfigurableAnimatorListener of kind 0. Nothing happens once the dialog is no longer showing.
 */
package app.checkout.ui;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import app.checkout.PairCallback;

public final class RevealRunnable implements Runnable {

    public final PairCallback owner;
    public final CFDropCheckoutPayment payment;
    public final int kind;

    public RevealRunnable(final PairCallback dialogHelper, CFDropCheckoutPayment cfDropCheckoutPayment, final int kind) {
        this.kind = kind;
        this.owner = dialogHelper;
        this.payment = cfDropCheckoutPayment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final PaymentVerificationDialog dialog0 = (PaymentVerificationDialog) this.owner.second;
                // createCircularReveal needs an attached view, so the reveal runs only while the
                // dialog is still on screen.
                if (dialog0.isShowing()) {
                    final CoordinatorLayout successLayout = dialog0.successView;
                    // The centre is the midpoint of the overlay's bounds, so left 0 and right 1080
                    // give cx 540.
                    final int cx = (successLayout.getLeft() + successLayout.getRight()) / 2;
                    final int cy = (successLayout.getTop() + successLayout.getBottom()) / 2;
                    // A radius equal to the larger side always reaches the corners from the
                    // centre. For 1080 by 600 the corner is about 618 px away and the radius is
                    // 1080.
                    final int finalRadius = Math.max(dialog0.successView.getWidth(), dialog0.successView.getHeight());
                    final Animator anim = ViewAnimationUtils.createCircularReveal(dialog0.successView, cx, cy, 0, finalRadius);
                    anim.setDuration(500);
                    anim.addListener(new RevealAnimatorListener(0, dialog0, this.payment));
                    // The overlay is made visible before start so the growing circle is drawn.
                    dialog0.successView.setVisibility(View.VISIBLE);
                    anim.start();
                }
                return;

            default:
                final PaymentVerificationDialog dialog1 = (PaymentVerificationDialog) this.owner.second;
                if (dialog1.isShowing()) {
                    final CoordinatorLayout failureLayout = dialog1.failureView;
                    final int cx = (failureLayout.getLeft() + failureLayout.getRight()) / 2;
                    final int cy = (failureLayout.getTop() + failureLayout.getBottom()) / 2;
                    final int finalRadius = Math.max(dialog1.failureView.getWidth(), dialog1.failureView.getHeight());
                    final Animator animator = ViewAnimationUtils.createCircularReveal(dialog1.failureView, cx, cy, 0, finalRadius);
                    animator.setDuration(500);
                    // This listener, with kind 0, posts the failure view's follow-up runnable one
                    // second after the reveal ends.
                    animator.addListener(new ConfigurableAnimatorListener(0, dialog1));
                    dialog1.failureView.setVisibility(View.VISIBLE);
                    if (dialog1.isShowing()) {
                        animator.start();
                    }
                }
        }
    }
}
