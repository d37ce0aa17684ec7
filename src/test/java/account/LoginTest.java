/*
 * Robolectric test of a whole first login. The number typed in the account tab's login sheet is
 * unknown, so the sign-up screen opens, then the OTP screen, whose code is read from the SMS line
 * in the backend server's log. After verifying, the dashboard shows the user and the device is
 * registered for pushes with its id, model and token. A new token from the messaging service
 * registers the device again.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.TestData;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.services.MyFirebaseMessagingService;
import store.pocketmall.user.ui.authentication.OtpVerificationActivity;
import store.pocketmall.user.ui.authentication.SignUpActivity;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import support.Backend;
import support.Device;

/** A new number signs up from the account tab's login sheet and logs in with the code sent by SMS; the device's push token follows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Messaging.class)
public class LoginTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void signUpThenLogInWithTheCode() {
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        // A fixed ANDROID_ID, so the registration can be found under "d3v1c3" below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d3v1c3");
        // Manufacturer and model are stored joined by a space, as "Google Pixel 8", which is
        // checked below.
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 8");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.tvTabAccount).performClick();
        Backend.settle();
        dashboard.findViewById(R.id.llLoginSignUp).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtMobile)).setText("9876500001");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLogIn).performClick();
        Backend.settle();

        // The number has no account yet, so the login sheet leads to sign-up.
        Activity signUp = Backend.next();
        assertEquals(SignUpActivity.class, signUp.getClass());
        ((EditText) signUp.findViewById(R.id.etName)).setText("Meera Shah");
        ((EditText) signUp.findViewById(R.id.etEmail)).setText("meera@example.com");
        signUp.findViewById(R.id.tvSignUp).performClick();
        Backend.settle();

        Activity otp = Backend.next();
        assertEquals(OtpVerificationActivity.class, otp.getClass());
        // The backend logs the SMS with the +91 prefix; the group takes the digits up to the
        // following space.
        Matcher sms = Pattern.compile("SMS to \\+919876500001: (\\d+) ").matcher(String.join("\n", backend.server.log()));
        assertTrue(sms.find());
        ((EditText) otp.findViewById(R.id.etOtp)).setText(sms.group(1));
        otp.findViewById(R.id.tvVerify).performClick();
        Backend.settle();

        // The OTP screen closes once the user is logged in.
        assertTrue(UserPreferences.isUserLoggedIn() && otp.isFinishing());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.llUserInfo).getVisibility());
        assertEquals("Meera Shah", ((TextView) dashboard.findViewById(R.id.tvName)).getText().toString());
        // The server log must hold this exact registration line, with the user id the server gave
        // and the first token.
        assertTrue(backend.server.log().contains("device d3v1c3 of user 1009 registered for pushes with token fcm-token-1"));
        assertEquals("Google Pixel 8", TestData.device(backend.server, "d3v1c3").get("model").getAsString());

        // A refreshed token makes the service register the same device and user again with the new
        // token.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-2");
        Backend.settle();
        assertTrue(backend.server.log().contains("device d3v1c3 of user 1009 registered for pushes with token fcm-token-2"));
    }
}
