/*
 * Handles the buttons of ExitDialog: type 0 only dismisses it, and any other type first calls
 * dispatch() on the dialog's CheckoutDispatcher and then dismisses it.
 */
package app.checkout.ui;

import android.view.View;

import app.checkout.CheckoutDispatcher;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final ExitDialog dialog;

    public DialogClickListener(ExitDialog dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ExitDialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                return;
            default:
                // The cast is a no-op because the listener field is already declared as
                // CheckoutDispatcher.
                CheckoutDispatcher checkoutDispatcher = (CheckoutDispatcher) dialog.listener;
                checkoutDispatcher.dispatch();
                dialog.dismiss();
                return;
        }
    }
}
