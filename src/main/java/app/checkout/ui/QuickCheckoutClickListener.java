/*
 * Click handler for the quick checkout dialog's buttons. One instance closes the dialog. Another
 * reads the selected payment from the pay button's tag, hands it to the activity's
 * CheckoutController according to its mode, then closes the dialog. The activity must be a
 * CashfreeNativeCheckoutActivity.
 */
package app.checkout.ui;

import android.view.View;

import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import controller.CheckoutController;
import app.checkout.PaymentInitiationData;

/**
 * Kind 0 closes the dialog. Any other kind starts the payment chosen in the list, then closes the
 * dialog.
 */
public final class QuickCheckoutClickListener implements View.OnClickListener {
    public final int kind;
    public final QuickCheckoutDialog owner;


    public QuickCheckoutClickListener(final QuickCheckoutDialog owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                final QuickCheckoutDialog dialog0 = this.owner;
                // Closing triggers no payment and no callback.
                dialog0.dismiss();
                return;

            default:
                final QuickCheckoutDialog dialog = this.owner;
                // The pay button's tag must already hold the selected PaymentInitiationData.
                // PaymentModeAdapter stores it there on selection.
                final PaymentInitiationData paymentInitiationData = (PaymentInitiationData) dialog.payButton.getTag();
                // dialog.activity must be the CashfreeNativeCheckoutActivity, or this cast throws
                // before any payment starts.
                final CashfreeNativeCheckoutActivity listener = (CashfreeNativeCheckoutActivity) dialog.activity;
                // If the tag was null, the mode read below throws, and the dialog is not
                // dismissed.
                final CheckoutController checkoutController = listener.controller;
                // Throws NullPointerException when the activity has no controller yet. This
                // happens before any payment and before the dismiss, so the dialog stays open.
                checkoutController.getClass();
                // UPI_COLLECT and UPI_INTENT share the UPI path. CARD and any other mode start
                // nothing, but the dialog is still dismissed.
                switch (paymentInitiationData.paymentMode) {
                    case UPI_COLLECT:
                    case UPI_INTENT: {
                        checkoutController.startUpiPayment(paymentInitiationData);
                        break;
                    }
                    case WALLET: {
                        checkoutController.startWalletPayment(paymentInitiationData);
                        break;
                    }
                    case PAY_LATER: {
                        checkoutController.startPayLaterPayment(paymentInitiationData);
                        break;
                    }
                    case NET_BANKING: {
                        checkoutController.startNetBankingPayment(paymentInitiationData);
                        break;
                    }
                }
                // Dismissed only after the payment call returns.
                dialog.dismiss();
        }
    }
}
