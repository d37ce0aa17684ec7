/*
 * Robolectric tests that drive a real order from the cart through the gateway's checkout screen.
 * setUp starts a backend server, points ApiClient at it with callbacks on the main thread, signs
 * up and logs in a user, adds an address and stores the city's payment types. checkoutFromCart
 * puts an item in the cart and pays online until the checkout opens; checkoutWithEveryMode reopens
 * it with every payment mode. Each test pays one way, and statusScreen checks that the cart then
 * opens the status screen for its order; waitUntil runs the main looper between steps.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import app.checkout.ui.UpiAppsDialog;
import app.checkout.ui.BankListDialog;
import app.checkout.ui.PaymentVerificationDialog;
import app.checkout.ui.QrPaymentDialog;
import app.checkout.ui.QuickCheckoutDialog;
import app.checkout.ui.BankTag;
import app.checkout.ui.CardPaymentModeView;
import app.checkout.ui.PayLaterView;
import app.checkout.ui.UpiView;
import app.media.AppUtils;
import app.payment.storage.PaymentDatabaseHelper;
import backend.BackendServer;
import payment.PaymentManager;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.retrofit.ApiInterface;
import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;

/** The checkout screen of the payment SDK's stand-in, opened from the cart as the app does, with the app's checkout UI in it. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Started in setUp and stopped in tearDown for every test.
     */
    private BackendServer server;
    /**
     * The cart screen of the current test; statusScreen reads its started activities and its order
     * id.
     */
    private CartProductActivity cart;

    @Before
    public void setUp() throws IOException {
        // A fresh preferences instance for each test, so no token or cart from another test is
        // left over.
        AppPreferences.instance = new AppPreferences(RuntimeEnvironment.getApplication());
        server = BackendServer.start(0);
        // The server's clock is pinned to noon of the current day, so anything it derives from the
        // time is the same on every run.
        server.clock = Clock.fixed(LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        // ApiClient reads the server's URL from this system property.
        System.setProperty(ApiClient.API_URL_PROPERTY, server.url());
        // Taken before the retrofit swap below; setUp only makes blocking execute calls, so the
        // callback executor of this instance does not matter.
        ApiInterface api = ApiClient.getService();
        // As on a device, the calls' callbacks run on the main thread.
        ApiClient.retrofit = ApiClient.retrofit.newBuilder().callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        // Rebuilt from the new retrofit, so the app's calls deliver their callbacks through the
        // main looper, which waitUntil runs.
        ApiClient.apiService = ApiClient.retrofit.create(ApiInterface.class);
        HashMap<String, Object> form = new HashMap<>();
        form.put("name", "Asha Rao");
        form.put("email", "asha@example.com");
        form.put("phone", "9876543210");
        form.put("gender", 2);
        api.signUp(form).execute();
        api.requestOtp("9876543210").execute();
        // The login code is read from the SMS line in the server's log.
        Matcher sms = Pattern.compile("SMS to \\+919876543210: (\\d+) ").matcher(String.join("\n", server.log()));
        assertTrue(sms.find());
        AppPreferences.putString("PREF_USER_API_TOKEN", api.login("9876543210", sms.group(1)).execute().body().getResponse().getToken());
        HashMap<String, Object> address = new HashMap<>();
        address.put("label", "Home");
        address.put("address", "Race Course Road");
        address.put("house_no", "12");
        address.put("name", "Asha Rao");
        address.put("phone", "9876543210");
        address.put("lat", 22.3150);
        address.put("lng", 73.1750);
        api.createAddress(address).execute();
        HashMap<String, Object> city = new HashMap<>();
        city.put("city_id", 11);
        // Stores the payment types that the dashboard returns for city 11.
        UserPreferences.setPaymentTypesList(api.getDashBoardDetails(city).execute().body().getResponse().getPaymentTypes());
    }

    @After
    public void tearDown() {
        // Stops the server and clears the URL property, so the next test sets up its own.
        server.stop();
        System.clearProperty(ApiClient.API_URL_PROPERTY);
    }

    /** Runs the main thread (and lets the backend's and the status checker's threads answer) until done. */
    static void waitUntil(BooleanSupplier done) {
        // Each round idles the main looper for 50 ms of its clock and sleeps 5 ms of real time for
        // the other threads; after 400 rounds (20 s of looper time) the test fails with "still
        // waiting".
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("still waiting", i < 400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * As checkoutFromCart, then the same payment started again with no choice of ways to pay, so that the checkout offers
     * every way the gateway has (net banking and pay later too).
     */
    private CashfreeNativeCheckoutActivity checkoutWithEveryMode() {
        checkoutFromCart();
        // Keeps the session and theme of the payment the cart asked for, but sets no payment
        // modes.
        CFDropCheckoutPayment asked = PaymentManager.getInstance().payment();
        PaymentManager.getInstance().doPayment(cart, new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                .setSession(asked.getCfSession()).setCFNativeCheckoutUITheme(asked.getCFNativeCheckoutUITheme()).build());
        // The second doPayment starts a new checkout, which is built here from the cart's next
        // started intent.
        return Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
    }

    /** Two bags of rice in the cart, paid online: the cart places the order and the payment SDK's checkout opens. */
    private CashfreeNativeCheckoutActivity checkoutFromCart() {
        // The same 1 is used for the cart key and for the cart screen, so the screen finds this
        // saved item.
        CartQuantityCalculator.saveCartItem(new PrefCartItem(101, 1011, 1, 2, null), AppUtils.getCartPrefKey(1));
        cart = Robolectric.buildActivity(CartProductActivity.class, CartProductActivity.newIntent(1, RuntimeEnvironment.getApplication())).setup().get();
        // Waits until the cart has loaded its items.
        waitUntil(() -> !cart.cartItems.isEmpty());
        cart.findViewById(R.id.placeOrderButton).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RadioGroup types = sheet.findViewById(R.id.rgPaymentContainer);
        ((RadioButton) types.findViewById(2)).setChecked(true);
        sheet.findViewById(R.id.tvSelect).performClick();
        // A one-element array lets the lambda store the intent it polled for.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(cart).getNextStartedActivity()) != null);
        assertEquals(CashfreeNativeCheckoutActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(CashfreeNativeCheckoutActivity.class, started[0]).setup().get();
    }

    /** The status screen the cart opens for the order once the checkout has ended. */
    private Intent statusScreen() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(cart).getNextStartedActivity()) != null);
        assertEquals(PaymentStatusActivity.class.getName(), started[0].getComponent().getClassName());
        // The status screen must be for the order the cart placed.
        assertEquals(cart.orderId, started[0].getIntExtra("EXTRA_ORDER_ID", 0));
        return started[0];
    }

    @Test
    public void cardEntryIsCheckedAndThePaymentEndsUnpaidOnTheStatusScreen() {
        CashfreeNativeCheckoutActivity checkout = checkoutFromCart();
        // The checkout opens showing its content, not the loader.
        assertEquals(View.GONE, checkout.loader.getVisibility());
        assertEquals("Pay PocketMall", ((TextView) checkout.findViewById(R.id.tv_cf_merchant)).getText().toString());
        // The amount of the order the cart placed, shown with the rupee sign and two decimals.
        assertEquals("₹ 277.00", ((TextView) checkout.findViewById(R.id.tv_cf_amount)).getText().toString());
        // The app asks for card and UPI only.
        assertNotNull(checkout.findViewById(R.id.rl_upi_payment_mode));
        assertNull(checkout.findViewById(R.id.rl_nb_payment_mode));
        assertNull(checkout.findViewById(R.id.rl_paylater_payment_mode));

        CardPaymentModeView card = checkout.cardView;
        checkout.findViewById(R.id.rl_card_payment_mode).performClick();
        assertEquals(View.VISIBLE, card.cardBody.getVisibility());
        card.holderInput.setText("Asha Rao");
        card.numberInput.setText("4111111111111111");
        // Digits are grouped by four as they are typed.
        assertEquals("4111 1111 1111 1111", card.numberInput.getText().toString());
        assertEquals(View.VISIBLE, card.cardTypeIcon.getVisibility());
        // The date is typed step by step, as a user would type it; month 13 keeps pay disabled
        // until a valid month is entered.
        card.dateInput.setText("13");
        card.dateInput.setText("13/");
        card.dateInput.setText("13/99");
        card.cvvInput.setText("123");
        assertFalse(card.payButton.isEnabled());
        card.dateInput.setText("12/99");
        assertTrue(card.payButton.isEnabled());

        card.payButton.performClick();
        PaymentVerificationDialog waiting = (PaymentVerificationDialog) ShadowDialog.getLatestDialog();
        statusScreen();
        // Without the test flag the payment does not end paid, so the waiting dialog shows
        // failure.
        assertEquals(View.VISIBLE, waiting.failureView.getVisibility());
        assertEquals(View.INVISIBLE, waiting.successView.getVisibility());
        // The checkout screen finishes once the payment has ended.
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void netBankingWithABankFromTheGridEndsUnpaid() {
        CashfreeNativeCheckoutActivity checkout = checkoutWithEveryMode();
        checkout.findViewById(R.id.rl_nb_payment_mode).performClick();
        GridLayout banks = checkout.findViewById(R.id.gl_cf_nb_apps);
        // The grid shows six banks, with a show more button.
        assertEquals(6, banks.getChildCount());
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.tv_show_more_nb).getVisibility());
        View pay = checkout.findViewById(R.id.btn_nb);
        // Pay stays disabled until a bank is chosen; the chosen bank is kept as the button's tag.
        assertFalse(pay.isEnabled());
        banks.getChildAt(1).findViewById(R.id.cv_app).performClick();
        assertEquals("HDFC Bank", ((BankTag) pay.getTag()).name);
        pay.performClick();
        assertEquals(PaymentMode.NET_BANKING, ((PaymentVerificationDialog) ShadowDialog.getLatestDialog()).paymentData.paymentMode);
        statusScreen();
    }

    @Test
    public void payLaterNeedsAProviderAndATenDigitPhone() {
        CashfreeNativeCheckoutActivity checkout = checkoutWithEveryMode();
        checkout.findViewById(R.id.rl_paylater_payment_mode).performClick();
        PayLaterView payLater = checkout.payLaterView;
        // Prefilled with the logged-in user's phone from setUp.
        assertEquals("9876543210", payLater.phoneInput.getText().toString());
        ((GridLayout) checkout.findViewById(R.id.gl_cf_paylater_apps)).getChildAt(0).findViewById(R.id.cv_app).performClick();
        assertTrue(payLater.payButton.isEnabled());
        // Nine digits disable pay again.
        payLater.phoneInput.setText("987654321");
        assertFalse(payLater.payButton.isEnabled());
        payLater.phoneInput.setText("9876543219");
        payLater.payButton.performClick();
        PaymentVerificationDialog waiting = (PaymentVerificationDialog) ShadowDialog.getLatestDialog();
        assertEquals("Simpl", waiting.paymentData.name);
        // The phone number typed last is the one sent with the payment.
        assertEquals("9876543219", waiting.paymentData.phoneNo);
        statusScreen();
    }

    @Test
    public void upiIdIsCheckedAndACollectRequestEndsUnpaid() {
        CashfreeNativeCheckoutActivity checkout = checkoutFromCart();
        checkout.findViewById(R.id.rl_upi_payment_mode).performClick();
        UpiView upi = checkout.upiView;
        assertEquals(6, upi.appGrid.getChildCount());
        // PhonePe is first, and more apps open from the more button.
        assertEquals("PhonePe", ((TextView) upi.appGrid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, upi.moreButton.getVisibility());
        // An id such as "a@b" is rejected on the done action, with an error shown on the field.
        upi.vpaInput.setText("a@b");
        upi.vpaInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Please enter a valid upi id.", upi.vpaLayout.getError().toString());
        upi.vpaInput.setText("asha.rao@okbank");
        upi.vpaInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A valid id pays at once from the done action, as a UPI collect request.
        PaymentVerificationDialog waiting = (PaymentVerificationDialog) ShadowDialog.getLatestDialog();
        assertEquals(PaymentMode.UPI_COLLECT, waiting.paymentData.paymentMode);
        assertEquals("asha.rao@okbank", waiting.paymentData.id);
        statusScreen();
    }

    @Test
    public void onlyATestMakesAPaymentPaid_thenTheQrOfAUpiAppEndsVerified() {
        // Asks the payment manager to end the next payment paid.
        PaymentManager.getInstance().setNextPaymentPaidForTest(true);
        CashfreeNativeCheckoutActivity checkout = checkoutFromCart();
        checkout.findViewById(R.id.rl_upi_payment_mode).performClick();
        checkout.upiView.moreButton.performClick();
        UpiAppsDialog apps = (UpiAppsDialog) checkout.upiAppsDialog;
        RecyclerView list = apps.findViewById(R.id.rv_upi_apps);
        // Measure and layout make the RecyclerView create its rows, so getChildAt can return them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(7, list.getAdapter().getItemCount());
        // Chooses the last of the seven apps; paying with it opens a QR dialog.
        list.getChildAt(6).performClick();
        apps.payButton.performClick();
        waitUntil(() -> checkout.qrDialog != null);
        assertTrue(checkout.qrDialog instanceof QrPaymentDialog);
        statusScreen();
        // The QR dialog ends on its success view.
        assertEquals(View.VISIBLE, ((QrPaymentDialog) checkout.qrDialog).successView.getVisibility());
    }

    @Test
    public void aSavedWayToPayIsOfferedForQuickCheckoutNextTime() {
        CashfreeNativeCheckoutActivity first = checkoutWithEveryMode();
        first.findViewById(R.id.rl_nb_payment_mode).performClick();
        first.findViewById(R.id.tv_show_more_nb).performClick();
        BankListDialog list = (BankListDialog) first.bankListDialog;
        LinearLayout rows = list.findViewById(R.id.ll_nb_banks);
        // The bank list dialog starts with Axis Bank, and choosing a row pays with that bank
        // straight away.
        assertEquals("Axis Bank", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_bank_name)).getText().toString());
        rows.getChildAt(0).performClick();
        statusScreen();

        checkoutWithEveryMode();
        // The second checkout opens with a quick-checkout dialog that offers the bank used before.
        QuickCheckoutDialog quick = (QuickCheckoutDialog) ShadowDialog.getLatestDialog();
        PaymentInitiationData offered = (PaymentInitiationData) quick.payButton.getTag();
        assertEquals("Axis Bank", offered.name);
        // The offered payment keeps both the bank's name and its code.
        assertEquals(3004, offered.code);
        // Paying from the quick dialog uses net banking again.
        quick.payButton.performClick();
        assertEquals(PaymentMode.NET_BANKING, ((PaymentVerificationDialog) ShadowDialog.getLatestDialog()).paymentData.paymentMode);
        statusScreen();
    }

    @Test
    public void leavingTheCheckoutIsAskedAndEndsWithoutPayment() {
        CashfreeNativeCheckoutActivity checkout = checkoutFromCart();
        checkout.onBackPressed();
        // Declining keeps the checkout open; confirming finishes it and still leads to the status
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertFalse(checkout.isFinishing());
        checkout.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(checkout.isFinishing());
        statusScreen();
        // Opens the app's payment database to read its events.
        SQLiteDatabase events = new PaymentDatabaseHelper(RuntimeEnvironment.getApplication(), 0).getReadableDatabase();
        // Leaving is recorded as one payment event for the order, keyed "order_" plus its id; it
        // may be written after the checkout finishes, hence the wait.
        waitUntil(() -> DatabaseUtils.queryNumEntries(events, "PAYMENT_EVENT", "_id = ?", new String[]{"order_" + cart.orderId}) == 1);
        events.close();
    }
}
