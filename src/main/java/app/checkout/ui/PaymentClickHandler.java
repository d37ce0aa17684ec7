/*
 * A single click listener shared by several screens, chosen by kind. It toggles the UPI section,
 * opens the UPI apps dialog, picks and confirms a cart delivery time, applies an automatic city,
 * clears product filters, opens a restaurant product gallery, or runs a deferred action. The types
 * of target and extra depend on kind, so each caller must pass the pair its branch casts to, or
 * the click throws ClassCastException. It keeps no state of its own and only reads and writes
 * fields on those objects or starts their loads and dialogs.
 */
package app.checkout.ui;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.ui.hidden.checkout.CashfreeNativeCheckoutActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import api.ApiClient;
import app.checkout.CheckoutDispatcher;
import app.dispatch.CallbackDispatcher;
import app.location.select.CityViewHolder;
import app.location.select.CitySelectionBridge;
import app.media.AppUtils;
import app.restaurant.adapter.RestaurantProductHolder;
import dialogs.SelectionDialog;
import home.HomeFragment;
import app.checkout.model.PaymentSession;
import store.pocketmall.user.R;
import store.pocketmall.user.models.AutoLocationItem;
import store.pocketmall.user.models.ImageItem;
import store.pocketmall.user.models.RestaurantProductItem;
import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.cart.CartTimeSetListener;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.dashboard.city_selection.CitySelectionActivity;
import store.pocketmall.user.ui.flow.product.product_list.ProductListActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;
import ui.base.BaseActivity;

