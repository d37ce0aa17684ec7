/*
 * Fills a lead form from stored profile values, checks the name and a ten-character mobile number,
 * and sends all five fields to generateLeadFranchise. The activity is its own Retrofit callback.
 * Every reply first goes through handleResponseError, and only a successful reply with a body
 * shows the server's message and closes the screen. A network failure goes to handleError and
 * leaves the form open for another try.
 */
package store.pocketmall.user.ui.dashboard.account.enquiry;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

import api.ApiClient;
import prefs.AppPreferences;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.pocketmall.user.R;
import store.pocketmall.user.models.BaseResponse;
import store.pocketmall.user.preference.UserPreferences;

import ui.base.BaseActivity;
import ui.binding.ToolbarBinding;

/**
 * Someone asks to deliver orders for the app, or to run it in their city: their name, number,
 * email, city and a message go to the server as a franchise lead. The server's message is shown
 * and the screen closes.
 */
public final class DeliveryPartnerActivity extends BaseActivity implements Callback<BaseResponse> {
    public TextInputEditText etName, etMobile, etEmail, etCity, etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_partner);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.titleView).setText(R.string.title_delivery_partner);
        ((View) toolbar.backIcon).setOnClickListener(v -> finish());
        etName = findViewById(R.id.etName);
        etMobile = findViewById(R.id.etMobile);
        etEmail = findViewById(R.id.etEmail);
        etCity = findViewById(R.id.etCity);
        etMessage = findViewById(R.id.etMessage);
        // An empty field when nothing is stored; every prefilled value stays editable.
        etName.setText(AppPreferences.getString("PREF_USER_NAME", ""));
        etMobile.setText(UserPreferences.getUserPhone());
        etEmail.setText(AppPreferences.getString("PREF_USER_EMAIL", ""));
        etCity.setText(AppPreferences.getString("PREF_USER_SELECTED_CITY", ""));
        findViewById(R.id.tvSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Checks stop at the first problem, name before mobile, and set an error only on that
        // field.
        if (text(etName).isEmpty()) {
            etName.setError(getString(R.string.form_error_enter_name));
            return;
        }
        // Only the trimmed length is checked, so any ten characters pass; email, city and message
        // are sent even when empty.
        if (text(etMobile).length() != 10) {
            etMobile.setError(getString(R.string.error_invalid_mobile));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", text(etName));
        params.put("phone", text(etMobile));
        params.put("email", text(etEmail));
        params.put("city", text(etCity));
        params.put("message", text(etMessage));
        showProgressDialog();
        ApiClient.getService().generateLeadFranchise(params).enqueue(this);
    }

    private static String text(TextInputEditText editText) {
        Editable text = editText.getText();
        // getText can return null, so null and blank input both become an empty string, and
        // surrounding spaces are dropped.
        return text == null ? "" : text.toString().trim();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        handleResponseError(response, true);
        // A failed status or an empty body leaves the screen open with the form as entered.
        if (response.isSuccessful() && response.body() != null) {
            showToast(response.body().getMessage());
            finish();
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // The form is kept, so the same values can be sent again.
        handleError(t);
    }
}
