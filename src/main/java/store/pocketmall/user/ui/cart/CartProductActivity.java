/*
 * Everything on this screen runs through one round trip: any change to the stored lines or the
 * delivery choices (a quantity, the urgent check, the schedule, the address) calls
 * refreshCartSummary. That method rebuilds the request from the device store and sends it to
 * verify_cart. One PrescriptionFileCallback is shared by the cart adapter, the prescription
 * adapter and the image picker, so a picked file reaches the prescription list whichever view
 * asked for it. The activity registers itself with PaymentManager as the checkout callback, and
 * both payment outcomes lead to the same status screen for orderId.
 */
package store.pocketmall.user.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import api.ApiClient;
import app.checkout.ui.AppClickListener;
import app.checkout.ui.PaymentClickHandler;
import app.media.AppUtils;
import app.media.ImagePicker;
import databinding.ActivityCartProductBinding;
import databinding.ActivityCartProductContentBinding;
import dialogs.SelectionDialog;
import payment.PaymentManager;
import store.pocketmall.user.R;
import store.pocketmall.user.models.CartProductItem;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.models.PrescriptionItem;
import store.pocketmall.user.models.ProductExtrasItem;
import store.pocketmall.user.models.VerifyCart;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.address.AddressListActivity;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;
import ui.base.BaseActivity;

/**
 * The cart of one type (1 retail, 2 cake, 3 food, 4 grocery, 5 medicine): the stored lines are
 * checked by the backend (verify_cart) and shown with their charges, the delivery address, urgent
 * or scheduled delivery and prescriptions; the order is then placed and paid. Started by
 * newIntent with the cart type.
 */
public class CartProductActivity extends BaseActivity implements CFCheckoutResponseCallback {

    /**
     * Request code for the address list; onActivityResult hands every other request code to the
     * image picker.
     */
    public static final int REQUEST_SELECT_ADDRESS = 101;

    public ActivityCartProductBinding binding;
    public ActivityCartProductContentBinding contentBinding;
    public int cartType;
    /**
     * The lines verify_cart returned; the same list as the adapter's items.
     */
    public ArrayList<CartProductItem> cartItems = new ArrayList<>();
    public CartProductAdapter cartAdapter;
    public VerifyCart verifyCart;
    public double deliveryChargeAmount;
    /**
     * The placed order, for its payment status.
     */
    public int orderId;

    public boolean hasPrescription;
    /**
     * True until the prescription block has been pinned once.
     */
    public boolean stickyPending = true;
    public int scrollY;
    /**
     * The scroll position at which the prescription block reaches the top.
     */
    public int scrollThreshold;
    public Animation slideAnimation;
    public PrescriptionAdapter prescriptionAdapter;
    public ImagePicker imagePicker;

    /**
     * 0 or 1, sent as is_urgent; only the urgent check box changes it here.
     */
    public int urgentFlag;
    /**
     * 0 or 1, sent as is_schedule_delivery; the schedule date is sent only when this is 1.
     */
    public int scheduleFlag;
    /**
     * The chosen delivery date and time; -1 while not chosen. The month is zero-based.
     */
    public int selectedDay = -1;
    public int selectedMonth = -1;
    public int selectedYear = -1;
    public int selectedHour = -1;
    public int selectedMinute = -1;

    public static Intent newIntent(int cartType, Context context) {
        // onCreate reads the type back with a default of 0 when the extra is absent.
        return new Intent(context, CartProductActivity.class).putExtra("EXTRA_MODULE_CATEGORY_ID", cartType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and then set as the content view; layoutContent gets a second
        // binding for the scrolling part.
        binding = ActivityCartProductBinding.bind(getLayoutInflater().inflate(R.layout.activity_cart_product, null));
        setContentView(binding.root);
        contentBinding = ActivityCartProductContentBinding.bind(binding.layoutContent);
        // Read before the adapter is built and before the first refresh, since both use it to pick
        // the stored cart.
        cartType = getIntent().getIntExtra("EXTRA_MODULE_CATEGORY_ID", 0);
        binding.tvTitle.setText(AppUtils.getCategoryName(cartType, this));

        binding.ivBack.setOnClickListener(new CartActivityClickListener(this, 1));
        binding.tvClearCart.setOnClickListener(new CartActivityClickListener(this, 0));
        contentBinding.placeOrderButton.setOnClickListener(new CartActivityClickListener(this, 2));
        contentBinding.addressLayout.setOnClickListener(new CartActionClickListener(this, 0));
        contentBinding.addressEmptyLayout.setOnClickListener(new CartActionClickListener(this, 1));

        // A single instance is shared, so the cart rows, the prescription sheet and the picker all
        // report files to the same place.
        PrescriptionFileCallback fileCallback = new PrescriptionFileCallback(this);
        cartAdapter = new CartProductAdapter(this, fileCallback, cartType);
        // The adapter holds this same list object; filling cartItems in place keeps the shown list
        // in step, while assigning a new list to cartItems would not reach the adapter.
        cartAdapter.items = cartItems;
        contentBinding.rvCartProducts.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.rvCartProducts.setAdapter(cartAdapter);
        prescriptionAdapter = new PrescriptionAdapter(fileCallback);
        imagePicker = new ImagePicker(this, fileCallback);
        binding.tvUpload.setOnClickListener(v -> showPrescriptionSheet());

        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
        // Runs on every layout pass, so the threshold follows height changes in the content above
        // the block, for example when lines are added or removed.
        contentBinding.prescriptionLayout.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> scrollThreshold = top);
        contentBinding.scrollView.setOnScrollChangeListener(new CartScrollListener(this));

        // Each toggle verifies the cart again, so the urgent charge shown always comes from the
        // backend and is never computed here.
        contentBinding.urgentDeliveryCheck.setOnCheckedChangeListener((button, isChecked) -> {
            urgentFlag = isChecked ? 1 : 0;
            refreshCartSummary();
        });
        // Both layouts open the same dialog, so a chosen date can be changed later.
        contentBinding.scheduleSelectLayout.setOnClickListener(v -> showScheduleDialog());
        contentBinding.scheduleDateLayout.setOnClickListener(v -> showScheduleDialog());

        // Registered in onCreate, before any payment can start, so onPaymentVerify and
        // onPaymentFailure reach this activity.
        PaymentManager.getInstance().setCheckoutCallback(this);
        // The first verify request; the screen keeps its inflated state until the reply is
        // handled.
        refreshCartSummary();
    }

