/*
 * Retrofit callback that the OTP verification screen uses in two roles chosen by kind: kind 0
 * handles the request that sends an OTP, and any other kind handles the reply to verifying it.
 * Failures and unusable replies show up as toasts or go to the activity's error handlers. A
 * successful verification with a login payload copies the user's profile, token and selected
 * address into AppPreferences. It then posts a NotifyEvent with code 6 on the default EventBus and
 * fetches the Firebase push token for BaseApplication to register.
 */
package app.callbacks;

import prefs.AppPreferences;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.pocketmall.user.R;
import store.pocketmall.user.application.BaseApplication;
import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.BaseResponse;
import store.pocketmall.user.models.LogInResponse;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.ui.authentication.OtpVerificationActivity;

public final class OtpRequestCallback implements Callback {
    // 0 handles the OTP request, any other value the login verification
    public final int kind;

    /**
     * The activity whose toasts and error handlers receive every outcome of the call.
     */
    public final OtpVerificationActivity activity;

    public OtpRequestCallback(@NonNull final OtpVerificationActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull final Call call, @NonNull final Throwable t) {
        switch (kind) {
            case 0:
                // A transport failure of the OTP request shows a fixed error string instead of any
                // detail from the throwable.
                this.activity.showToast(this.activity.getString(R.string.error_otp_request));
                break;

            default:
                this.activity.handleError(t);
                break;
        }
    }

    @Override
    public void onResponse(@NonNull final Call call, @NonNull final Response response) {
        switch (kind) {
            case 0:
                String message;
                if (response.isSuccessful() && response.body() != null) {
                    // A non-null payload means the OTP went out, so the method returns without a
                    // toast. Only a successful reply with an empty payload falls through and shows
                    // the server's message.
                    if (((BaseResponse) response.body()).getResponse() != null) {
                        return;
                    } else {
                        message = ((BaseResponse) response.body()).getMessage();
                    }
                } else {
                    // A non-2xx status or a missing body shows the generic OTP request error.
                    message = this.activity.getString(R.string.error_otp_request);
                }

                this.activity.showToast(message);
                break;

            default:
                // Every verification reply goes to handleResponseError before its body is read
                // here, including successful ones.
                this.activity.handleResponseError(response, true);
                if (response.isSuccessful() && response.body() != null) {
                    // The payload is cast to LogInResponse. Without one (e.g. a wrong or expired
                    // code) nothing is stored and the server's message is shown.
                    final LogInResponse loginResponse = (LogInResponse) ((BaseResponse) response.body()).getResponse();
                    if (loginResponse == null) {
                        this.activity.showToast(((BaseResponse) response.body()).getMessage());
                        return;
                    }
                    // Session keys are written before the address keys. putInt takes its value
                    // first and its key second, unlike putString and putBoolean.
                    AppPreferences.putBoolean("PREF_IS_USER_LOGIN", true);
                    AppPreferences.putString("PREF_USER_PHONE", loginResponse.getPhone());
                    AppPreferences.putString("PREF_USER_API_TOKEN", loginResponse.getToken());
                    AppPreferences.putString("PREF_USER_EMAIL", loginResponse.getEmail());
                    AppPreferences.putString("PREF_USER_NAME", loginResponse.getName());
                    AppPreferences.putInt(loginResponse.getGender(), "PREF_USER_GENDER_VALUE");
                    AppPreferences.putString("PREF_USER_BIRTH_DATE", loginResponse.getBirthDate());
                    AppPreferences.putString("PREF_USER_PROFILE_PHOTO_URL", loginResponse.getPhoto());

                    // The address flag is reset to false first, so a login without a selected
                    // address is not left flagged. The older address keys are only overwritten
                    // when a new address is present.
                    AppPreferences.putBoolean("PREF_IS_USER_ADDRESS_SELECTED", false);
                    final AddressResponse selectedAddressResponse = loginResponse.getUserSelectedAddress();
                    if (selectedAddressResponse != null) {
                        AppPreferences.putBoolean("PREF_IS_USER_ADDRESS_SELECTED", true);
                        AppPreferences.putInt(selectedAddressResponse.getId(), "PREF_USER_SELECTED_ADDRESS_ID");
                        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_MAP_ADDRESS", selectedAddressResponse.getAddress());
                        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_PERSON_NAME", selectedAddressResponse.getName());
                        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_MOBILE_NO", selectedAddressResponse.getMobNo());
                        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_HOUSE_NO", selectedAddressResponse.getHouseNo());
                        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_LANDMARK", selectedAddressResponse.getLandmark());
                        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_TYPE", selectedAddressResponse.getLabel());
                        // Coordinates are stored as text through String.valueOf; for example, a
                        // latitude of 12.5 is saved as "12.5".
                        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_LATITUDE", String.valueOf(selectedAddressResponse.getLat()));
                        AppPreferences.putString("PREF_USER_SELECTED_ADDRESS_LONGITUDE", String.valueOf(selectedAddressResponse.getLng()));
                    }

                    // The event is posted only after every preference above is written, so a
                    // subscriber that reads them on delivery sees the new login.
                    EventBus.getDefault().post(new NotifyEvent(6));
                    // The push token goes out now that a user is logged in; the one onNewToken had before
                    // the login was not sent. Without Firebase project values there is no token.
                    try {
                        // registerDeviceToken runs later and only if the token task succeeds. A
                        // failed task registers nothing.
                        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(BaseApplication.instance::registerDeviceToken);
                    } catch (IllegalStateException noFirebase) {
                    }
                }
                break;
        }
    }
}
