package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import okhttp3.RequestBody;
import prefs.AppPreferences;
import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.DashboardResponse;
import store.pocketmall.user.models.LogInResponse;
import store.pocketmall.user.models.OrderHistoryResponse;
import store.pocketmall.user.models.VerifyCart;
import store.pocketmall.user.retrofit.ApiInterface;

/** The app's calls (ApiClient + ApiInterface) against the replacement backend, started on a free port at noon of its clock. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private BackendServer server;
    private ApiInterface api;

    @Before
    public void setUp() throws IOException {
        AppPreferences.instance = new AppPreferences(RuntimeEnvironment.getApplication());
        server = BackendServer.start(0);
        server.clock = Clock.fixed(LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        System.setProperty(ApiClient.API_URL_PROPERTY, server.url());
        api = ApiClient.getService();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ApiClient.API_URL_PROPERTY);
    }

    /** Signs up, asks for an OTP, reads it from the server's SMS log and logs in, storing the token as the OTP screen does. */
    private LogInResponse logIn(String phone) throws IOException {
        HashMap<String, Object> form = new HashMap<>();
        form.put("name", "Asha Rao");
        form.put("email", "asha@example.com");
        form.put("phone", phone);
        form.put("gender", 2);
        assertTrue(api.signUp(form).execute().isSuccessful());
        assertNotNull(api.requestOtp(phone).execute().body().getResponse());
        Matcher sms = Pattern.compile("SMS to \\+91" + phone + ": (\\d+) ").matcher(String.join("\n", server.log()));
        assertTrue(sms.find());
        assertEquals(422, api.login(phone, "0000").execute().code());
        LogInResponse user = api.login(phone, sms.group(1)).execute().body().getResponse();
        AppPreferences.putString("PREF_USER_API_TOKEN", user.getToken());
        return user;
    }

    private static HashMap<String, Object> address(String label, double lat, double lng) {
        HashMap<String, Object> form = new HashMap<>();
        form.put("label", label);
        form.put("address", "Race Course Road");
        form.put("house_no", "12");
        form.put("name", "Asha Rao");
        form.put("phone", "9876543210");
        form.put("lat", lat);
        form.put("lng", lng);
        return form;
    }

    @Test
    public void otpLoginThenDashboardOfTheCity() throws IOException {
        LogInResponse user = logIn("9876543210");
        assertEquals("9876543210", user.getPhone());
        assertNotNull(user.getToken());

        HashMap<String, Object> params = new HashMap<>();
        params.put("city_id", 11);
        DashboardResponse dashboard = api.getDashBoardDetails(params).execute().body().getResponse();
        assertTrue(dashboard.getFranchiseDetails().isOnline());
        assertEquals(6, dashboard.getBannerImages().size());
        assertEquals(1, dashboard.getPaymentTypes().get(0).getId());
        assertTrue(dashboard.getAddresses().isEmpty());
        assertTrue(dashboard.getRunningOrders().isEmpty());

        AppPreferences.putString("PREF_USER_API_TOKEN", "stale");
        assertEquals(401, api.getUserAddress().execute().code());
    }

    @Test
    public void verifiedCartBecomesAnOrderInTheHistory() throws IOException {
        logIn("9876543211");
        assertTrue(api.createAddress(address("Home", 22.3150, 73.1750)).execute().isSuccessful());
        String products = "[{\"product_id\":101,\"variant_id\":1011,\"qty\":2,\"is_giftwrap\":false,\"unit\":\"kg\"}]";
        HashMap<String, Object> cart = new HashMap<>();
        cart.put("products", products);
        cart.put("city_id", 11);
        cart.put("is_schedule_delivery", 0);
        cart.put("is_urgent", 0);
        VerifyCart verified = api.verifyCart(cart).execute().body().getResponse();
        assertTrue(verified.isValid());
        assertEquals(120, verified.getCartProductItemsList().get(0).getPrice(), 0);
        assertEquals(20, verified.getDeliveryCharge(), 0.001);
        assertEquals(240 + 12 + 5 + 20, verified.getTotalAmount(), 0.001);
        cart.put("is_urgent", 1);
        assertEquals(20 + 30, api.verifyCart(cart).execute().body().getResponse().getDeliveryCharge(), 0.001);

        HashMap<String, RequestBody> parts = new HashMap<>();
        parts.put("products", ApiClient.createBody(products));
        parts.put("note", ApiClient.createBody(null));
        parts.put("city_id", ApiClient.createBody("11"));
        parts.put("is_schedule_delivery", ApiClient.createBody("0"));
        parts.put("is_urgent", ApiClient.createBody("0"));
        parts.put("payment_type", ApiClient.createBody("1"));
        int orderId = api.placeOrder(parts, null).execute().body().getResponse().getOrderId();

        OrderHistoryResponse history = api.getOrdersHistory(1).execute().body().getResponse();
        assertEquals(1, history.getTotal());
        assertEquals(orderId, history.getOrdersList().get(0).getId());
        assertEquals(verified.getTotalAmount(), history.getOrdersList().get(0).getTotalAmount(), 0.001);
        assertEquals(38, api.getProductDetails(101).execute().body().getResponse().getProductVariants().get(0).getAvailableQty());
    }

    @Test
    public void addressesAreKeptSelectedAndGeocoded() throws IOException {
        logIn("9876543212");
        assertEquals("OK", api.getAddressFromLatLng(ApiClient.geocodingUrl(), "key", "22.3150,73.1750").execute().body().getStatus());
        AddressResponse home = api.createAddress(address("Home", 22.3150, 73.1750)).execute().body().getResponse();
        AddressResponse work = api.createAddress(address("Work", 22.3240, 73.1880)).execute().body().getResponse();
        assertTrue(work.isSelected());
        assertTrue(api.selectAddress(home.getId()).execute().isSuccessful());
        assertTrue(api.deleteAddress(home.getId()).execute().isSuccessful());

        ArrayList<AddressResponse> left = api.getUserAddress().execute().body().getResponse();
        assertEquals(1, left.size());
        assertEquals(work.getId(), left.get(0).getId());
        assertTrue(left.get(0).isSelected());
        assertFalse(api.deleteAddress(home.getId()).execute().isSuccessful());
    }
}
