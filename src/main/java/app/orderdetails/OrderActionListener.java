/*
 * Handles a click on the order details screen in one of two ways, chosen by the action code. With
 * action 0 it asks the server to set the loaded order's status to 7. With any other code it turns
 * each product of the activity's order detail, with its extras, into a JSON array and places the
 * order with that array, the order note, the selected city and the payment type. Both paths show
 * the activity's progress dialog first. Both enqueue the call with an OrderDetailsCallback on the
 * same activity, using code 1 for the status update and 2 for placing the order.
 */
package app.orderdetails;

import android.view.View;

import java.util.HashMap;
import java.util.Iterator;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.constants.UiHelpers;
import api.ApiClient;

import store.pocketmall.user.models.OrderExtrasItem;
import store.pocketmall.user.models.OrderProductItem;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;

public final class OrderActionListener implements View.OnClickListener {
    /**
     * Zero selects the status update. Any other value selects placing the order, such as the 1
     * passed by PaymentCallbacks from the confirmation dialog.
     */
    public final int action;
    public final OrderDetailsActivity activity;

    public OrderActionListener(OrderDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        OrderDetailsActivity activity;
        if (this.action != 0) {
            activity = this.activity;
            activity.showProgressDialog();
            JSONArray array = new JSONArray();
            Iterator products = activity.orderDetail.getProducts().iterator();

            // The outer loop runs only once: the inner loop drains the products, then the request
            // is sent and the method returns.
            while(true) {
                while(products.hasNext()) {
                    OrderProductItem product = (OrderProductItem)products.next();
                    JSONObject productObject = new JSONObject();

                    // A JSONException skips only the current product, because adding it to the
                    // array is the last step; the other products are still sent.
                    try {
                        productObject.put("product_id", product.getId());
                        productObject.put("variant_id", product.getResourceId());
                        productObject.put("qty", product.getQty());
                        // The flag is held as an int but sent as a boolean: 1 gives true and any
                        // other value gives false.
                        productObject.put("is_giftwrap", (product.getIsGiftWrap() == 1));
                        productObject.put("note", product.getNote());
                        productObject.put("unit", product.getUnit());
                        JSONArray extrasArray = new JSONArray();
                        // A null extras list leaves the "extra" key out entirely, while an empty
                        // list sends an empty array.
                        if (product.getExtrasList() != null) {
                            Iterator extras = product.getExtrasList().iterator();

                            while(extras.hasNext()) {
                                OrderExtrasItem extra = (OrderExtrasItem)extras.next();
                                JSONObject extraObject = new JSONObject();
                                extraObject.put("extra_id", extra.getResourceId());
                                extraObject.put("qty", extra.getQty());
                                extrasArray.put(extraObject);
                            }

                            productObject.put("extra", extrasArray);
                        }

                        array.put(productObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                RequestBody productsBody = ApiClient.createBody(array.toString());
                RequestBody notes = ApiClient.createBody(activity.orderDetail.getNote());
                HashMap<String, RequestBody> parts = new HashMap<>();
                parts.put("products", productsBody);
                parts.put("note", notes);
                // The city is sent only when a positive id is selected; 0 or below leaves the key
                // out.
                if (UserPreferences.getSelectedCityId() > 0) {
                    parts.put("city_id", ApiClient.createBody(String.valueOf(UserPreferences.getSelectedCityId())));
                }

                parts.put("is_schedule_delivery", ApiClient.createBody("0"));
                parts.put("is_urgent", ApiClient.createBody("0"));
                // The payment type is read from UiHelpers.selectedPaymentTypeId at click time.
                RequestBody paymentType = ApiClient.createBody(String.valueOf(UiHelpers.selectedPaymentTypeId));
                parts.put("payment_type", paymentType);
                ApiClient.getService().placeOrder(parts, null).enqueue(new OrderDetailsCallback(activity, 2));
                return;
            }
        }
        activity = this.activity;
        // Unlike the order path, this path does nothing, not even showing the dialog, until the
        // order detail is loaded.
        if (activity.orderDetail != null) {
            activity.showProgressDialog();
            ApiClient.getService().updateOrderStatus(activity.orderDetail.getId(), 7).enqueue(new OrderDetailsCallback(activity, 1));
        }
    }
}
