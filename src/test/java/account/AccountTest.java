package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import prefs.AppPreferences;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import store.pocketmall.user.R;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.address.AddressListActivity;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.dashboard.account.enquiry.VendorEnquiryActivity;
import store.pocketmall.user.ui.dashboard.account.language.ChangeLanguageActivity;
import store.pocketmall.user.ui.dashboard.account.profile.EditProfileActivity;
import store.pocketmall.user.ui.notifications.NotificationAppSettingsActivity;
import store.pocketmall.user.ui.notifications.NotificationsActivity;
import store.pocketmall.user.ui.orders.MyOrdersActivity;
import store.pocketmall.user.ui.splash_screen.SplashActivity;
import support.Backend;
import support.Users;

/** The account tab of a logged-in user: what its rows open, the profile photo, a lead, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public final Backend backend = new Backend();

    private DashboardActivity accountTab() throws IOException {
        Users.logIn(backend.server, "9876500002");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.tvTabAccount).performClick();
        Backend.settle();
        shadowOf(dashboard).clearNextStartedActivities();
        return dashboard;
    }

    @Test
    public void rowsOpenTheirScreens() throws IOException {
        DashboardActivity dashboard = accountTab();
        int[] rows = {R.id.tvEdit, R.id.llMyOrders, R.id.llManageAddress, R.id.llNotification, R.id.llNotificationAppSetting, R.id.llChooseLanguage, R.id.llVendorEnquiry};
        Class<?>[] screens = {EditProfileActivity.class, MyOrdersActivity.class, AddressListActivity.class, NotificationsActivity.class, NotificationAppSettingsActivity.class, ChangeLanguageActivity.class, VendorEnquiryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            dashboard.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }

        Activity enquiry = Robolectric.buildActivity(VendorEnquiryActivity.class).setup().get();
        ((EditText) enquiry.findViewById(R.id.etShopName)).setText("Rao Sweets");
        enquiry.findViewById(R.id.tvSubmit).performClick();
        Backend.settle();
        assertTrue(String.join("\n", backend.server.log()).contains("(vendor) from Asha Rao"));
    }

    @Test
    public void aNewPhotoFromTheGalleryIsSaved() throws IOException {
        accountTab();
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        profile.findViewById(R.id.ivProfileImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvButtonPhotos).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Backend.settle();
        profile.findViewById(R.id.tvSave).performClick();
        Backend.settle();

        assertTrue(profile.isFinishing());
        assertTrue(AppPreferences.getString("PREF_USER_PROFILE_PHOTO_URL", "").contains("users/"));
        RxJavaHooks.reset();
    }

    @Test
    public void logoutClearsTheUserAndStartsOver() throws IOException {
        DashboardActivity dashboard = accountTab();
        dashboard.findViewById(R.id.llLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositiveBtn).performClick();
        Backend.settle();

        assertTrue(String.join("\n", backend.server.log()).contains("logged out"));
        assertFalse(UserPreferences.isUserLoggedIn());
        assertEquals(11, UserPreferences.getSelectedCityId());
        assertEquals(SplashActivity.class, Backend.next().getClass());
    }
}
