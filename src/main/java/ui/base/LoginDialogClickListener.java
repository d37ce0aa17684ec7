/*
 * Serves as both the click listener and the Retrofit callback of the login sheet. onClick reads
 * and checks the number, stores it in mobile and enqueues verifyUserMobile with this object as the
 * callback. onResponse parses the reply and, on success, dismisses the sheet and starts the next
 * screen with that stored number. The mobile field is shared by the two steps and is overwritten
 * on every click.
 */
package ui.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONObject;

import api.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import store.pocketmall.user.R;
import store.pocketmall.user.ui.authentication.OtpVerificationActivity;
import store.pocketmall.user.ui.authentication.SignUpActivity;

/**
 * The login sheet's button: checks the mobile number with the server, then opens the OTP screen for
 * a registered number and the sign-up form for a new one.
 */
public final class LoginDialogClickListener implements View.OnClickListener, Callback<ResponseBody> {
    private final BaseActivity activity;
    private final BottomSheetDialog dialog;
    private final int kind;
    private String mobile;

    public LoginDialogClickListener(BaseActivity activity, BottomSheetDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // A null text becomes an empty string, and surrounding spaces are trimmed before the
        // check.
        mobile = activity.getMBinding().edtMobile.getText() == null ? "" : activity.getMBinding().edtMobile.getText().toString().trim();
        // Only the length is checked here: nine or eleven characters are rejected with an error on
        // the field, and exactly ten characters pass.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 10) {
            activity.getMBinding().edtMobile.setError(activity.getString(R.string.error_invalid_mobile));
            return;
        }
        activity.showProgressDialog();
        ApiClient.getService().verifyUserMobile(mobile).enqueue(this);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The activity's response handling runs on every reply, successful or not, before the body
        // is read.
        activity.handleResponseError(response, true);
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        boolean registered;
        try {
            JSONObject body = new JSONObject(response.body().string());
            // A missing is_registered flag counts as false and leads to sign-up; a missing
            // response object throws and is reported through handleError.
            registered = body.getJSONObject("response").optBoolean("is_registered");
        } catch (Exception e) {
            activity.handleError(e);
            return;
        }
        // Every error path returns before this line, so the sheet stays open and the user can
        // correct the number and tap again.
        dialog.dismiss();
        // A registered number goes to OTP verification and a new one to sign-up; both screens
        // receive the number as EXTRA_MOBILE.
        Intent intent = new Intent(activity, registered ? OtpVerificationActivity.class : SignUpActivity.class);
        intent.putExtra("EXTRA_MOBILE", mobile);
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.handleError(t);
    }
}
