/*
 * Formats a card expiry field by adding a slash after the month and clearing the field's error on
 * each edit. The text seen before each change is kept in previousText, so afterTextChanged can
 * tell typing from deleting.
 */
package app.checkout.ui;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

public final class ExpiryTextWatcher implements TextWatcher {
    /**
     * One-element array supplied by the caller; beforeTextChanged writes slot 0 and
     * afterTextChanged reads it.
     */
    public final String[] previousText;
    public final CardPaymentModeView host;

    public ExpiryTextWatcher(CardPaymentModeView host, String[] previousText) {
        this.host = host;
        this.previousText = previousText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText[0] = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        host.dateLayout.setErrorEnabled(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {

        int oldLen = previousText[0].length();
        int newLen = s.length();

        // Append the separator once the month has been typed
        if (oldLen < newLen && s.length() == 2) {
            host.dateInput.setText(s + "/");
            host.dateInput.setSelection(3);
        } else {
            CardPaymentModeView.validateAndEnable(host);
        }
    }
}
