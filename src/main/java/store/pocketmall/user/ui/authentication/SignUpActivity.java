/*
 * onCreate takes the mobile number from the intent and shows it, fills the gender spinner and
 * opens a date picker when the birth date field is tapped; the picked date goes to DateSetListener
 * kind 0 with this activity. signUp reads the form, stops at the first invalid field and builds a
 * request map holding only the values the user gave. The phone sent always comes from the intent,
 * not from the text in etMobile.
 */
package store.pocketmall.user.ui.authentication;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.HashMap;

import api.ApiClient;
import app.callbacks.DateSetListener;
import app.callbacks.HintArrayAdapter;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;

import store.pocketmall.user.R;

import ui.base.BaseActivity;
import ui.binding.ToolbarBinding;

/**
 * Registers the number in EXTRA_MOBILE with the user's name, email, gender and birth date. The
 * server's answer (CallbackDispatcher kind 1) opens the code check.
 */
public final class SignUpActivity extends BaseActivity {
    public Binding binding;
    public String mobile;

    public static final class Binding {
        public final TextInputEditText etName, etEmail, etMobile, etBirthDate;
        public final Spinner spinnerGender;
        public final TextView tvSignUp;

        Binding(SignUpActivity activity) {
            etName = activity.findViewById(R.id.etName);
            etEmail = activity.findViewById(R.id.etEmail);
            etMobile = activity.findViewById(R.id.etMobile);
            etBirthDate = activity.findViewById(R.id.etBirthDate);
            spinnerGender = activity.findViewById(R.id.spinnerGender);
            tvSignUp = activity.findViewById(R.id.tvSignUp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        binding = new Binding(this);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.titleView).setText(R.string.title_sign_up);
        ((View) toolbar.backIcon).setOnClickListener(v -> finish());
        mobile = getIntent().getStringExtra("EXTRA_MOBILE");
        binding.etMobile.setText(mobile);
        // The options come from AppUtils.getGenderOptions, and signUp maps the chosen text back
        // through AppUtils.getGenderId, so the two must agree on the same texts.
        binding.spinnerGender.setAdapter(new HintArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, AppUtils.getGenderOptions(), 0));
        binding.etBirthDate.setOnClickListener(v -> pickBirthDate());
        binding.tvSignUp.setOnClickListener(v -> signUp());
    }

    private void pickBirthDate() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date.
        DatePickerDialog dialog = new DatePickerDialog(this, new DateSetListener(this, 0),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The picker cannot choose a date after the moment it opens.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    private void signUp() {
        String name = text(binding.etName);
        String email = text(binding.etEmail);
        // Name is the only required field. The checks run in order and stop at the first failure,
        // and only that field shows its message.
        if (name.isEmpty()) {
            binding.etName.setError(getString(R.string.form_error_enter_name));
            return;
        }
        // Email is optional: an empty one passes and is left out of the request, while a non-empty
        // one must pass AppUtils.isValidEmail.
        if (!email.isEmpty() && !AppUtils.isValidEmail(email)) {
            binding.etEmail.setError(getString(R.string.form_error_enter_valid_email));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", mobile);
        if (!email.isEmpty()) params.put("email", email);
        // This assumes the spinner has a selected item. A gender id of 0 or less leaves gender out
        // of the request.
        int gender = AppUtils.getGenderId(binding.spinnerGender.getSelectedItem().toString());
        if (gender > 0) params.put("gender", gender);
        String birthDate = text(binding.etBirthDate);
        // The displayed text is converted by AppUtils.formatDate before sending; an empty field
        // sends no birth_date.
        if (!TextUtils.isEmpty(birthDate)) params.put("birth_date", AppUtils.formatDate(birthDate));
        showProgressDialog();
        ApiClient.getService().signUp(params).enqueue(new CallbackDispatcher(1, this));
    }

    /**
     * Returns the trimmed text, with null treated as empty, so the checks above never see null.
     */
    private static String text(TextInputEditText editText) {
        Editable text = editText.getText();
        return text == null ? "" : text.toString().trim();
    }
}
