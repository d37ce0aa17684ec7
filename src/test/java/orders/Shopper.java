/*
 * Puts the app in the state of a signed-in shopper by calling the API directly. It signs up, reads
 * the OTP from the server's log, logs in, writes the preferences the screens read, stores the
 * payment types, and saves an address. signIn must come first in a test, because it also rebuilds
 * the app's Retrofit service so that callbacks run on the main looper, which Backend.settle
 * drives. The other helpers fill the local cart, place cash orders through the API, and back out
 * of the checkout that an online payment opens.
 */
package orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiClient;
import app.media.AppUtils;
import backend.BackendServer;
import okhttp3.RequestBody;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.models.LogInResponse;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.retrofit.ApiInterface;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import support.Backend;

/**
 * A shopper of the replacement backend as sign-up, OTP login, city choice and the dashboard leave
 * the app (token, city, payment types), with an address saved on the server.
 */
final class Shopper {
    static final String PHONE = "9876501234";

    static void signIn(BackendServer server) throws IOException {
        ApiClient.getService();
        // As on a device, the calls' callbacks run on the main thread.
        ApiClient.retrofit = ApiClient.retrofit.newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        // The service is created again from the new Retrofit; otherwise the app would keep the old
        // service built on the old instance.
        ApiClient.apiService = ApiClient.retrofit.create(ApiInterface.class);
        ApiInterface api = ApiClient.getService();
        HashMap<String, Object> form = new HashMap<>();
        form.put("name", "Asha Rao");
        form.put("email", "asha@example.com");
        form.put("phone", PHONE);
        form.put("gender", 2);
        api.signUp(form).execute();
        api.requestOtp(PHONE).execute();
        // The server logs every SMS it would send. The code is the run of digits after this phone
        // number, and the assertion fails sign-in if no such line was logged.
        Matcher sms = Pattern.compile("SMS to \\+91" + PHONE + ": (\\d+) ").matcher(String.join("\n", server.log()));
        assertTrue(sms.find());
        LogInResponse user = api.login(PHONE, sms.group(1)).execute().body().getResponse();
        AppPreferences.putBoolean("PREF_IS_USER_LOGIN", true);
        AppPreferences.putString("PREF_USER_PHONE", user.getPhone());
        AppPreferences.putString("PREF_USER_API_TOKEN", user.getToken());
        // City 11 is the city used by every later call in these tests.
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        HashMap<String, Object> city = new HashMap<>();
        city.put("city_id", 11);
        // Stores the payment types the dashboard returns for city 11, so the cart screens can
        // offer them without the dashboard ever being opened.
        UserPreferences.setPaymentTypesList(api.getDashBoardDetails(city).execute().body().getResponse().getPaymentTypes());
        HashMap<String, Object> address = new HashMap<>();
        address.put("label", "Home");
        address.put("address", "Race Course Road");
        address.put("house_no", "12");
        address.put("name", "Asha Rao");
        address.put("phone", PHONE);
        address.put("lat", 22.3150);
        address.put("lng", 73.1750);
        // The address must be saved on the server, since orders placed later are placed for this
        // signed-in user.
        assertTrue(api.createAddress(address).execute().isSuccessful());
    }

    /** A line put in the cart of a type, as the catalogue's add-to-cart does. */
    static void addToCart(int cartType, int productId, int variantId, int vendorId, int qty) {
        // Saved under the preference key for that cart type, so CartTest.openCart with the same
        // type finds the line.
        CartQuantityCalculator.saveCartItem(new PrefCartItem(productId, variantId, vendorId, qty, new ArrayList<>()),
                AppUtils.getCartPrefKey(cartType));
    }

    /** The payment SDK's checkout screen, which an online payment opens, left without paying. */
    static void leaveCheckout() {
        Activity checkout = Backend.next();
        // Pressing back on the checkout asks for confirmation, and btn_yes confirms leaving. The
        // settle lets the app's follow-up calls answer before the next screen is read.
        checkout.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Backend.settle();
    }

    /** An order placed straight through the API (cash on delivery), for the screens that list orders. */
    static int placeOrder(String products) throws IOException {
        // Every field goes as a text part, with no scheduled delivery, no urgent delivery, and
        // payment type 1. The return value is the id the server gives the new order.
        HashMap<String, RequestBody> parts = new HashMap<>();
        parts.put("products", ApiClient.createBody(products));
        parts.put("is_schedule_delivery", ApiClient.createBody("0"));
        parts.put("is_urgent", ApiClient.createBody("0"));
        parts.put("payment_type", ApiClient.createBody("1"));
        return ApiClient.getService().placeOrder(parts, null).execute().body().getResponse().getOrderId();
    }
}
