/*
 * Handles the results of the cart screen's network calls, and the type field picks the branch: 0
 * places an order, 1 reports errors and then refreshes the summary, and any other value verifies
 * the cart. Placing an order stores the order id on the activity. It then either clears the saved
 * cart, posts events and opens the payment status screen, or builds a Cashfree drop checkout and
 * hands it to PaymentManager. Verifying the cart writes the returned VerifyCart, delivery charge
 * and items onto the activity. It then recomputes and redraws the price summary, delivery-charge
 * rows, address panel and schedule panel from that shared state.
 */
package store.pocketmall.user.ui.cart;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.CFPaymentComponent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.base.BaseActivity;
import app.constants.UiHelpers;
import org.greenrobot.eventbus.EventBus;
import util.ViewInflater;
import payment.PaymentManager;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.models.BaseResponse;
import store.pocketmall.user.models.CartProductItem;
import store.pocketmall.user.models.PlaceOrderResponse;
import store.pocketmall.user.models.ProductExtrasItem;
import store.pocketmall.user.models.VerifyCart;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;
import app.media.AppUtils;

/**
 * Implements the raw Callback type, so each body is cast by hand, first to BaseResponse and then
 * to the inner model the type expects (PlaceOrderResponse or VerifyCart).
 */
public final class CartResponseCallback implements Callback {

    /**
     * 0 means place order, 1 means refresh summary, and every other value is treated as verify
     * cart; no value is rejected.
     */
    public final int type;
    public final CartProductActivity activity;

