/*
 * One click listener for the pay-later section that dispatches on mode: 0 for the pay button, 1
 * for the header, and any other value for a provider card. A card click copies the chosen
 * BankEntry into the pay button's tag, and the pay click reads it back, so the pay button holds no
 * entry until a card has been clicked. All the state it reads and changes lives in the owning
 * PayLaterView.
 */
package app.checkout.ui;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import app.checkout.PaymentInitiationData;
import logos.BankLogoUrls;
import app.checkout.model.BankEntry;

public final class PayLaterClickListener implements View.OnClickListener {
    public final int mode;
    public final PayLaterView owner;

    public PayLaterClickListener(final PayLaterView owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0: {
                // Pay button
                BankEntry item = (BankEntry) v.getTag();
                AppCompatEditText phoneInput = owner.phoneInput;
                Editable editable = phoneInput.getText();
                // Builds the payment data from the selected entry, the typed phone and the current
                // save flag, then passes it to the activity's controller.
                if (editable != null) {
                    String phone = phoneInput.getText().toString();
                    String bankUrl = BankLogoUrls.payLaterLogoUrl(item.id);
                    PaymentInitiationData paymentInfo = new PaymentInitiationData(PaymentMode.PAY_LATER);
                    paymentInfo.id = item.id;
                    paymentInfo.name = item.name;
                    paymentInfo.phoneNo = phone;
                    paymentInfo.code = item.code;
                    paymentInfo.imageURL = bankUrl;
                    // saveCard reflects the owner's checkbox state at the moment of the click.
                    paymentInfo.saveMethod = owner.saveCard;
                    ((CashfreeNativeCheckoutActivity) owner.host).controller.startPayLaterPayment(paymentInfo);
                } else {
                    TextInputLayout phoneLayout = owner.phoneLayout;
                    phoneLayout.setError("Please Enter a valid phone no.");
                    phoneLayout.setErrorEnabled(true);
                }
                break;
            }
            case 1: {
                // Header toggles the section open or closed
                owner.selectApp(null);
                if (owner.expanded) {
                    owner.body.setVisibility(View.GONE);
                    owner.expanded = false;
                    owner.arrow.animateUp();
                    ((CashfreeNativeCheckoutActivity) owner.host).onSectionCollapsed();
                } else {
                    owner.body.setVisibility(View.VISIBLE);
                    owner.expanded = true;
                    owner.arrow.animateDown();
                    ((CashfreeNativeCheckoutActivity) owner.host).onSectionExpanded(PaymentMode.PAY_LATER);
                }
                break;
            }
            default: {
                // App card selected
                owner.selectApp((BankEntry) v.getTag());
                ((MaterialCardView) v).setStrokeColor(Color.parseColor(owner.theme.getNavigationBarBackgroundColor()));
                owner.phoneLayout.setErrorEnabled(false);
                final MaterialButton payButton = owner.payButton;
                payButton.setTag(v.getTag());
                AppCompatEditText phoneInput = owner.phoneInput;
                // Payment is enabled only for exactly ten characters: a 10-character entry enables
                // the button, while 9 or 11 leave it disabled.
                if (phoneInput.getText() != null && phoneInput.getText().toString().length() == 10) {
                    payButton.setEnabled(true);
                } else {
                    payButton.setEnabled(false);
                }
                break;
            }
        }
    }
}