public final class PaymentClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public PaymentClickHandler(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(final View v) {
        switch(kind) {
            case 0: {
                UpiView upiView = (UpiView) target;
                // Clears the entered UPI id on every toggle, whether opening or closing.
                upiView.setVpa("");
                if (upiView.expanded) {
                    upiView.expanded = false;
                    upiView.body.setVisibility(View.GONE);
                    upiView.arrow.animateUp();
                    ((CashfreeNativeCheckoutActivity) extra).onSectionCollapsed();
                } else {
                    upiView.expanded = true;
                    upiView.body.setVisibility(View.VISIBLE);
                    ((CashfreeNativeCheckoutActivity)upiView.host).onSectionExpanded(PaymentMode.UPI_INTENT);
                    upiView.arrow.animateDown();
                }

                break;
            }
            case 1: {
                UpiView upiView = (UpiView) target;
                // The raw list of UPI app entries that is handed to the dialog.
                ArrayList upiInfo = (ArrayList) extra;
                PaymentSession session = upiView.paymentSession;
                CashfreeNativeCheckoutActivity activity = (CashfreeNativeCheckoutActivity) upiView.host;
                // Any dialog still showing is dismissed before the field is replaced, so at most
                // one apps dialog stays on screen.
                if (activity.upiAppsDialog != null && activity.upiAppsDialog.isShowing()) {
                    activity.upiAppsDialog.dismiss();
                }

                activity.upiAppsDialog = new UpiAppsDialog(activity, upiInfo, session, activity.theme, new CheckoutDispatcher(activity, 3));
                activity.upiAppsDialog.show();
                break;
            }
            case 2: {
                CartProductActivity activity = (CartProductActivity) target;
                TextView timeView = (TextView) extra;
                // -1 means no date has been chosen yet.
                if (activity.selectedDay == -1) {
                    activity.showToast(activity.getResources().getString(R.string.please_select_date));
                } else {
                    Calendar calendar = Calendar.getInstance();
                    // GregorianCalendar takes a zero-based month, the same scale as Calendar.MONTH
                    // used below. Its time fields are zero, so a later date opens the picker at
                    // 00:00, shown as 12:00 AM.
                    Calendar selectedCalendar = new GregorianCalendar(activity.selectedYear, activity.selectedMonth, activity.selectedDay);
                    int currentHour;
                    int currentMinute;
                    // For today (or an earlier date) the picker starts at the current time
                    if (activity.selectedDay <= calendar.get(Calendar.DAY_OF_MONTH) && activity.selectedMonth <= calendar.get(Calendar.MONTH) && activity.selectedYear <= calendar.get(Calendar.YEAR)) {
                        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                        currentMinute = calendar.get(Calendar.MINUTE);
                    } else {
                        currentHour = selectedCalendar.get(Calendar.HOUR_OF_DAY);
                        currentMinute = selectedCalendar.get(Calendar.MINUTE);
                    }

                    // false selects a 12-hour picker. The listener receives the current-time
                    // calendar, not selectedCalendar.
                    new TimePickerDialog(activity, new CartTimeSetListener(activity, calendar, timeView), currentHour, currentMinute, false).show();
                }
                break;
            }
            case 3: {
                CartProductActivity activity = (CartProductActivity) target;
                SelectionDialog dialog = (SelectionDialog) extra;
                // The date is checked before the time, so when neither is set only the date
                // message appears.
                if (activity.selectedDay == -1) {
                    activity.showToast(activity.getString(R.string.select_date_for_delivery));
                } else if (activity.selectedHour == -1) {
                    activity.showToast(activity.getString(R.string.select_time_for_delivery));
                } else {
                    // scheduleFlag is set before refreshCartSummary so the refresh sees the new
                    // value.
                    activity.scheduleFlag = 1;
                    activity.refreshCartSummary();
                    // The dialog closes only after a complete schedule; after either message it
                    // stays open.
                    dialog.dismiss();
                }
                break;
            }
            case 4: {
                CityViewHolder holder = (CityViewHolder) target;
                AutoLocationItem item = (AutoLocationItem) extra;
                CitySelectionBridge bridge = holder.adapter.listener;
                // If the adapter has no listener, the click does nothing.
                if (bridge != null) {
                    CitySelectionActivity activity = bridge.activity;
                    activity.showProgressDialog();
                    // The progress dialog is shown and dismissed around this call on the same
                    // thread.
                    CitySelectionActivity.saveAutoLocation(activity, item, "", "");
                    activity.dismissProgressDialog();
                    Intent intent = new Intent(activity, DashboardActivity.class);
                    activity.startActivity(intent);
                    // finishAffinity finishes this activity and those below it in the task, so
                    // pressing back from the dashboard does not return to city selection.
                    activity.finishAffinity();
                }
                break;
            }
            case 5: {
                // Clears the applied filters and reloads the first page
                ProductListActivity activity = (ProductListActivity) target;
                SelectionDialog filterDialog = (SelectionDialog) extra;
                activity.showProgressDialog();
                // A new list replaces the old one instead of clearing it, so any other holder of
                // the old list keeps its contents.
                activity.filterList = new ArrayList<>();
                activity.isFilterApplied = false;
                activity.filterKey = "";
                activity.filterValue = "";
                activity.selectedFilterPosition = -1;
                // Returns the filter icon tint to the secondary color, matching the cleared filter
                // state.
                ImageViewCompat.setImageTintList(activity.binding.ivFilter,
                        ColorStateList.valueOf(activity.getResources().getColor(R.color.secondary)));
                // Set before loadProducts is called, so that call sees page 1.
                activity.currentPage = 1;
                activity.loadProducts();
                filterDialog.dismiss();
                break;
            }
            case 6: {
                RestaurantProductHolder viewHolder = (RestaurantProductHolder) target;
                RestaurantProductItem productItem = (RestaurantProductItem) extra;
                CallbackDispatcher dispatcher = viewHolder.adapter.dispatcher;
                if (dispatcher != null) {
                    ArrayList<ImageItem> images = productItem.getImageItems();
                    String name = productItem.getName();
                    // A null image list becomes an empty one, so the gallery still opens.
                    ArrayList<ImageItem> imageItems = images == null ? new ArrayList<>() : images;
                    // dispatcher.target must be a RestaurantDetailsActivity or this cast fails.
                    AppUtils.showGalleryDialog((RestaurantDetailsActivity) dispatcher.target, name, imageItems, 0);
                }

                break;
            }
            default: {
                app.dispatch.DeferredAction wrapper = (app.dispatch.DeferredAction) target;
                int action = wrapper.kind;
                Object callback = wrapper.target;
                // Kind 23 refetches locations for the city screen with a CallbackDispatcher of
                // kind 5; any other kind reloads the home dashboard. Both branches need the
                // wrapped target to be a CallbackDispatcher.
                if (action == 23) {
                    BaseActivity activity = (CitySelectionActivity) ((CallbackDispatcher) callback).target;
                    activity.showProgressDialog();
                    ApiClient.getService().getLocations().enqueue(new CallbackDispatcher(5, activity));
                } else {
                    ((HomeFragment) ((CallbackDispatcher) callback).target).loadDashboard();
                }
                break;
            }
        }

    }
}