    public CartResponseCallback(CartProductActivity cartProductActivity, final int type) {
        this.type = type;
        activity = cartProductActivity;
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        // Only the place-order branch dismisses the progress dialog before reporting the error;
        // the other two only pass the throwable to handleError.
        final BaseActivity baseActivity = activity;

        switch (type) {

            case 0: // HANDLE PLACE ORDER
                baseActivity.dismissProgressDialog();
                baseActivity.handleError(t);
                break;

            case 1:
                baseActivity.handleError(t);
                break;

            default: // HANDLE VERIFY-CART
                baseActivity.handleError(t);
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {

        final CartProductActivity cartActivity = activity;

        switch (type) {

            case 0: // HANDLE PLACE ORDER
                cartActivity.dismissProgressDialog();
                // Runs before the success check, so an error response is reported even when
                // nothing below runs.
                cartActivity.handleResponseError(response, true);
                // All three checks must pass before the casts below. A successful call with no
                // body or no inner response ends here with only the dialog dismissed.
                if (response.isSuccessful() && response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                    final PlaceOrderResponse baseOrderResponse = (PlaceOrderResponse) ((BaseResponse) response.body()).getResponse();
                    // Set on the activity before branching, so the order id is there on both the
                    // direct path and the checkout path.
                    cartActivity.orderId = baseOrderResponse.getOrderId();

                    // WITH selectedPaymentTypeId EQUAL TO 1 NO PAYMENT SHEET OPENS: THE CART IS SAVED, LISTENERS
                    // ARE NOTIFIED AND THE STATUS SCREEN OPENS DIRECTLY. ANY OTHER VALUE OPENS THE
                    // DROP CHECKOUT.
                    if (UiHelpers.selectedPaymentTypeId == 1) {

                        // Removes the saved cart under the key for this activity's cart type
                        // before the status screen opens.
                        CartQuantityCalculator.clear(AppUtils.getCartPrefKey(cartActivity.getCartType()));

                        // Posts NotifyEvent codes 3, 4 and 8 on the default EventBus to whatever
                        // subscribers are registered.
                        EventBus.getDefault().post(new NotifyEvent(3));
                        EventBus.getDefault().post(new NotifyEvent(4));
                        EventBus.getDefault().post(new NotifyEvent(8));

                        // The order id is passed to the status screen as EXTRA_ORDER_ID; this
                        // activity is left running.
                        cartActivity.startActivity(new Intent(cartActivity, PaymentStatusActivity.class)
                                .putExtra("EXTRA_ORDER_ID", baseOrderResponse.getOrderId()));

                    } else {

                        final CFSession cfSession;
                        try {
                            // The session uses the Cashfree order id and token from the response,
                            // not orderId, and targets the production environment; build() can
                            // throw CFException, which the catch below handles.
                            cfSession = new CFSession.CFSessionBuilder()
                                    .setEnvironment(CFSession.Environment.PRODUCTION)
                                    .setOrderId(baseOrderResponse.getCFOrderID())
                                    .setOrderToken(baseOrderResponse.getCFOrderToken())
                                    .build();

                            // The checkout sheet offers only the card and UPI modes.
                            final CFPaymentComponent cfPaymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                                    .build();

                            // The theme uses fixed hex colours for the navigation bar, the buttons
                            // and both text levels.
                            final CFTheme cfTheme = new CFTheme.CFThemeBuilder()
                                    .setNavigationBarBackgroundColor("#d63133")
                                    .setNavigationBarTextColor("#ffffff")
                                    .setButtonBackgroundColor("#d63133")
                                    .setButtonTextColor("#ffffff")
                                    .setPrimaryTextColor("#000000")
                                    .setSecondaryTextColor("#000000")
                                    .build();

                            final CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                    .setSession(cfSession)
                                    .setCFNativeCheckoutUITheme(cfTheme)
                                    .setCFUIPaymentModes(cfPaymentComponent)
                                    .build();

                            // Hands the checkout and the activity to PaymentManager; the payment
                            // result does not come back through this callback.
                            PaymentManager.getInstance().doPayment(cartActivity, cfDropCheckoutPayment);
                        } catch (CFException e) {
                            e.printStackTrace();
                            // NO CHECKOUT CAN OPEN: THE PLACED ORDER GOES ON AS AFTER A FAILED
                            // PAYMENT.
                            cartActivity.onPaymentFailure(null, baseOrderResponse.getCFOrderID());
                        }
                    }
                }
                break;

            case 1:
                cartActivity.handleResponseError(response, true);
                // The summary is refreshed whatever the response status, after any error has been
                // reported.
                cartActivity.refreshCartSummary();
                break;

            default: // HANDLE VERIFY-CART
                cartActivity.handleResponseError(response, true);
                if (response.isSuccessful()) {
                    // A SUCCESSFUL EMPTY BODY OR INNER RESPONSE LEAVES cartItems AS THEY WERE AND
                    // ONLY REFRESHES THE EMPTY STATE FROM THEM.
                    if (response.body() == null || ((BaseResponse) response.body()).getResponse() == null) {
                        cartActivity.updateEmptyState(cartActivity.cartItems.size() == 0);

                    } else {
                        final VerifyCart verifyCartResponse = (VerifyCart) ((BaseResponse) response.body()).getResponse();
                        // verifyCart and deliveryChargeAmount are set before any view work,
                        // because the code below reads both back from the activity.
                        cartActivity.verifyCart = verifyCartResponse;
                        cartActivity.deliveryChargeAmount = verifyCartResponse.getDeliveryCharge();

                        // VALID CART
                        final VerifyCart verifyCart = cartActivity.verifyCart;

                        if (!verifyCart.isValid()) {

                            // DISABLE CHECKOUT IN CASE OF INVALID CART
                            cartActivity.contentBinding.placeOrderButton.setClickable(false);
                            // The disabled look is both setClickable(false) and a grey tint; the
                            // valid branch restores both, so the two must always change together.
                            cartActivity.contentBinding.placeOrderButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.grey_500)));

                            if (!TextUtils.isEmpty(verifyCart.getMessage())) {
                                // SHOW MESSAGE IN CASE CART IS IN-VALID
                                cartActivity.contentBinding.errorLayout.setVisibility(View.VISIBLE);
                                cartActivity.contentBinding.errorText.setText(verifyCart.getMessage());
                            } else {
                                // HIDE ERROR VIEW IF NO MESSAGE TO BE SHOWN TO IN-VALID CART
                                cartActivity.contentBinding.errorLayout.setVisibility(View.GONE);
                            }

                            // SCROLL TO TOP FOR ANY ERROR NOTIFICATIONS IN CART
                            cartActivity.contentBinding.scrollView.scrollTo(0, 0);

                        } else {

                            // ENABLE CHECKOUT IN CASE OF VALID CART
                            cartActivity.contentBinding.errorLayout.setVisibility(View.GONE);
                            cartActivity.contentBinding.placeOrderButton.setClickable(true);
                            cartActivity.contentBinding.placeOrderButton.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red_btn)));
                        }

