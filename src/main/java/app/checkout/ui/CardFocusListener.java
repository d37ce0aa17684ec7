/*
 * Runs the card form's check for one field when that field gains focus. One listener is made per
 * field, and host.validateFields receives the code chosen by index.
 */
package app.checkout.ui;

import android.view.View;

/**
 * The index selects the argument passed to validateFields when focus is gained: 0 gives 2, 1 gives
 * 3, anything else gives 4. Losing focus does nothing.
 */
public final class CardFocusListener implements View.OnFocusChangeListener {
    public final int index;
    public final CardPaymentModeView host;

    public CardFocusListener(CardPaymentModeView host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Every index above 1, and every negative one, falls to the default and passes 4.
        switch (index) {
            case 0:
                if (hasFocus) {
                    host.validateFields(2);
                }
                break;

            case 1:
                if (hasFocus) {
                    host.validateFields(3);
                }
                break;

            default:
                if (hasFocus) {
                    host.validateFields(4);
                }
                break;
        }
    }
}