    public int getCartType() {
        return cartType;
    }

    /**
     * Sends the stored lines with the delivery choices to verify_cart; CartResponseCallback type 2
     * shows the reply.
     */
    public void refreshCartSummary() {
        // Built from the device store, not from cartItems, so the request always carries the
        // stored quantities, including one that changeQuantity has just saved.
        JSONArray products = new JSONArray();
        for (PrefCartItem item : CartQuantityCalculator.getCartItems(AppUtils.getCartPrefKey(cartType))) {
            JSONObject product = new JSONObject();
            try {
                product.put("product_id", item.getProductId());
                product.put("variant_id", item.getVariantId());
                product.put("qty", item.getQuantity());
                // extra is sent only when the line has an extras list; an empty list is sent as an
                // empty array.
                if (item.getExtrasList() != null) {
                    JSONArray extras = new JSONArray();
                    for (ProductExtrasItem extra : item.getExtrasList()) {
                        extras.put(new JSONObject().put("extra_id", extra.getId()).put("qty", extra.getQty()));
                    }
                    product.put("extra", extras);
                }
                products.put(product);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("products", products.toString());
        // city_id is left out when no city is chosen (an id of 0 or less).
        if (UserPreferences.getSelectedCityId() > 0) {
            params.put("city_id", UserPreferences.getSelectedCityId());
        }
        params.put("is_urgent", urgentFlag);
        params.put("is_schedule_delivery", scheduleFlag);
        // The date goes out only when scheduling is on and both a day and an hour are chosen.
        // selectedMonth is zero-based like GregorianCalendar's, so 0 is passed as is and the
        // formatter prints it as 01. Locale.US keeps the digits ASCII on every device.
        if (scheduleFlag == 1 && selectedDay != -1 && selectedHour != -1) {
            params.put("schedule_delivery_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    .format(new GregorianCalendar(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute).getTime()));
        }
        showProgressDialog();
        ApiClient.getService().verifyCart(params).enqueue(new CartResponseCallback(this, 2));
    }

    /**
     * The empty view and the content view exclude each other, and the clear-cart action is hidden
     * together with the content.
     */
    public void updateEmptyState(boolean isEmpty) {
        binding.layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.layoutContent.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.tvClearCart.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * One quantity more or less of a line. More is refused past the stock of a stock-managed
     * variant; none left removes the line.
     */
    public static void changeQuantity(CartProductActivity activity, boolean increase, int position) {
        // position indexes cartItems, which is also the adapter's list.
        CartProductItem item = activity.cartItems.get(position);
        int quantity = item.getQuantity() + (increase ? 1 : -1);
        // Only increases on stock-managed variants are checked, and a decrease is never refused.
        // Example: with 3 available and 3 in the cart, an increase gives 4 > 3, so the toast shows
        // and nothing is saved.
        if (increase && item.getIsQtyManage() == 1 && quantity > item.getVariantAvailableQty()) {
            activity.showToast(activity.getString(R.string.no_more_quantity_available));
            return;
        }
        // Lines without cart extras pass an empty list. saveCartItem finds the stored entry by
        // product, variant and extra ids, so these add-ons decide which entry is replaced.
        ArrayList<ProductExtrasItem> addOns = item.getCartExtras() != null ? item.getCartExtras().getAddOns() : new ArrayList<>();
        // A result of 0 makes saveCartItem drop the entry instead of storing it.
        CartQuantityCalculator.saveCartItem(new PrefCartItem(item.getId(), item.getVariantId(), item.getVendorId(), quantity, addOns),
                AppUtils.getCartPrefKey(activity.getCartType()));
        // Posted after the store is written, so subscribers read the new quantity.
        EventBus.getDefault().post(new NotifyEvent(3));
        // Verifies again, so the list and the totals come back from the backend with the new
        // quantity.
        activity.refreshCartSummary();
    }

    /**
     * Pins the prescription block above the scrolling content, so it stays in sight.
     */
    public static void applyStickyPrescription(CartProductActivity activity) {
        // A view can have only one parent, so it is taken out of the content before it is added to
        // the sticky container; a second call would move it out of the sticky container and back
        // in.
        View layout = activity.contentBinding.prescriptionLayout;
        // Stops any running animation so the slide-in starts from the beginning.
        layout.clearAnimation();
        ((ViewGroup) layout.getParent()).removeView(layout);
        activity.contentBinding.stickyPrescriptionLayout.addView(layout);
        activity.contentBinding.stickyPrescriptionLayout.setVisibility(View.VISIBLE);
        layout.startAnimation(activity.slideAnimation);
    }

    /**
     * The prescription files as the order's file parts.
     */
    public MultipartBody.Part[] getPrescriptionParts() {
        // Slots without a file, such as the empty one the prescription list starts with, are
        // skipped, so the array can be empty.
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        for (PrescriptionItem item : prescriptionAdapter.items) {
            if (item.getFile() != null) {
                parts.add(MultipartBody.Part.createFormData("prescription[]", item.getName(),
                        RequestBody.create(MediaType.parse("image/*"), item.getFile())));
            }
        }
        return parts.toArray(new MultipartBody.Part[0]);
    }

    public void cancelPlaceOrder() {
        // Only the progress dialog is dismissed; no request is cancelled here.
        dismissProgressDialog();
    }

    /**
     * The address card: the address list opens for choosing the delivery address.
     */
    public void handleActionClick() {
        // onActivityResult verifies again when this request returns.
        startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("EXTRA_IS_FOR_SELECTION", true),
                REQUEST_SELECT_ADDRESS);
    }

    void showPrescriptionSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        // The sheet reuses the shared prescriptionAdapter, so files picked earlier are still
        // listed when it opens again.
        sheet.setContentView(R.layout.activity_cart_product_prescriptions);
        RecyclerView list = sheet.findViewById(R.id.rvPrescriptions);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(prescriptionAdapter);
        sheet.findViewById(R.id.ivClose).setOnClickListener(new DialogClickListener(sheet, 0));
        sheet.findViewById(R.id.tvDone).setOnClickListener(new DialogClickListener(sheet, 1));
        // Runs however the sheet closes: close icon, done button, back or an outside tap.
        sheet.setOnDismissListener(new DismissUpdateListener(this));
        sheet.show();
    }

    void showScheduleDialog() {
        SelectionDialog dialog = new SelectionDialog(this);
        dialog.setContentView(R.layout.activity_cart_product_schedule);
        TextView dateView = dialog.findViewById(R.id.tvDate);
        TextView timeView = dialog.findViewById(R.id.tvTime);
        // The date listener gets both text views and the time listener gets only the time view;
        // the confirm handler gets the dialog itself.
        dateView.setOnClickListener(new AppClickListener(this, dateView, timeView, 2));
        timeView.setOnClickListener(new PaymentClickHandler(2, this, timeView));
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(new PaymentClickHandler(3, this, dialog));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_ADDRESS) {
            // Runs whatever the resultCode, so returning without choosing an address also triggers
            // a new verify.
            refreshCartSummary();
        } else {
            // Any other request code goes to the image picker.
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All permission results go to the picker, the only user of permissions on this screen.
        imagePicker.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onPaymentVerify(String cfOrderId) {
        // Verify and failure are treated the same here; the status screen gets the outcome from
        // the backend by orderId.
        openPaymentStatus();
    }

    @Override
    public void onPaymentFailure(CFErrorResponse errorResponse, String cfOrderId) {
        openPaymentStatus();
    }

    /**
     * The order's payment ended either way: as after a cash order, the cart is emptied and the
     * status screen asks the backend how the payment went.
     */
    void openPaymentStatus() {
        CartQuantityCalculator.clear(AppUtils.getCartPrefKey(cartType));
        // Posted after the clear, so subscribers already read an empty cart.
        EventBus.getDefault().post(new NotifyEvent(3));
        EventBus.getDefault().post(new NotifyEvent(4));
        EventBus.getDefault().post(new NotifyEvent(8));
        startActivity(new Intent(this, PaymentStatusActivity.class).putExtra("EXTRA_ORDER_ID", orderId));
    }
}
