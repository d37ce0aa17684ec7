package app.checkout.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) watcher of a phone field. Kind 1, the pay-later
 * phone: typing clears its error, and paying is possible once a provider is chosen and the phone
 * has 10 characters.
 */
public class PhoneTextWatcher implements TextWatcher {
    public final int kind;
    public final PayLaterView view;

    public PhoneTextWatcher(int kind, PayLaterView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        view.phoneLayout.setErrorEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.payButton.setEnabled(view.payButton.getTag() != null && s.length() == 10);
    }
}
