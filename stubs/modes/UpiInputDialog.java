package modes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.checkout.ui.CheckoutClickListener;
import app.checkout.ui.FocusChangeListener;
import store.pocketmall.user.R;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) sheet for paying with a typed UPI id (a collect
 * request to it). The submit button carries the typed id (UpiTag UPI_COLLECT) and pays with it
 * (ui.CheckoutClickListener 4); the field's focus changes go to ui.FocusChangeListener 1.
 */
public class UpiInputDialog extends BottomSheetDialog {
    public final Object checkoutListener;
    public boolean saveMethod = true;
    public TextInputLayout upiInputLayout;
    public TextInputEditText upiInput;
    public MaterialButton submitButton;

    public UpiInputDialog(android.content.Context context, Object checkoutListener) {
        super(context, R.style.CFBottomSheetDialog);
        this.checkoutListener = checkoutListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf_dialog_upi_input);
        upiInputLayout = findViewById(R.id.til_upi_input);
        upiInput = findViewById(R.id.tie_upi_input);
        submitButton = findViewById(R.id.btn_upi_submit);
        submitButton.setEnabled(false);
        upiInput.setOnFocusChangeListener(new FocusChangeListener(1, this));
        upiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                upiInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                submitButton.setTag(new UpiTag(PaymentMode.UPI_COLLECT, s.toString().trim(), "", "UPI"));
                submitButton.setEnabled(s.toString().trim().length() > 0);
            }
        });
        submitButton.setOnClickListener(new CheckoutClickListener(4, this));
    }

    /** A field got the focus (its name, e.g. "vpa"); the typed id stays as it is. */
    public void onFieldFocused(String field) {
    }
}
