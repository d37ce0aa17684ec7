/*
 * Drives CartProductActivity for one cart type, from lines that Shopper puts in the stored carts
 * to an order the test server saves. openCart builds the screen and settles. tapRow lays out the
 * cart list so row holders exist before a click inside one. placeOrder goes through the payment
 * sheet. The grocery test changes lines, picks an address, urgent delivery and a schedule, places
 * a cash order, and reads it back through ApiClient. The medicine test is refused until a
 * prescription image is picked and uploaded.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import api.ApiClient;
import app.media.AppUtils;
import store.pocketmall.user.R;
import store.pocketmall.user.models.OrderDetail;
import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.cart.CartViewHolder;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;
import store.pocketmall.user.application.BaseApplication;
import support.Backend;

/** The cart screen of one cart type, from the catalogue's lines to a placed order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CartTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The type picks which stored cart the screen shows; lines of other types stay untouched.
     */
    static CartProductActivity openCart(int type) {
        CartProductActivity cart = Robolectric.buildActivity(CartProductActivity.class,
                CartProductActivity.newIntent(type, RuntimeEnvironment.getApplication())).setup().get();
        Backend.settle();
        return cart;
    }

    static void tapRow(CartProductActivity cart, int position, int view) {
        RecyclerView list = cart.contentBinding.rvCartProducts;
        // Measured and laid out by hand at 1000×4000 px so every row gets a bound holder.
        // findViewHolderForAdapterPosition returns null for a position without one, and the cast
        // and click would then fail.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        CartViewHolder row = (CartViewHolder) list.findViewHolderForAdapterPosition(position);
        row.itemView.findViewById(view).performClick();
        Backend.settle();
    }

    /** Chooses a payment type in the sheet the order button opens; the order is then placed. */
    static void placeOrder(CartProductActivity cart, int paymentType) {
        cart.contentBinding.placeOrderButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioGroup) sheet.findViewById(R.id.rgPaymentContainer)).check(paymentType);
        sheet.findViewById(R.id.tvSelect).performClick();
        Backend.settle();
    }

    @Test
    public void groceryCartIsChangedScheduledAndPlacedAsCashOnDelivery() throws Exception {
        Shopper.signIn(backend.server);
        // The last argument is the quantity: 2 + 1 + 1 gives the count 4 checked below. The single
        // type 1 line must survive placing the grocery order.
        Shopper.addToCart(4, 101, 1011, 1, 2);
        Shopper.addToCart(4, 102, 1021, 1, 1);
        Shopper.addToCart(4, 103, 1031, 1, 1);
        Shopper.addToCart(1, 601, 6011, 6, 1);
        CartProductActivity cart = openCart(4);
        assertEquals(3, cart.cartItems.size());
        assertEquals("4", cart.contentBinding.itemCountText.getText().toString());
        assertEquals(View.VISIBLE, cart.contentBinding.addressEmptyLayout.getVisibility());

        // The delivery address is chosen in the address list, which closes after the choice.
        cart.contentBinding.addressEmptyLayout.performClick();
        // The address list is started for a result; its intent is kept so the result can be
        // delivered to the cart by hand after a row is picked.
        Intent pick = shadowOf(cart).peekNextStartedActivityForResult().intent;
        Activity addresses = Backend.next();
        ((RecyclerView) addresses.findViewById(R.id.rvAddress)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.settle();
        // The result carries no data, yet the cart then shows the picked address labelled Home.
        shadowOf(cart).receiveResult(pick, Activity.RESULT_OK, null);
        Backend.settle();
        assertEquals(View.VISIBLE, cart.contentBinding.addressLayout.getVisibility());
        assertEquals("Home", cart.contentBinding.addressTypeText.getText().toString());

        // Taking the rows in the order they were added: quantities 2, 1, 1 become 3, 1, 1. Row 2
        // at 1 is then minus'd away, and row 1 is removed after the confirm dialog, leaving one
        // line of 3.
        tapRow(cart, 0, R.id.flAddQuantity);
        tapRow(cart, 2, R.id.flMinusQuantity);
        tapRow(cart, 1, R.id.ivRemove);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositiveBtn).performClick();
        Backend.settle();
        assertEquals(1, cart.cartItems.size());
        assertEquals(3, cart.cartItems.get(0).getQuantity());

        cart.contentBinding.urgentDeliveryCheck.performClick();
        Backend.settle();
        cart.contentBinding.scheduleSelectLayout.performClick();
        Dialog schedule = ShadowDialog.getLatestDialog();
        // Tomorrow keeps the date in the future; the same Calendar later builds the expected
        // yyyy-MM-dd date through %tF.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        schedule.findViewById(R.id.tvDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // Each picker's positive button hands its value to the schedule dialog, and tvConfirm then
        // applies both.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        schedule.findViewById(R.id.tvTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        schedule.findViewById(R.id.tvConfirm).performClick();
        Backend.settle();
        assertEquals(View.VISIBLE, cart.contentBinding.scheduleInfoLayout.getVisibility());
        // The charge and total are read from the screen before ordering, so the order the server
        // stores must match what was shown; the expected charge is 20 + 30 + 25.
        double delivery = cart.verifyCart.getDeliveryCharge();
        String total = cart.contentBinding.totalText.getText().toString();
        assertEquals(20 + 30 + 25, delivery, 0.001);

        cart.binding.edtNote.setText("Ring the bell");
        placeOrder(cart, 1);
        PaymentStatusActivity status = (PaymentStatusActivity) Backend.next();
        assertEquals(status.getString(R.string.your_order_placed), status.binding.tvTitle.getText().toString());
        assertTrue(status.binding.tvMessage.getText().toString().contains("cash on delivery"));
        // Placing the order empties cart type 4 only; the type 1 line is still stored.
        assertTrue(CartQuantityCalculator.getCartItems(AppUtils.getCartPrefKey(4)).isEmpty());
        assertEquals(1, CartQuantityCalculator.getCartItems(AppUtils.getCartPrefKey(1)).size());

        // Read back with a blocking Retrofit call: quantity 3, the note, the schedule as tomorrow
        // at 12:30:00, the delivery charge, and the total formatted the way the screen formats
        // prices.
        OrderDetail order = ApiClient.getService().getOrderDetails(status.orderId).execute().body().getResponse();
        assertEquals(3, order.getProducts().get(0).getQty());
        assertEquals("Ring the bell", order.getNote());
        assertEquals(String.format("%tF 12:30:00", tomorrow), order.getScheduleDeliveryDateTime());
        assertEquals(delivery, order.getDeliveryCharge(), 0.001);
        assertEquals(total, AppUtils.formatPrice(order.getTotalAmount()));
    }

    @Test
    public void medicineNeedsAPrescriptionPickedWithTheImagePicker() throws Exception {
        Shopper.signIn(backend.server);
        Shopper.addToCart(5, 502, 5021, 5, 1);
        CartProductActivity cart = openCart(5);
        // Cart type 5 shows the prescription section, and ordering with nothing uploaded is
        // refused with a toast.
        assertEquals(View.VISIBLE, cart.contentBinding.prescriptionLayout.getVisibility());
        placeOrder(cart, 1);
        assertEquals("Upload a prescription to order medicines", ShadowToast.getTextOfLatestToast());

        // A real 40×40 PNG is written to the cache dir so the picked Uri points to a readable
        // file.
        File photo = new File(cart.getCacheDir(), "prescription.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        cart.binding.tvUpload.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView slots = sheet.findViewById(R.id.rvPrescriptions);
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 1000);
        // Laid out by hand for the same reason as in tapRow. Slot 0 opens a chooser whose Photos
        // button starts the gallery for a result.
        slots.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvButtonPhotos).performClick();
        Intent gallery = shadowOf(cart).peekNextStartedActivityForResult().intent;
        // The gallery answers with the file's Uri as if that image was chosen.
        shadowOf(cart).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked image is not ready after one settle, so settling repeats until the adapter
        // holds two items. The loop stops after 100 rounds so a lost image fails the checks below
        // instead of hanging.
        for (int i = 0; i < 100 && cart.prescriptionAdapter.items.size() < 2; i++) {
            Backend.settle();
        }
        sheet.findViewById(R.id.tvDone).performClick();
        Backend.settle();
        // The upload button's label turns to EDIT once a prescription is attached.
        assertEquals("EDIT", ((TextView) cart.binding.tvUpload).getText().toString());

        placeOrder(cart, 1);
        PaymentStatusActivity status = (PaymentStatusActivity) Backend.next();
        OrderDetail order = ApiClient.getService().getOrderDetails(status.orderId).execute().body().getResponse();
        // The server's order holds the one uploaded prescription.
        assertEquals(1, order.getPrescriptions().size());
    }
}
