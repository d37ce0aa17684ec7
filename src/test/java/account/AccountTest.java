/*
 * Robolectric tests of the logged-in account tab. accountTab logs a user in against the test
 * backend, opens the dashboard on the account tab and clears the record of started screens, so
 * each test sees only what its own clicks start. The photo tests use profileScreen and pick, which
 * swap RxJava's IO scheduler for an immediate one so image work finishes before the assertions,
 * and they reset it at the end. Results are read from the backend server's log, stored
 * preferences, toasts and the started activities.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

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
    /**
     * A fresh Backend for each test; its server's log is where the tests look for the requests the
     * app sent.
     */
    @Rule
    public final Backend backend = new Backend();

    private DashboardActivity accountTab() throws IOException {
        Users.logIn(backend.server, "9876500002");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.tvTabAccount).performClick();
        Backend.settle();
        // Drops the activities started while the tab loaded, so a later getNextStartedActivity
        // returns the one started by a click.
        shadowOf(dashboard).clearNextStartedActivities();
        return dashboard;
    }

    @Test
    public void rowsOpenTheirScreens() throws IOException {
        DashboardActivity dashboard = accountTab();
        // Rows and screens are parallel arrays: the row at index i must start the screen at the
        // same index, so both arrays change together.
        int[] rows = {R.id.tvEdit, R.id.llMyOrders, R.id.llManageAddress, R.id.llNotification, R.id.llNotificationAppSetting, R.id.llChooseLanguage, R.id.llVendorEnquiry};
        Class<?>[] screens = {EditProfileActivity.class, MyOrdersActivity.class, AddressListActivity.class, NotificationsActivity.class, NotificationAppSettingsActivity.class, ChangeLanguageActivity.class, VendorEnquiryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            dashboard.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the recorded intent off the queue, so each click is
            // checked against its own screen only.
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }

        // A started intent is only recorded, not run, so the enquiry screen is built directly in
        // order to submit a lead.
        Activity enquiry = Robolectric.buildActivity(VendorEnquiryActivity.class).setup().get();
        ((EditText) enquiry.findViewById(R.id.etShopName)).setText("Rao Sweets");
        enquiry.findViewById(R.id.tvSubmit).performClick();
        Backend.settle();
        // The lead reaches the server, whose log line must contain the kind and the sender's name
        // given here.
        assertTrue(String.join("\n", backend.server.log()).contains("(vendor) from Asha Rao"));
    }

    @Test
    public void aNewPhotoFromTheGalleryIsSaved() throws IOException {
        accountTab();
        // IO work then runs on the calling thread, so the picked image is processed before the
        // next step.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the permission already granted, choosing Photos leads straight to the picker that
        // the test reads next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        profile.findViewById(R.id.ivProfileImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvButtonPhotos).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        // Answers the picker's own intent with the file's URI, as a gallery returns a chosen
        // picture.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Backend.settle();
        profile.findViewById(R.id.tvSave).performClick();
        Backend.settle();

        // Saving finishes the screen and stores a profile photo URL containing "users/".
        assertTrue(profile.isFinishing());
        assertTrue(AppPreferences.getString("PREF_USER_PROFILE_PHOTO_URL", "").contains("users/"));
        RxJavaHooks.reset();
    }

    /** The profile screen of a user who lets the app use the camera and the pictures. */
    private EditProfileActivity profileScreen() throws IOException {
        accountTab();
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        // The camera is granted too, for the test that opens the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        return Robolectric.buildActivity(EditProfileActivity.class).setup().get();
    }

    private static void pick(EditProfileActivity profile, Uri picture) {
        profile.findViewById(R.id.ivProfileImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvButtonPhotos).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Backend.settle();
    }

    /**
     * Native graphics decode for real, so bytes that are not an image fail to load.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeReadStaysInTheGallery() throws IOException {
        EditProfileActivity profile = profileScreen();
        File broken = new File(Environment.getExternalStorageDirectory(), "DCIM/broken.jpg");
        broken.getParentFile().mkdirs();
        // A text file in the DCIM folder, which the picker returns as if it were a picture.
        Files.write(broken.toPath(), "not a picture".getBytes());
        pick(profile, Uri.fromFile(broken));

        // An unreadable pick leaves no photo chosen and does not delete the picked file.
        assertNull(profile.photoFile);
        assertTrue(broken.exists());
        RxJavaHooks.reset();
    }

    @Test
    public void aPictureFromDownloadsIsCopiedIn() throws IOException {
        EditProfileActivity profile = profileScreen();
        ProviderInfo downloads = new ProviderInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.name = "com.android.providers.downloads.DownloadStorageProvider";
        downloads.authority = "com.android.providers.downloads.documents";
        // Registers a downloads documents provider, so the document URI below belongs to a known
        // provider.
        shadowOf(profile.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(profile.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // Recent systems name a download by a non-numeric document id.
        Uri download = DocumentsContract.buildDocumentUri(downloads.authority, "msf:42");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The resolver serves PNG bytes for this URI, and the test expects a photoFile made from
        // them.
        shadowOf(profile.getContentResolver()).registerInputStream(download, new ByteArrayInputStream(png.toByteArray()));
        pick(profile, download);

        assertNotNull(profile.photoFile);
        RxJavaHooks.reset();
    }

    @Test
    public void aPictureThatCannotBeHadIsReported() throws IOException {
        EditProfileActivity profile = profileScreen();
        // A provider without a file path whose picture cannot be read.
        Uri gone = Uri.parse("content://com.example.files/pictures/7");
        // A stream whose every read fails, so loading the picked picture raises an IOException.
        shadowOf(profile.getContentResolver()).registerInputStream(gone, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("The picture is gone");
            }
        });
        pick(profile, gone);
        assertEquals("Unable to load image!", ShadowToast.getTextOfLatestToast());

        // The app was ended while the camera was open, so the photo comes back to a new screen.
        profile.findViewById(R.id.ivProfileImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvButtonCamera).performClick();
        assertNotNull(shadowOf(profile).getNextStartedActivityForResult());
        // Clears the earlier toast so the next assertion sees only the toast from the new screen.
        ShadowToast.reset();
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // A result with request code 9993 and no data reaches a screen that never opened the
        // camera; it must report the error and leave photoFile null.
        shadowOf(again).callOnActivityResult(9993, Activity.RESULT_OK, null);
        assertEquals("Unable to load image!", ShadowToast.getTextOfLatestToast());
        assertNull(again.photoFile);
        RxJavaHooks.reset();
    }

    @Test
    public void logoutClearsTheUserAndStartsOver() throws IOException {
        DashboardActivity dashboard = accountTab();
        dashboard.findViewById(R.id.llLogout).performClick();
        // The positive button of the confirmation dialog carries out the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositiveBtn).performClick();
        Backend.settle();

        assertTrue(String.join("\n", backend.server.log()).contains("logged out"));
        assertFalse(UserPreferences.isUserLoggedIn());
        // After logout the user is gone, but the selected city id is still 11.
        assertEquals(11, UserPreferences.getSelectedCityId());
        // The app then starts over at the splash screen.
        assertEquals(SplashActivity.class, Backend.next().getClass());
    }
}