                        if (!TextUtils.isEmpty(verifyCart.getWarningMessage())) {
                            // SHOW WARNING MESSAGE, IF ANY
                            cartActivity.contentBinding.warningLayout.setVisibility(View.VISIBLE);
                            cartActivity.contentBinding.warningText.setText(verifyCart.getWarningMessage());
                        } else {
                            // HIDE WARNING VIEW IF NO MESSAGE TO BE SHOWN
                            cartActivity.contentBinding.warningLayout.setVisibility(View.GONE);
                        }

                        // The divider shows only when the delivery charge is exactly zero; any
                        // other value hides it.
                        cartActivity.contentBinding.deliveryChargeDivider.setVisibility(cartActivity.verifyCart.getDeliveryCharge() == 0.D ? View.VISIBLE : View.GONE);

                        // URGENT DELIVERY CHARGES
                        if (verifyCartResponse.getUrgentDeliveryCharge().isUrgentDeliveryEnabled()) {
                            cartActivity.contentBinding.urgentDeliveryLayout.setVisibility(View.VISIBLE);
                            // The urgent charge is formatted as a price and placed into the
                            // applicable_changes_value template.
                            cartActivity.contentBinding.urgentDeliveryText.setText(String.format(cartActivity.getString(R.string.applicable_changes_value),
                                    AppUtils.formatPrice(verifyCartResponse.getUrgentDeliveryCharge().getUrgentDeliveryCharge())));
                        } else {
                            cartActivity.contentBinding.urgentDeliveryLayout.setVisibility(View.GONE);
                        }

                        // ADDING ALL AVAILABLE CART PRODUCTS
                        cartActivity.cartItems = new ArrayList<>();
                        // The fresh list is also handed to the adapter, so the adapter and the
                        // activity share one list; notifyDataSetChanged redraws all rows.
                        cartActivity.cartItems.addAll(verifyCartResponse.getCartProductItemsList());
                        cartActivity.cartAdapter.items = cartActivity.cartItems;
                        cartActivity.cartAdapter.notifyDataSetChanged();

