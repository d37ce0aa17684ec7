/*
 * Signs up and logs in a user against a test backend through the app's own ApiClient, then writes
 * the preferences that the app reads as a login. The device id and the chosen city are set before
 * any request. The sign-up, OTP and login calls run synchronously in that order, and the OTP is
 * read from the server's log between the second and the third.
 */
package support;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiClient;
import backend.BackendServer;
import prefs.AppPreferences;
import store.pocketmall.user.models.LogInResponse;

/**
 * A user of a device with a city chosen, signed up and logged in with the code from the server's
 * SMS log, and stored as the OTP screen stores a login.
 */
public final class Users {
    private Users() {
    }

    public static LogInResponse logIn(BackendServer server, String phone) throws IOException {
        // Gives the device a fixed ANDROID_ID before any request is made.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d3v1c3");
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        AppPreferences.putString("PREF_USER_SELECTED_CITY", "Vadodara");
        HashMap<String, Object> form = new HashMap<>();
        form.put("name", "Asha Rao");
        form.put("email", "asha@example.com");
        form.put("phone", phone);
        // The response is not checked, so a phone that is already signed up still goes on to log
        // in.
        ApiClient.getService().signUp(form).execute();
        ApiClient.getService().requestOtp(phone).execute();
        // The phone is matched with a +91 prefix, and the code is the run of digits before the
        // next space; for example, "SMS to +91<phone>: 482913 ..." gives 482913. find takes the
        // first match in the whole log, so an older code sent to the same phone wins. The phone
        // goes into the pattern unquoted.
        Matcher sms = Pattern.compile("SMS to \\+91" + phone + ": (\\d+) ").matcher(String.join("\n", server.log()));
        assertTrue(sms.find());
        // body() is null when the login fails, so a wrong code ends in a NullPointerException
        // here.
        LogInResponse user = ApiClient.getService().login(phone, sms.group(1)).execute().body().getResponse();
        // These are written only after the login has answered, so a failed login leaves no
        // logged-in preferences.
        AppPreferences.putBoolean("PREF_IS_USER_LOGIN", true);
        AppPreferences.putString("PREF_USER_PHONE", user.getPhone());
        AppPreferences.putString("PREF_USER_API_TOKEN", user.getToken());
        AppPreferences.putString("PREF_USER_NAME", user.getName());
        AppPreferences.putString("PREF_USER_EMAIL", user.getEmail());
        return user;
    }
}
