/*
 * Runs when the order is confirmed. With proceed set, it shows progress and builds a JSON array of
 * the cart's products. It then gathers the note, city, schedule, urgency and payment type as
 * request parts and sends them, with the prescription parts, through placeOrder;
 * CartResponseCallback handles the reply. With proceed false, it only calls cancelPlaceOrder. The
 * cart list and the selected date fields must be set on the activity before this runs.
 */
package store.pocketmall.user.ui.cart;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.constants.UiHelpers;
import callback.ConfirmListener;
import app.util.Tracker;
import api.ApiClient;
import store.pocketmall.user.models.CartProductItem;
import store.pocketmall.user.models.ProductExtrasItem;
import store.pocketmall.user.preference.UserPreferences;

/**
 * @description : Confirmation callback to place the order.
 */
public final class PlaceOrderCallback implements ConfirmListener {

    public final boolean proceed;

    public final CartProductActivity activity;

    public PlaceOrderCallback(CartProductActivity activity, boolean proceed) {
        this.activity = activity;
        this.proceed = proceed;
    }

    @Override
    public void onConfirm() {
        if (proceed) {
            activity.showProgressDialog();
            JSONArray array = new JSONArray();
            // Each cart item gives one object. If a JSONException occurs, only that item's object
            // is dropped, because adding it to the array is the last step of the try.
            for (CartProductItem item : activity.cartItems) {
                JSONObject jsonObject = new JSONObject();
                item.toString();
                Tracker.log(new Object[0]);
                try {
                    jsonObject.put("product_id", item.getId());
                    jsonObject.put("variant_id", item.getVariantId());
                    jsonObject.put("qty", item.getQuantity());
                    // Sent as a boolean, true only when the flag is 1.
                    jsonObject.put("is_giftwrap", item.getIsGiftWrap() == 1);
                    jsonObject.put("unit", item.getUnit());
                    // A per-item note is added only for cart type 2 with non-empty matter.
                    if (activity.getCartType() == 2 && !TextUtils.isEmpty(item.getMatterToBeWritten())) {
                        jsonObject.put("note", item.getMatterToBeWritten());
                    }
                    // Setup product extras
                    JSONArray extras = new JSONArray();
                    // The extra array is sent only when cart extras exist, and it lists every
                    // add-on with its id and quantity.
                    if (item.getCartExtras() != null) {
                        List<ProductExtrasItem> addOns = item.getCartExtras().getAddOns();
                        for (ProductExtrasItem addOn : addOns) {
                            JSONObject extra = new JSONObject();
                            extra.put("extra_id", addOn.getId());
                            extra.put("qty", addOn.getQty());
                            extras.put(extra);
                        }
                        jsonObject.put("extra", extras);
                    }
                    // Done product extras
                    array.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            RequestBody products = ApiClient.createBody(array.toString());
            // The order-wide note comes from the activity's note field and is separate from the
            // per-item notes.
            RequestBody notice = ApiClient.createBody(activity.binding.edtNote.getText().toString());
            HashMap<String, RequestBody> body = new HashMap<>();
            body.put("products", products);
            body.put("note", notice);

            // The city id is sent only when it is positive.
            if (UserPreferences.getSelectedCityId() > 0) {
                body.put("city_id", ApiClient.createBody(String.valueOf(UserPreferences.getSelectedCityId())));
            }

            body.put("is_schedule_delivery", ApiClient.createBody(String.valueOf(activity.scheduleFlag)));
            // The date fields are used only when the flag is 1.
            if (activity.scheduleFlag == 1) {
                // The month gets +1, so selectedMonth is read as zero-based: 0 becomes 1. The
                // seconds are always ":00".
                String dateAndTime = activity.selectedDay + "-" + (activity.selectedMonth + 1) +
                        "-" + activity.selectedYear + " " + activity.selectedHour + ':' +
                        activity.selectedMinute + ":00";
                // The built string is parsed and then re-formatted with the year first. Day 5,
                // month 0, hour 9 and minute 7 become "5-1-year 9:7:00" and then "year-01-05
                // 09:07:00". If parsing fails, the date part is left out and the order is still
                // sent.
                try {
                    Date date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).parse(dateAndTime);
                    body.put("schedule_delivery_date_time", ApiClient.createBody(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            body.put("is_urgent", ApiClient.createBody(String.valueOf((activity.urgentFlag))));
            // Read from a static field in UiHelpers at the moment of sending.
            body.put("payment_type", ApiClient.createBody(String.valueOf(UiHelpers.selectedPaymentTypeId)));

            // The reply goes to CartResponseCallback with code 0.
            ApiClient.getService().placeOrder(body, activity.getPrescriptionParts()).enqueue(new CartResponseCallback(activity, 0));
        } else {
            activity.cancelPlaceOrder();
        }
    }

}
