/*
 * Builds the card payment section by inflating its layout into the parent, theming the inputs and
 * wiring focus, text and click listeners that each hold a reference back to this view. On each
 * input change, validateAndEnable rebuilds cardData from scratch and enables the pay button only
 * when all four fields pass. validateFields marks errors on the fields one by one. refresh expands
 * the section and tells the host activity, and reset empties the form. The listeners and these
 * methods share cardData, the selected flag and the pay button's enabled state.
 */
package app.checkout.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.ViewCompat;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import store.pocketmall.user.R;

import card.CardValidator;
import app.checkout.model.PaymentSession;
import app.constants.UiHelpers;
import app.version.Dispatcher;

public final class CardPaymentModeView extends UiHelpers {
  /**
   * Cast to CashfreeNativeCheckoutActivity in refresh, so it must be that activity.
   */
  public final PaymentModeListener listener;
  public final TextInputEditText holderInput;
  public final TextInputLayout holderLayout;
  public final TextInputEditText numberInput;
  public final TextInputLayout numberLayout;
  public final ImageView cardTypeIcon;
  public final TextInputEditText cvvInput;
  public final TextInputLayout cvvLayout;
  public final TextInputEditText dateInput;
  public final TextInputLayout dateLayout;
  public final MaterialButton payButton;
  public final Dispatcher arrowToggle;
  public final LinearLayoutCompat cardBody;
  /**
   * Only validateAndEnable fills this in. It is replaced with an empty object on every run and on
   * reset.
   */
  public CardFormData cardData;
  /**
   * Set true by refresh and reported by isAvailable; nothing in this class sets it back to false.
   */
  public boolean selected = false;

  public CardPaymentModeView(
      LinearLayoutCompat parent,
      PaymentSession session,
      CFTheme theme,
      PaymentModeListener listener) {
    // With a non-null root, inflate attaches the layout to parent and returns parent, so the
    // lookups below search the parent's whole tree.
    View rootView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.cf_item_payment_mode_card, parent);
    this.listener = listener;

    RelativeLayout container = rootView.findViewById(R.id.rl_card_payment_mode);
    LinearLayoutCompat cardIconContainer = rootView.findViewById(R.id.view_card_ic);
    AppCompatImageView cardIconImage = rootView.findViewById(R.id.iv_card_ic);
    TextView cardTitle = rootView.findViewById(R.id.tv_card);
    cardBody = rootView.findViewById(R.id.ll_card_body);
    AppCompatImageView arrowImage = rootView.findViewById(R.id.iv_card_arrow);
    holderLayout = rootView.findViewById(R.id.til_card_holder);
    holderInput = rootView.findViewById(R.id.tie_card_holder);
    numberLayout = rootView.findViewById(R.id.til_card_number);
    numberInput = rootView.findViewById(R.id.tie_card_number);
    cardTypeIcon = rootView.findViewById(R.id.iv_card_type);
    dateLayout = rootView.findViewById(R.id.til_card_date);
    dateInput = rootView.findViewById(R.id.tie_card_date);
    cvvLayout = rootView.findViewById(R.id.til_card_cvv);
    cvvInput = rootView.findViewById(R.id.tie_card_cvv);
    payButton = rootView.findViewById(R.id.btn_card);

    setPayButtonText(payButton, session, theme);

