/*
 * Handles taps in the card payment section of the checkout screen, with one listener per button
 * chosen by action. Action 0 reads the typed card fields from host.cardData and builds a Cashfree
 * card and payment with the controller's session. It then passes them to the checkout activity's
 * payByCard. Other actions flip host.selected, show or hide the card body, animate the arrow and
 * tell the activity.
 */
package app.checkout.ui;

import android.view.View;

import app.checkout.PaymentInitiationData;
import app.version.Dispatcher;
import controller.CheckoutController;
import payment.PaymentCallback;

import com.cashfree.pg.core.api.card.CFCard;
import com.cashfree.pg.core.api.card.CFCardPayment;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

/**
 * Action 0 submits the card payment. Any other value expands or collapses the card section.
 */
public final class CardClickListener implements View.OnClickListener {

    public final int action;
    public final CardPaymentModeView host;

    public CardClickListener(CardPaymentModeView host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:

                // The form is read at tap time, so the values are whatever the fields hold at that
                // moment.
                CardFormData cardDetails = host.cardData;
                String name = cardDetails.holderName;
                String number = cardDetails.cardNumber;
                String month = cardDetails.expiryMonth;
                String year = cardDetails.expiryYear;
                String cvv = cardDetails.cvv;

                // host.listener must be a CashfreeNativeCheckoutActivity, or this cast throws
                // ClassCastException.
                CheckoutController controller = ((CashfreeNativeCheckoutActivity) host.listener).controller;
                // If a builder rejects a field, the exception is only printed. No payment starts
                // and the screen is not told.
                try {
                    CFCard card = new CFCard.CFCardBuilder().setCardHolderName(name).setCardNumber(number)
                            .setCardExpiryMonth(month).setCardExpiryYear(year).setCVV(cvv).build();
                    // Uses the controller's current session; a CFInvalidArgumentException from
                    // this builder ends in the same catch as one from the card builder.
                    CFCardPayment payment = new CFCardPayment.CFCardPaymentBuilder().setSession(controller.session)
                            .setCard(card).build();
                    // controller.callback must also be the CashfreeNativeCheckoutActivity, since
                    // it is cast before payByCard.
                    PaymentCallback callback = controller.callback;
                    // Records CARD as the mode of this attempt.
                    PaymentInitiationData initiationData = new PaymentInitiationData(PaymentMode.CARD);
                    ((CashfreeNativeCheckoutActivity) callback).payByCard(payment, initiationData);
                } catch (CFInvalidArgumentException e) {
                    e.printStackTrace();
                }
                break;

            // Every action other than 0 toggles, so several views can share this behaviour.
            default:

                // Read once and then flipped in the branch below, so successive taps alternate
                // between collapse and expand.
                boolean selected = host.selected;
                PaymentModeListener listener = host.listener;
                Dispatcher arrowToggle = host.arrowToggle;

                View view = host.cardBody;

                // Collapsing resets the form, hides the body, clears the flag, and animates the
                // arrow, all before the listener is notified. Expanding shows the body and
                // notifies the listener with CARD mode.
                if (selected) {
                    host.reset();
                    view.setVisibility(View.GONE);
                    host.selected = false;
                    arrowToggle.animateUp();

                    ((CashfreeNativeCheckoutActivity) listener).onSectionCollapsed();

                } else {
                    view.setVisibility(View.VISIBLE);
                    host.selected = true;
                    arrowToggle.animateDown();

                    ((CashfreeNativeCheckoutActivity) listener).onSectionExpanded(PaymentMode.CARD);
                }
                break;
        }
    }
}
