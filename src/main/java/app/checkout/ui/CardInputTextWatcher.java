/*
 * Reacts to edits in one card form field of a CardPaymentModeView, chosen by index: 0 is the card
 * number, 1 the CVV, and any other value the holder name. Every keystroke first clears that
 * field's error state. After the edit, the number field is regrouped into blocks of four digits
 * and the brand icon is refreshed, while the other fields only trigger validateAndEnable. When
 * regrouping changes the number text, it is written back with a new cursor position and validation
 * is skipped in that pass.
 */
package app.checkout.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.constants.UiHelpers;
import card.CardBrand;
import card.CardValidator;
import card.FormattedCardInput;

import com.google.android.material.textfield.TextInputEditText;

public final class CardInputTextWatcher implements TextWatcher {

    /**
     * Field selector that both onTextChanged and afterTextChanged switch on; values other than 0
     * and 1 all fall to the default branches.
     */
    public final int index;
    public final CardPaymentModeView host;

    public CardInputTextWatcher(CardPaymentModeView host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Hides any earlier error as soon as the user edits, so a stale message never stays over
        // new input.
        switch (index) {
            case 0:
                host.numberLayout.setErrorEnabled(false);
                break;

            case 1:
                host.cvvLayout.setErrorEnabled(false);
                break;

            default:
                host.holderLayout.setErrorEnabled(false);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        switch (index) {
            case 0:

                String input = s.toString();
                int selectionStart = host.numberInput.getSelectionStart();

                FormattedCardInput formattedInput;
                if (UiHelpers.isEmpty(input)) {
                    // Empty input is kept as is, marked unchanged, with the cursor at 0, so
                    // nothing is rewritten.
                    formattedInput = new FormattedCardInput(input, input, false, input.length());
                } else {
                    // Group the first 16 digits in blocks of four
                    String digits = input.replaceAll("\\s", "");
                    StringBuilder builder = new StringBuilder();
                    int length = digits.length();
                    // Math.min keeps each substring inside short input, and digits past the
                    // sixteenth are dropped; for example 18 digits give "1234 5678 9012 3456" and
                    // the last two are lost.
                    builder.append(digits.substring(0, Math.min(4, length)));
                    if (length > 4) {
                        builder.append(" ");
                        builder.append(digits.substring(4, Math.min(8, length)));
                    }
                    if (length > 8) {
                        builder.append(" ");
                        builder.append(digits.substring(8, Math.min(12, length)));
                    }
                    if (length > 12) {
                        builder.append(" ");
                        builder.append(digits.substring(12, Math.min(16, length)));
                    }
                    String formatted = builder.toString();
                    // A cursor at the end of the raw text moves to the end of the formatted text;
                    // for example typing "12345" with the cursor at 5 gives "1234 5" with the
                    // cursor at 6. Any other cursor keeps its raw index, which takes no account of
                    // inserted spaces.
                    int selection = selectionStart == input.length() ? formatted.length() : selectionStart;
                    // Changed is true whenever grouping added or removed a space or dropped
                    // digits.
                    formattedInput = new FormattedCardInput(formatted, input, !formatted.equals(input), selection);
                }

                // Update the icon of the card if a card brand matches
                String cardNumber = s.toString().replaceAll("\\s", "");
                CardBrand[] brands = CardValidator.brands;
                CardBrand brand = CardBrand.UNKNOWN;
                for (CardBrand candidate : brands) {
                    if (candidate.pattern.matcher(cardNumber).matches()) {
                        brand = candidate;
                        break;
                    }
                }
                Integer icon = brand.iconRes;
                ImageView cardTypeIcon = host.cardTypeIcon;

                // A brand without an icon resource hides the image instead of keeping an old one.
                if (icon == null) {
                    cardTypeIcon.setVisibility(View.GONE);
                } else {
                    cardTypeIcon.setImageResource(icon);
                    cardTypeIcon.setVisibility(View.VISIBLE);
                }

                // Validation runs only when formatting left the text unchanged; a rewrite only
                // sets the text and cursor here.
                if (formattedInput.changed) {
                    TextInputEditText numberInput = host.numberInput;
                    numberInput.setText(formattedInput.text);
                    numberInput.setSelection(formattedInput.selection);
                } else {
                    CardPaymentModeView.validateAndEnable(host);
                }

                break;
            default:
                // CVV and holder edits need no formatting, so they only revalidate the form.
                CardPaymentModeView.validateAndEnable(host);
                break;
        }
    }
}