    int primaryColor = Color.parseColor(theme.getNavigationBarBackgroundColor());
    int secondaryColor = Color.parseColor(theme.getPrimaryTextColor());
    // Hints use the theme colour when their field is enabled and gray when it is not. The negated
    // attribute matches the not-enabled state.
    ColorStateList colorStateList =
        new ColorStateList(
            new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}
            },
            new int[]{primaryColor, Color.GRAY});

    arrowToggle = new Dispatcher(arrowImage, theme);

    ViewCompat.setBackgroundTintList(cardIconContainer, ColorStateList.valueOf(primaryColor));
    cardIconImage.setSupportImageTintList(ColorStateList.valueOf(primaryColor));
    holderLayout.setBoxStrokeColor(primaryColor);
    holderLayout.setHintTextColor(colorStateList);
    numberLayout.setBoxStrokeColor(primaryColor);
    numberLayout.setHintTextColor(colorStateList);
    dateLayout.setBoxStrokeColor(primaryColor);
    dateLayout.setHintTextColor(colorStateList);
    cvvLayout.setBoxStrokeColor(primaryColor);
    cvvLayout.setHintTextColor(colorStateList);
    cardTitle.setTextColor(secondaryColor);

    // Start state: pay is disabled until validateAndEnable accepts the form, the card-type icon is
    // hidden and no errors are shown.
    payButton.setEnabled(false);
    cardTypeIcon.setVisibility(View.GONE);
    holderLayout.setErrorEnabled(false);
    numberLayout.setErrorEnabled(false);
    dateLayout.setErrorEnabled(false);
    cvvLayout.setErrorEnabled(false);

    // Focus listeners are numbered 0 for number, 1 for date and 2 for CVV. Text watchers use their
    // own numbering: 0 for number, 1 for CVV and 2 for holder.
    numberInput.setOnFocusChangeListener(new CardFocusListener(this, 0));
    dateInput.setOnFocusChangeListener(new CardFocusListener(this, 1));
    cvvInput.setOnFocusChangeListener(new CardFocusListener(this, 2));
    holderInput.addTextChangedListener(
        new CardInputTextWatcher(this, 2));
    numberInput.addTextChangedListener(
        new CardInputTextWatcher(this, 0));
    // The one-element array is created once per view and passed to ExpiryTextWatcher as a mutable
    // slot that outlives each callback.
    String[] previousChunk = new String[1];
    dateInput.addTextChangedListener(
        new ExpiryTextWatcher(this, previousChunk));
    cvvInput.addTextChangedListener(
        new CardInputTextWatcher(this, 1));

    // Index 0 handles the pay button and index 1 handles a tap on the section header.
    payButton.setOnClickListener(new CardClickListener(this,0));
    container.setOnClickListener(new CardClickListener(this,1));
  }

  /**
   * Checks holder, number, expiry and CVV in that order. The first failure returns and leaves an
   * empty cardData and a disabled button.
   */
  public static void validateAndEnable(CardPaymentModeView card) {
    // Cleared first so that data from an earlier valid state does not survive once a field becomes
    // invalid.
    card.cardData = new CardFormData();
    card.payButton.setEnabled(false);

    if (card.holderInput.getText() == null
        || card.holderInput.getText().toString().trim().length() < 3) return;

    if (card.numberInput.getText() == null) return;
    String rawNumber = card.numberInput.getText().toString();
    // Whitespace is stripped before the length check. For example, "4111 1111 1111 1111" has 19
    // characters but 16 once cleaned, so it passes.
    String cleanedNumber = isBlankOrNull(rawNumber) ? rawNumber : rawNumber.replaceAll("\\s", "");
    if (cleanedNumber.length() < 16) return;

    if (card.dateInput.getText() == null) return;
    String dateText = card.dateInput.getText().toString();
    // Requires exactly five characters in MM/YY form and a valid expiry, and both checks run
    // before the split further down.
    if (dateText.length() != 5 || !CardValidator.isValidExpiry(dateText)) return;

    // The CVV needs at least 3 non-blank characters; no upper limit is checked here.
    if (card.cvvInput.getText() == null || card.cvvInput.getText().toString().trim().length() < 3)
      return;

    // The name is stored as typed; the trim was only used for the length check.
    card.cardData.holderName = card.holderInput.getText().toString();
    card.cardData.cardNumber =
        isBlankOrNull(card.numberInput.getText().toString())
            ? card.numberInput.getText().toString()
            : card.numberInput.getText().toString().replaceAll("\\s", "");
    // For example, "07/27" gives month "07" and year "27".
    String[] dateParts = card.dateInput.getText().toString().split("/");
    card.cardData.expiryMonth = dateParts[0];
    card.cardData.expiryYear = dateParts[1];
    card.cardData.cvv = card.cvvInput.getText().toString();
    // The button is enabled only after every field has been copied into cardData.
    card.payButton.setEnabled(true);
  }

  /**
   * Used when the expiry is missing or is not five characters long.
   */
  public final void showExpiryError() {
    dateLayout.setError("Expiry in MM/YY.");
    dateLayout.setErrorEnabled(true);
  }

  /**
   * setText also fires the text watchers, so the button is disabled at the end to guarantee an
   * empty, disabled form whatever the watchers did.
   */
  public final void reset() {
    cardData = new CardFormData();
    holderInput.setText("");
    holderLayout.setErrorEnabled(false);
    numberInput.setText("");
    numberLayout.setErrorEnabled(false);
    dateInput.setText("");
    dateLayout.setErrorEnabled(false);
    cvvInput.setText("");
    cvvLayout.setErrorEnabled(false);
    payButton.setEnabled(false);
  }

  // Flags invalid fields in form order; steps 1 to 3 stop before the later fields.
  public final void validateFields(int maxSteps) {
    // maxSteps 1 checks nothing, 2 checks only the holder and 3 checks holder and number; any
    // other value also checks expiry. CVV is never flagged here, and existing errors are only set,
    // never cleared.
    if (maxSteps == 1) return;
    if (holderInput.getText() == null || holderInput.getText().toString().trim().length() < 3) {
      holderLayout.setError("Enter card holder's name.");
      holderLayout.setErrorEnabled(true);
    }

    if (maxSteps == 2) return;
    if (numberInput.getText() != null) {
      String rawNumber = numberInput.getText().toString();
      String cleanedNumber =
          isBlankOrNull(rawNumber) ? rawNumber : rawNumber.replaceAll("\\s", "");
      if (cleanedNumber.length() < 16) {
        numberLayout.setError("Enter a valid card number.");
        numberLayout.setErrorEnabled(true);
      }
    } else {
      numberLayout.setError("Enter a valid card number.");
      numberLayout.setErrorEnabled(true);
    }

    if (maxSteps == 3) return;
    // A missing or wrong-length expiry gets the generic message, while a five-character but
    // invalid date gets the more specific one.
    if (dateInput.getText() != null && dateInput.getText().toString().length() == 5) {
      String dateText = dateInput.getText().toString();
      if (!CardValidator.isValidExpiry(dateText)) {
        dateLayout.setError("Enter valid date in MM/YY.");
        dateLayout.setErrorEnabled(true);
      }
    } else {
      showExpiryError();
    }
  }

  @Override
  public boolean isAvailable() {
    // Reports the selection flag set by refresh, not whether the card mode is available.
    return selected;
  }

  @Override
  public void refresh() {
    // Always expands, whatever the current state, and tells the host that CARD is open.
    cardBody.setVisibility(View.VISIBLE);
    selected = true;
    arrowToggle.animateDown();
    ((CashfreeNativeCheckoutActivity) listener).onSectionExpanded(PaymentMode.CARD);
  }
}
