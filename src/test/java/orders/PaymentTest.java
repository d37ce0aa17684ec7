/*
 * Follows an order from the cart to the payment status screen. The cart is filled through
 * Shopper.addToCart, then opened and ordered with CartTest's helpers, and each payment choice is
 * followed to the screen the app lands on. The server's payment types are edited through TestData.
 * Because the Backend rule starts a new server for each test, every test sees only its own edits.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import app.media.AppUtils;
import backend.TestData;
import store.pocketmall.user.R;
import store.pocketmall.user.models.OrderDetail;
import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;
import store.pocketmall.user.application.BaseApplication;
import support.Backend;

/**
 * An order paid online: the payment stand-in answers unpaid and the status screen says so. The
 * payment types the dashboard offers, and one that opens no checkout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PaymentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void onlinePaymentEndsOnTheStatusScreenAsUnpaid() throws Exception {
        Shopper.signIn(backend.server);
        // One unit of product 601, variant 6011, from vendor 6, in the cart of type 1.
        Shopper.addToCart(1, 601, 6011, 6, 1);
        CartProductActivity cart = CartTest.openCart(1);
        // The line's gift wrap starts out checked. The click below turns it off, and the order
        // stored on the server must carry 0 for it.
        CheckBox giftWrap = cart.contentBinding.rvCartProducts.getChildAt(0).findViewById(R.id.cbIsGiftWrap);
        assertTrue(giftWrap.isChecked());
        giftWrap.performClick();

        // Places the order with payment type 2, which opens the checkout that leaveCheckout leaves
        // without paying.
        CartTest.placeOrder(cart, 2);
        Shopper.leaveCheckout();
        PaymentStatusActivity status = (PaymentStatusActivity) Backend.next();
        assertEquals(cart.orderId, status.orderId);
        assertEquals(status.getString(R.string.payment_failed), status.binding.tvTitle.getText().toString());
        // The message names the order just placed by its id.
        assertEquals("The payment for order #" + cart.orderId + " is not complete", status.binding.tvMessage.getText().toString());
        assertEquals(View.VISIBLE, status.binding.layoutActions.getVisibility());

        OrderDetail order = ApiClient.getService().getOrderDetails(cart.orderId).execute().body().getResponse();
        // The unchecked gift wrap reached the server as 0 on the order's first product.
        assertEquals(0, order.getProducts().get(0).getIsGiftWrap());
    }

    @Test
    public void aTypeThatOpensNoCheckoutStillEndsOnTheStatusScreen() throws Exception {
        // Added before signIn, because signIn fetches the dashboard's payment types and stores
        // them. That stored list is what the cart offers, so type 3 is in it.
        TestData.paymentTypes(backend.server).add(new JsonParser().parse(
                "{\"id\": 3, \"name\": \"Card on delivery\", \"is_active\": 1, \"is_default\": 0, \"online\": 0}"));
        Shopper.signIn(backend.server);
        Shopper.addToCart(1, 601, 6011, 6, 1);
        CartProductActivity cart = CartTest.openCart(1);
        // Choosing type 3 opens no checkout, so the status screen is the very next activity.
        CartTest.placeOrder(cart, 3);
        PaymentStatusActivity status = (PaymentStatusActivity) Backend.next();
        assertEquals(cart.orderId, status.orderId);
        // The cart of type 1 is emptied once the order is placed.
        assertTrue(CartQuantityCalculator.getCartItems(AppUtils.getCartPrefKey(1)).isEmpty());
    }

    @Test
    public void aTypeTheServerDropsIsNoLongerOffered() throws Exception {
        Shopper.signIn(backend.server);
        // Removed after signIn has already stored two types. The single option below therefore
        // comes from the dashboard's own load, which replaces the stored list.
        TestData.paymentTypes(backend.server).remove(1);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Backend.settle();
        AppUtils.showPaymentSelection(dashboard, null);
        assertEquals(1, ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.rgPaymentContainer)).getChildCount());
    }
}