                        if (cartActivity.cartItems.size() == 0) {
                            // An empty item list skips the whole summary block and only switches
                            // to the empty state.
                            cartActivity.updateEmptyState(true);

                        } else {

                            // count tallies prescription items and itemCount sums quantities.
                            // subtotal is the amount at current prices plus add-ons, and maxPrice
                            // is the same total at the higher of the old and current price.
                            int count = 0;
                            int itemCount = 0;
                            double subtotal = 0.D;
                            double maxPrice = 0.D;

                            for (CartProductItem cartProductItem : cartActivity.cartItems) {

                                // Example: price 80, old price 100, quantity 2 and one add-on of
                                // 10 x 1. subtotal gains 160 + 10 = 170 and maxPrice gains 200 +
                                // 10 = 210, so the discount shown later is 40.
                                subtotal += (cartProductItem.getPrice() * cartProductItem.getQuantity());

                                // ADDITIONAL CHARGES FROM ADD-ONS
                                double additionalCharges = 0.D;
                                // Add-ons count only when extras exist, are valid and list at
                                // least one add-on; otherwise additionalCharges stays 0.
                                if (cartProductItem.getCartExtras() != null &&
                                        cartProductItem.getCartExtras().isValid() &&
                                        !cartProductItem.getCartExtras().getAddOns().isEmpty()) {
                                    for (ProductExtrasItem extras : cartProductItem.getCartExtras().getAddOns()) {
                                        additionalCharges += (extras.getPrice() * extras.getQty());
                                    }
                                }
                                subtotal += additionalCharges;

                                // Add-ons go into both sums at the same value, so they never
                                // change the discount.
                                maxPrice += ((Math.max(cartProductItem.getOldPrice(), cartProductItem.getPrice()) * cartProductItem.getQuantity()) + additionalCharges);
                                itemCount += cartProductItem.getQuantity();

                                // Only a flag of exactly 1 counts as a prescription item.
                                if (cartProductItem.getIsPrescription() == 1)
                                    count++;
                            }

                            // hasPrescription also gates the one-time sticky prescription
                            // animation in CartScrollListener.
                            cartActivity.hasPrescription = count != 0;
                            cartActivity.contentBinding.prescriptionLayout.setVisibility(cartActivity.hasPrescription ? View.VISIBLE : View.GONE);

                            cartActivity.contentBinding.itemCountText.setText(String.valueOf(itemCount));
                            // The subtotal row shows maxPrice, the amount before discount, while
                            // extrasText shows the discounted subtotal.
                            cartActivity.contentBinding.subtotalText.setText(AppUtils.formatPrice(maxPrice));

                            // With non-negative quantities, maxPrice is never below subtotal, so
                            // the discount is zero or positive; zero is shown as --.
                            final double discount = (maxPrice - subtotal);
                            cartActivity.contentBinding.discountText.setText(discount > 0.D ? "-".concat(AppUtils.formatPrice(discount)) : "--");
                            cartActivity.contentBinding.extrasText.setText(AppUtils.formatPrice(subtotal));

                            final double totalGST = verifyCartResponse.getTotalGST();
                            // A GST total of exactly zero is shown as the included string instead
                            // of a price.
                            cartActivity.contentBinding.gstText.setText(totalGST == 0.D ? cartActivity.getString(R.string.included) : AppUtils.formatPrice(verifyCartResponse.getTotalGST()));

                            cartActivity.contentBinding.packingChargeText.setText(AppUtils.formatPrice(verifyCartResponse.getTotalPackingCharge()));

                            // deliveryChargeLayout is hidden again just below on both branches, so
                            // only the text set here differs between them.
                            if (cartActivity.deliveryChargeAmount == 0.D) {
                                cartActivity.contentBinding.deliveryChargeText.setText(R.string.free);
                                cartActivity.contentBinding.deliveryChargeLayout.setVisibility(View.GONE);

                            } else {
                                cartActivity.contentBinding.deliveryChargeText.setText(AppUtils.formatPrice(cartActivity.deliveryChargeAmount));
                            }

                            // The breakdown goes into deliveryChargesContainer instead, and the
                            // container is emptied first so that repeated verify responses do not
                            // stack duplicate rows.
                            cartActivity.contentBinding.deliveryChargeLayout.setVisibility(View.GONE);
                            cartActivity.contentBinding.deliveryChargesContainer.removeAllViews();

                            // INFLATING DELIVERY-CHARGES LAYOUT
                            View deliveryChargesLayout = cartActivity.getLayoutInflater().inflate(R.layout.item_delivery_charge_info, null);
                            deliveryChargesLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            // These belong to the standard row; price is filled only at the end,
                            // once the extra charges below are known.
                            final TextView name = deliveryChargesLayout.findViewById(R.id.tvName);
                            final TextView price = deliveryChargesLayout.findViewById(R.id.tvPrice);

                            name.setText(R.string.standard_delivery_charges);
                            cartActivity.contentBinding.deliveryChargesContainer.addView(deliveryChargesLayout);

                            // Sum of the extra delivery charges that get their own rows; it is
                            // subtracted from the total delivery charge to give the standard part.
                            double totalAdditionalCharges = 0.D;

                            // ADDING TIME-CHARGES LAYOUT
                            if (cartActivity.verifyCart.getTimeBasedDeliveryChargeItem().isTimeBasedChargeApplicable()) {
                                // Each block adds its charge here only when it also adds its row,
                                // so the shown rows and the subtraction stay in step.
                                totalAdditionalCharges += cartActivity.verifyCart.getTimeBasedDeliveryChargeItem().getTimeBasedCharge();

                                View timeDeliveryChargesLayout = cartActivity.getLayoutInflater().inflate(R.layout.item_delivery_charge_info, null);
                                timeDeliveryChargesLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                final TextView timeName = timeDeliveryChargesLayout.findViewById(R.id.tvName);
                                final TextView timePrice = timeDeliveryChargesLayout.findViewById(R.id.tvPrice);

                                timeName.setText(R.string.time_based_charge);

                                // A zero charge on a shown row reads as free rather than as a zero
                                // price.
                                if (cartActivity.verifyCart.getTimeBasedDeliveryChargeItem().getTimeBasedCharge() == 0.D) {
                                    timePrice.setText(R.string.free);
                                } else {
                                    timePrice.setText(AppUtils.formatPrice(cartActivity.verifyCart.getTimeBasedDeliveryChargeItem().getTimeBasedCharge()));
                                }

                                cartActivity.contentBinding.deliveryChargesContainer.addView(timeDeliveryChargesLayout);
                            }

                            // SPECIAL-CONDITIONS DELIVERY CHARGE, IF APPLICABLE
                            if (cartActivity.verifyCart.getSpecialCondition().isSpecialCondition()) {
                                totalAdditionalCharges += cartActivity.verifyCart.getSpecialCondition().getSpecialConditionDeliveryCharge();

                                // INFLATING DELIVERY-CHARGES LAYOUT
                                View condDeliveryChargesLayout = cartActivity.getLayoutInflater().inflate(R.layout.item_delivery_charge_info, null);
                                condDeliveryChargesLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                final TextView condName = condDeliveryChargesLayout.findViewById(R.id.tvName);
                                final TextView condPrice = condDeliveryChargesLayout.findViewById(R.id.tvPrice);

                                // The row label is the server's special-condition text rather than
                                // a string resource.
                                condName.setText(cartActivity.verifyCart.getSpecialCondition().getSpecialConditionText());

                                if (cartActivity.verifyCart.getSpecialCondition().getSpecialConditionDeliveryCharge() == 0.D) {
                                    condPrice.setText(R.string.free);
                                } else {
                                    condPrice.setText(AppUtils.formatPrice(cartActivity.verifyCart.getSpecialCondition().getSpecialConditionDeliveryCharge()));
                                }

                                cartActivity.contentBinding.deliveryChargesContainer.addView(condDeliveryChargesLayout);
                            }

                            // URGENT DELIVERY CHARGES, IF APPLICABLE
                            if (cartActivity.urgentFlag == 1) {
                                // The urgent and scheduled rows depend on the activity's
                                // urgentFlag and scheduleFlag, not on flags in the response.
                                totalAdditionalCharges += cartActivity.verifyCart.getUrgentDeliveryCharge().getUrgentDeliveryCharge();

                                // INFLATING DELIVERY-CHARGES LAYOUT
                                View condDeliveryChargesLayout = cartActivity.getLayoutInflater().inflate(R.layout.item_delivery_charge_info, null);
                                condDeliveryChargesLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                final TextView condName = condDeliveryChargesLayout.findViewById(R.id.tvName);
                                final TextView condPrice = condDeliveryChargesLayout.findViewById(R.id.tvPrice);

                                condName.setText(R.string.urgent_delivery);

                                if (cartActivity.verifyCart.getUrgentDeliveryCharge().getUrgentDeliveryCharge() == 0.D) {
                                    condPrice.setText(R.string.free);
                                } else {
                                    condPrice.setText(AppUtils.formatPrice(cartActivity.verifyCart.getUrgentDeliveryCharge().getUrgentDeliveryCharge()));
                                }

                                cartActivity.contentBinding.deliveryChargesContainer.addView(condDeliveryChargesLayout);
                            }

                            // SCHEDULE-DELIVERY CHARGES, IF APPLICABLE
                            if (cartActivity.scheduleFlag == 1) {
                                // scheduleFlag is read here before the schedule section below may
                                // change it, so a change made there shows in these rows only on
                                // the next verify response.
                                totalAdditionalCharges += cartActivity.verifyCart.getScheduleDeliveryChargeItem().getScheduleDeliveryChargeApplied();

                                // INFLATING DELIVERY-CHARGES LAYOUT
                                View condDeliveryChargesLayout = cartActivity.getLayoutInflater().inflate(R.layout.item_delivery_charge_info, null);
                                condDeliveryChargesLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                final TextView condName = condDeliveryChargesLayout.findViewById(R.id.tvName);
                                final TextView condPrice = condDeliveryChargesLayout.findViewById(R.id.tvPrice);

                                condName.setText(R.string.scheduled_delivery);

                                if (cartActivity.verifyCart.getScheduleDeliveryChargeItem().getScheduleDeliveryChargeApplied() == 0.D) {
                                    condPrice.setText(R.string.free);
                                } else {
                                    condPrice.setText(AppUtils.formatPrice(cartActivity.verifyCart.getScheduleDeliveryChargeItem().getScheduleDeliveryChargeApplied()));
                                }

                                cartActivity.contentBinding.deliveryChargesContainer.addView(condDeliveryChargesLayout);
                            }

                            // SHOW CHARGES CONTAINER
                            cartActivity.contentBinding.deliveryChargesContainer.setVisibility(View.VISIBLE);

                            // CHANGE THE STANDARD DELIVERY CHARGES VALUE, IF VALID
                            double finalStandardDeliveryCharges = cartActivity.verifyCart.getDeliveryCharge();
                            // Example: a delivery charge of 60 with a time-based 10 and an urgent
                            // 20 leaves 60 - 30 = 30 for the standard row. A charge of 0 or less
                            // is shown as it is, with no subtraction.
                            if (cartActivity.verifyCart.getDeliveryCharge() > 0.D) {
                                finalStandardDeliveryCharges = cartActivity.verifyCart.getDeliveryCharge() - totalAdditionalCharges;
                            }

                            if (finalStandardDeliveryCharges == 0.D) {
                                // IF FREE, SAY FREE [:)]
                                price.setText(R.string.free);
                            } else {
                                // ADD CHARGES
                                price.setText(AppUtils.formatPrice(finalStandardDeliveryCharges));
                            }

                            // Total and payable both show the server's total amount, not a sum
                            // computed here.
                            cartActivity.contentBinding.totalText.setText(AppUtils.formatPrice(cartActivity.verifyCart.getTotalAmount()));
                            cartActivity.contentBinding.payableText.setText(AppUtils.formatPrice(cartActivity.verifyCart.getTotalAmount()));

                            cartActivity.contentBinding.savingsLayout.setVisibility(discount > 0.D ? View.VISIBLE : View.GONE);

                            // Percent example: subtotal 170 and maxPrice 210 give 100 - 80.95 =
                            // 19.05, which the # pattern rounds to 19, shown as 19%.
                            if (discount > 0.D) {
                                cartActivity.contentBinding.savingsText.setText(AppUtils.formatPrice(discount)
                                        .concat(" (").concat(new DecimalFormat("#")
                                                .format(100.D - (subtotal * 100.D / maxPrice))
                                                .concat("%)")));
                            }

                            // The address panel follows the saved preference flag; the address
                            // type defaults to null when it is missing from preferences.
                            if (AppPreferences.preferences.getBoolean("PREF_IS_USER_ADDRESS_SELECTED", false)) {

                                cartActivity.contentBinding.addressText.setText(AppUtils.getSelectedAddress());
                                cartActivity.contentBinding.addressLayout.setVisibility(View.VISIBLE);
                                cartActivity.contentBinding.addressEmptyLayout.setVisibility(View.GONE);
                                cartActivity.contentBinding.addressText.setVisibility(View.VISIBLE);
                                cartActivity.contentBinding.addressTypeText.setText(AppPreferences.getString("PREF_USER_SELECTED_ADDRESS_TYPE", null));

                            } else {

                                cartActivity.contentBinding.addressLayout.setVisibility(View.GONE);
                                cartActivity.contentBinding.addressEmptyLayout.setVisibility(View.VISIBLE);
                                cartActivity.contentBinding.addressText.setVisibility(View.GONE);
                            }

                            // CHECK FOR SCHEDULE-DELIVERY STATUS
                            if (verifyCartResponse.getScheduleDeliveryChargeItem() != null &&
                                    verifyCartResponse.getScheduleDeliveryChargeItem().isScheduleDelivery()) {

                                cartActivity.contentBinding.scheduleLayout.setVisibility(View.VISIBLE);

                                // CHECK FOR SCHEDULE-DELIVERY VALIDITY
                                if (!verifyCartResponse.getScheduleDeliveryChargeItem().isValid() &&
                                        !TextUtils.isEmpty(verifyCartResponse.getScheduleDeliveryChargeItem().getMessage())) {

                                    // An invalid schedule with a message turns scheduling off and
                                    // resets every date and time field to -1, so the next branch's
                                    // selectedDay check fails until a new date is picked.
                                    cartActivity.contentBinding.scheduleErrorText.setText(verifyCartResponse.getScheduleDeliveryChargeItem().getMessage());
                                    cartActivity.scheduleFlag = 0;

                                    cartActivity.contentBinding.scheduleDateLayout.setVisibility(View.GONE);
                                    cartActivity.contentBinding.scheduleSelectLayout.setVisibility(View.VISIBLE);
                                    cartActivity.contentBinding.scheduleInfoLayout.setVisibility(View.GONE);
                                    cartActivity.contentBinding.scheduleErrorText.setVisibility(View.VISIBLE);

                                    cartActivity.selectedDay = -1;
                                    cartActivity.selectedMonth = -1;
                                    cartActivity.selectedYear = -1;
                                    cartActivity.selectedHour = -1;
                                    cartActivity.selectedMinute = -1;

                                } else if (verifyCartResponse.getScheduleDeliveryChargeItem().isValid() && cartActivity.selectedDay != -1) {

                                    // Reached only for a valid schedule with a chosen day; an
                                    // invalid schedule with an empty message leaves this panel as
                                    // it was.
                                    cartActivity.scheduleFlag = 1;

                                    // Builds day-month-year hour: from the stored fields, with 1
                                    // added to the zero-based month; for example, day 5 and stored
                                    // month 0 start the string as 5-1-. buildDateTime is given the
                                    // minute and ":00" to finish it.
                                    final String dateTime = ViewInflater.buildDateTime(new StringBuilder().append(cartActivity.selectedDay).append("-").append(cartActivity.selectedMonth + 1).append("-").append(cartActivity.selectedYear).append(" ").append(cartActivity.selectedHour).append(":"), cartActivity.selectedMinute, ":00");

                                    // Parsed with Locale.US; the pattern ends at the minutes, and
                                    // parse stops there, so any trailing text is not read.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
                                    try {
                                        Date date = dateFormat.parse(dateTime);

                                        // The date is re-formatted for display in the device
                                        // locale with a 12-hour clock.
                                        cartActivity.contentBinding.deliveryDateText.setText(String.format("%s%s", cartActivity.getString(R.string.will_be_delivered_on_value),
                                                new SimpleDateFormat("EEE, d MMM yyyy, hh:mm aaa", Locale.getDefault()).format(date)));

                                        cartActivity.contentBinding.scheduleInfoLayout.setVisibility(View.VISIBLE);
                                        cartActivity.contentBinding.scheduleSelectLayout.setVisibility(View.GONE);
                                        cartActivity.contentBinding.scheduleDateLayout.setVisibility(View.VISIBLE);
                                        cartActivity.contentBinding.scheduleErrorText.setVisibility(View.GONE);

                                    } catch (ParseException pe) {
                                        // On a parse failure the panels keep their earlier
                                        // visibility, while scheduleFlag has already been set to
                                        // 1.
                                        pe.printStackTrace();
                                    }
                                }

                            } else {
                                cartActivity.contentBinding.scheduleLayout.setVisibility(View.GONE);
                            }
                        }

                        // Runs for every body that holds a response, including the empty-items
                        // branch that already set the empty state.
                        cartActivity.updateEmptyState(cartActivity.cartItems.size() == 0);
                    }
                }
                break;
        }
    }
}
