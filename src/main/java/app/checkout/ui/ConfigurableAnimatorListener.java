/*
 * Handles animation start and end in one listener class, where the integer kind picks the
 * behaviour and how target is cast. With kind 0 the target is a PaymentVerificationDialog, and
 * RevealRunnable builds it this way for the failure reveal.
 */
package app.checkout.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

import util.ViewInflater;

public final class ConfigurableAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;


    public ConfigurableAnimatorListener(int kind, Object target) {this.kind = kind; this.target = target;}

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {

            case 0:
                super.onAnimationEnd(animator);
                final PaymentVerificationDialog dialog = ((PaymentVerificationDialog) this.target);

                // The 1000 ms delay keeps the revealed failure view on screen for one second
                // before the runnable, built with kind 11 and this listener, runs.
                dialog.failureView.postDelayed(new FailureDismissRunnable(11, this), 1000);
                return;

            case 3:
                // Kind 3 passes the target to ViewInflater.throwUnsupported on both start and end.
                ViewInflater.throwUnsupported(this.target);
                throw null;

            // Any other kind only casts the target, which throws ClassCastException unless it is
            // an ExpandableTransformationBehavior.
            default:
                ((ExpandableTransformationBehavior) this.target).getClass();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 3:
                ViewInflater.throwUnsupported(this.target);
                throw null;

            default:
                // Kinds other than 3 run only the default start handling.
                super.onAnimationStart(animator);
        }
    }
}
