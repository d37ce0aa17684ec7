package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.ApiClient;
import store.pocketmall.user.R;
import store.pocketmall.user.models.OrderDetail;
import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;
import store.pocketmall.user.application.BaseApplication;
import support.Backend;

/** An order paid online: the payment stand-in answers unpaid and the status screen says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PaymentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void onlinePaymentEndsOnTheStatusScreenAsUnpaid() throws Exception {
        Shopper.signIn(backend.server);
        Shopper.addToCart(1, 601, 6011, 6, 1);
        CartProductActivity cart = CartTest.openCart(1);
        CheckBox giftWrap = cart.contentBinding.rvCartProducts.getChildAt(0).findViewById(R.id.cbIsGiftWrap);
        assertTrue(giftWrap.isChecked());
        giftWrap.performClick();

        CartTest.placeOrder(cart, 2);
        Shopper.leaveCheckout();
        PaymentStatusActivity status = (PaymentStatusActivity) Backend.next();
        assertEquals(cart.orderId, status.orderId);
        assertEquals(status.getString(R.string.payment_failed), status.binding.tvTitle.getText().toString());
        assertEquals("The payment for order #" + cart.orderId + " is not complete", status.binding.tvMessage.getText().toString());
        assertEquals(View.VISIBLE, status.binding.layoutActions.getVisibility());

        OrderDetail order = ApiClient.getService().getOrderDetails(cart.orderId).execute().body().getResponse();
        assertEquals(0, order.getProducts().get(0).getIsGiftWrap());
    }
}
