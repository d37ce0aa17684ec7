/*
 * Fills the order details screen from network responses and handles what follows two other
 * requests. One callback instance serves one request, and its type picks the branch. Type 0 loads
 * the full order and binds every section of the screen. Type 1 applies a status change and closes
 * the screen. Type 2 handles a placed order by either going straight to the payment status screen
 * or opening the drop checkout payment flow. All state is written straight into the activity's
 * public fields (orderDetail, adapter, products, orderId, binding), which the activity and the
 * product click listeners read later, so type 1 needs a type 0 response to have filled orderDetail
 * first.
 */
package app.orderdetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.ui.api.CFDropCheckoutPayment;
import com.cashfree.pg.ui.api.CFPaymentComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.constants.UiHelpers;
import org.greenrobot.eventbus.EventBus;
import app.media.AppUtils;
import payment.PaymentManager;
import store.pocketmall.user.R;
import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.BaseResponse;
import store.pocketmall.user.models.OrderDetail;
import store.pocketmall.user.models.OrderProductItem;
import store.pocketmall.user.models.OrderStatusResponse;
import store.pocketmall.user.models.PlaceOrderResponse;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.models.events.OrderUpdateStatus;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;
import store.pocketmall.user.ui.payment.PaymentStatusActivity;

public final class OrderDetailsCallback implements Callback {

    /**
     * Branch selector for onResponse: 0, 1 and 2 have their own handling, and any other value only
     * runs handleResponseError; onFailure treats all values alike.
     */
    public final int type;
    /**
     * Owning screen; every result is written into its fields and views rather than returned.
     */
    public final OrderDetailsActivity activity;

    public OrderDetailsCallback(OrderDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Every type, including unknown ones, hands the throwable to handleError in the same way, so a
     * failure never reaches the response branches.
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull Throwable t) {

        switch (type) {
            case 0 -> this.activity.handleError(t);
            case 1 -> this.activity.handleError(t);
            case 2 -> this.activity.handleError(t);
            default -> this.activity.handleError(t);
        }

    }

    /**
     * Each branch calls handleResponseError first, for every response, and only then reads the
     * body. A body is used only when the call succeeded, the body is non-null and its wrapped
     * response is non-null; otherwise the views are left as they were.
     */
    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {

        switch (type) {

            case 0 -> {

                this.activity.handleResponseError(response, true);

                if (response.isSuccessful() && response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {

                    // The wrapped payload is cast to OrderDetail, so the request behind type 0
                    // must return that shape or the cast throws.
                    this.activity.orderDetail = (OrderDetail) ((BaseResponse<?>) response.body()).getResponse();

                    // A new adapter and layout manager are attached on every detail response,
                    // replacing any earlier ones; the adapter's items are assigned further down
                    // from the order's product list.
                    this.activity.adapter = new OrderDetailsAdapter(this.activity, this.activity.dispatcher, this.activity.orderDetail.getStatus());
                    this.activity.binding.rvProducts.setLayoutManager(new LinearLayoutManager(this.activity));
                    this.activity.binding.rvProducts.setAdapter(this.activity.adapter);

                    try {

                        // Server timestamps are parsed as "yyyy-MM-dd HH:mm:ss" in the US locale
                        // and shown as weekday, day, month, year and 12-hour time in the device
                        // locale. A ParseException only logs and leaves the date view as it was.
                        // The same steps repeat for the scheduled and delivered dates.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        Date date = simpleDateFormat.parse(this.activity.orderDetail.getCreatedAt());

                        if (date != null) {
                            this.activity.binding.tvOrderDate.setText(new SimpleDateFormat("EEE, d MMM yyyy, hh:mm aaa", Locale.getDefault()).format(date));
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Status 4 drives both the delivery-completed layout and the OTP block.
                    boolean isDeliveredCompleted = this.activity.orderDetail.getStatus() == 4;

                    this.activity.binding.layoutDeliveryCompleted.setVisibility(isDeliveredCompleted ? View.VISIBLE : View.GONE);
                    this.activity.binding.layoutReorder.setVisibility(this.activity.orderDetail.isReorder() ? View.VISIBLE : View.GONE);
                    this.activity.binding.tvReorderMessage.setText(this.activity.orderDetail.getReorderMessage());

                    // The OTP block needs status 4 and a non-zero OTP. tvOtp is filled either way,
                    // so a zero OTP is set as the text "0" but stays hidden.
                    if (isDeliveredCompleted && this.activity.orderDetail.getOTP() != 0) {
                        this.activity.binding.layoutOtp.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.binding.layoutOtp.setVisibility(View.GONE);
                    }

                    this.activity.binding.tvOtp.setText(String.valueOf(this.activity.orderDetail.getOTP()));

                    // A total GST of exactly 0 shows the "included" string instead of a formatted
                    // zero price.
                    if (this.activity.orderDetail.getTotalGST() == 0) {
                        this.activity.binding.tvGst.setText(this.activity.getString(R.string.included));
                    } else {
                        this.activity.binding.tvGst.setText(AppUtils.formatPrice(this.activity.orderDetail.getTotalGST()));
                    }

                    this.activity.binding.tvPackingCharge.setText(AppUtils.formatPrice(this.activity.orderDetail.getTotalPackingCharge()));
                    this.activity.binding.cardStatus.setCardBackgroundColor(AppUtils.getCategoryColor(this.activity.orderDetail.getStatus(), this.activity));
                    this.activity.binding.tvDeliveryCharge.setText(AppUtils.formatPrice(this.activity.orderDetail.getDeliveryCharge()));

                    this.activity.binding.tvOrderId.setText(String.format(this.activity.getString(R.string.order_id_number), this.activity.orderDetail.getId()));
                    this.activity.binding.tvShopName.setText(this.activity.orderDetail.getVendorShopName());
                    // The shop phone view is hidden only when the phone is null; an empty string
                    // still leaves it visible.
                    this.activity.binding.tvShopPhone.setVisibility((this.activity.orderDetail.getVendorPhone() != null) ? View.VISIBLE : View.GONE);
                    this.activity.binding.tvShopPhone.setText(this.activity.orderDetail.getVendorPhone());

                    // isOrderCanceled holds for status 7 or 8 and hides the active-order layout.
                    // isPaymentRefund holds for payment status 10, 11 or 12 and later chooses the
                    // refund note for the payment info text.
                    boolean isOrderCanceled = (this.activity.orderDetail.getStatus() == 7 || this.activity.orderDetail.getStatus() == 8);
                    boolean isPaymentRefund = (this.activity.orderDetail.getPaymentStatus() == 10 || this.activity.orderDetail.getPaymentStatus() == 12 || this.activity.orderDetail.getPaymentStatus() == 11);

                    this.activity.binding.layoutOrderActive.setVisibility(isOrderCanceled ? View.GONE : View.VISIBLE);
                    // isPaymentPending needs status 1 together with payment status 1, 5, 7 or 8.
                    // For example, status 1 with payment status 5 shows the payment-pending label
                    // and message instead of the server's status name.
                    boolean isPaymentPending = (this.activity.orderDetail.getStatus() == 1 && (this.activity.orderDetail.getPaymentStatus() == 1 || this.activity.orderDetail.getPaymentStatus() == 7 || this.activity.orderDetail.getPaymentStatus() == 5 || this.activity.orderDetail.getPaymentStatus() == 8));
                    this.activity.binding.tvStatus.setText(isPaymentPending ? this.activity.getResources().getString(R.string.payment_pending) : this.activity.orderDetail.getStatusName());

                    String subPaymentInfo = isPaymentPending ? this.activity.getString(R.string.payment_pending_message) : null;

                    // When payment is not pending and a sub payment type is present, known keys
                    // are swapped for localized names and any other value is shown as it came. The
                    // result is appended directly after the "payment is done via" string. With no
                    // sub type, subPaymentInfo stays null.
                    if (!isPaymentPending) {
                        if (!TextUtils.isEmpty(this.activity.orderDetail.getSubPaymentType())) {

                            String subPaymentTypeName = this.activity.orderDetail.getSubPaymentType();

                            switch (this.activity.orderDetail.getSubPaymentType()) {
                                case "upi" -> subPaymentTypeName = this.activity.getResources().getString(R.string.upi);
                                case "wallet" -> subPaymentTypeName = this.activity.getResources().getString(R.string.wallet);
                                case "credit_card" -> subPaymentTypeName = this.activity.getResources().getString(R.string.credit_card);
                                case "debit_card" -> subPaymentTypeName = this.activity.getResources().getString(R.string.debit_card);
                                case "net_banking" -> subPaymentTypeName = this.activity.getResources().getString(R.string.net_banking);
                                case "Cash on delivery" -> subPaymentTypeName = this.activity.getResources().getString(R.string.cash_on_delivery);
                            }

                            subPaymentInfo = this.activity.getResources().getString(R.string.your_order_payment_is_done_via) + subPaymentTypeName;
                        }
                    }

                    // A refund takes priority over the payment info text, even while payment is
                    // pending. Otherwise the text may be null, which leaves the view empty.
                    this.activity.binding.tvPaymentInfo.setText((isPaymentRefund ? this.activity.orderDetail.getRefundNote() : subPaymentInfo));

                    // With no delivered time, the scheduled section shows only when scheduling is
                    // flagged as 1 and a schedule time exists. Once a delivered time exists, the
                    // scheduled section is hidden and the delivered date takes its place.
                    if (this.activity.orderDetail.getDeliveredAt() == null) {

                        this.activity.binding.layoutDeliveredAt.setVisibility(View.GONE);

                        if (this.activity.orderDetail.getIsScheduledDelivery() == 1 && this.activity.orderDetail.getScheduleDeliveryDateTime() != null) {

                            this.activity.binding.layoutScheduledDelivery.setVisibility(View.VISIBLE);

                            try {

                                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                Date date = simpleDateFormat.parse(this.activity.orderDetail.getScheduleDeliveryDateTime());

                                if (date != null) {
                                    this.activity.binding.tvScheduledDeliveryDate.setText(new SimpleDateFormat("EEE, d MMM yyyy, hh:mm aaa", Locale.getDefault()).format(date));
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            this.activity.binding.layoutScheduledDelivery.setVisibility(View.GONE);
                        }

                    } else {

                        this.activity.binding.layoutScheduledDelivery.setVisibility(View.GONE);
                        this.activity.binding.layoutDeliveredAt.setVisibility(View.VISIBLE);

                        try {

                            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            Date date = simpleDateFormat.parse(this.activity.orderDetail.getDeliveredAt());

                            if (date != null) {
                                this.activity.binding.tvDeliveredDate.setText(new SimpleDateFormat("EEE, d MMM yyyy, hh:mm aaa", Locale.getDefault()).format(date));
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                    // The address is read without a null check, so every order detail response
                    // must carry one.
                    AddressResponse orderAddress = this.activity.orderDetail.getAddress();

                    this.activity.binding.tvAddressLabel.setText(orderAddress.getLabel());
                    this.activity.binding.tvAddressName.setText(orderAddress.getName());

                    // A null landmark drops the middle part, so "houseNo, landmark, address"
                    // becomes "houseNo, address". An empty landmark is not null and still yields
                    // an empty middle part.
                    if (orderAddress.getLandmark() != null) {
                        this.activity.binding.tvAddress.setText(String.format("%s, %s, %s", orderAddress.getHouseNo(), orderAddress.getLandmark(), orderAddress.getAddress()));
                    } else {
                        this.activity.binding.tvAddress.setText(String.format("%s, %s", orderAddress.getHouseNo(), orderAddress.getAddress()));
                    }

                    // The activity and the adapter now share the same list object, which
                    // ProductItemClickListener later indexes by row position.
                    this.activity.products = this.activity.orderDetail.getProducts();
                    this.activity.adapter.items = this.activity.products;
                    this.activity.adapter.notifyDataSetChanged();

                    {

                        // Quantities are summed rather than rows counted: two rows with quantities
                        // 2 and 3 show 5 items.
                        int totalQty = 0;

                        for (OrderProductItem productItem : this.activity.products) {
                            totalQty = totalQty + productItem.getQty();
                        }

                        this.activity.binding.tvItemCount.setText(String.format(this.activity.getString(R.string.no_of_items), totalQty));
                        // The subtotal is amount plus extra charge, so 100 + 20 shows 120. The
                        // total comes from the server's total amount and is not computed from the
                        // parts shown.
                        double subTotalPrice = this.activity.orderDetail.getAmount() + this.activity.orderDetail.getExtraCharge();
                        this.activity.binding.tvSubTotal.setText(AppUtils.formatPrice(subTotalPrice));
                        this.activity.binding.tvTotalAmount.setText(AppUtils.formatPrice(this.activity.orderDetail.getTotalAmount()));

                        if (TextUtils.isEmpty(this.activity.orderDetail.getNote())) {
                            this.activity.binding.layoutNote.setVisibility(View.GONE);
                        } else {
                            this.activity.binding.layoutNote.setVisibility(View.VISIBLE);
                            this.activity.binding.tvNote.setText(this.activity.orderDetail.getNote());
                        }

                        // Status 5 hands the whole order to the activity for its delivered-status
                        // display.
                        if (this.activity.orderDetail.getStatus() == 5) {
                            this.activity.showDeliveredStatus(this.activity.orderDetail);
                        }
                    }

                    // The delivery boy section is only ever made visible here, when the id is
                    // positive; for an id of 0 or below its visibility is not changed.
                    if (this.activity.orderDetail.getDeliveryBoyId() > 0) {

                        this.activity.binding.layoutDeliveryBoy.setVisibility(View.VISIBLE);
                        this.activity.binding.tvDeliveryBoyName.setText(this.activity.orderDetail.getDeliveryBoyName());
                        this.activity.binding.tvDeliveryBoyPhone.setVisibility((this.activity.orderDetail.getDeliveryBoyPhone() != null) ? View.VISIBLE : View.GONE);
                        this.activity.binding.tvDeliveryBoyPhone.setText(this.activity.orderDetail.getDeliveryBoyPhone());

                        if (this.activity.orderDetail.getStatus() == 5) {
                            this.activity.showDeliveryBoyInfo(this.activity.orderDetail);
                        }
                    }

                    // Only hides; otherwise the visibility set above is left as it is
                    boolean hideETA = this.activity.orderDetail.getStatus() == 5 || this.activity.orderDetail.getPaymentStatus() == 3 || this.activity.orderDetail.getPaymentStatus() == 4 || isOrderCanceled || isPaymentRefund || this.activity.orderDetail.getPaymentStatus() == 8 || this.activity.orderDetail.getPaymentStatus() == 6 || this.activity.orderDetail.getStatus() == 6;
                    if (hideETA) {
                        this.activity.binding.layoutEta.setVisibility(View.GONE);
                        // Hiding the delivery boy phone here overrides the visibility chosen from
                        // its null check above.
                        this.activity.binding.tvDeliveryBoyPhone.setVisibility(View.GONE);
                    }
                    // getPrescriptions is read without a null check, so a non-null list is
                    // expected; an empty list hides the section.
                    this.activity.binding.layoutPrescriptions.setVisibility((!this.activity.orderDetail.getPrescriptions().isEmpty() ? View.VISIBLE : View.GONE));

                    // Actions are refreshed only after orderDetail and all views are set. The
                    // content layout is revealed last, so it stays hidden until a usable detail
                    // response arrives.
                    this.activity.updateActions();

                    this.activity.binding.layoutContent.setVisibility(View.VISIBLE);

                }
            }

            case 1 -> {

                this.activity.handleResponseError(response, true);

                if (response.isSuccessful() && response.body() != null && ((BaseResponse<?>) response.body()).getResponse() != null) {

                    // The payload is an OrderStatusResponse. Only its status and status name are
                    // copied onto the order loaded by type 0, so orderDetail must already be set.
                    OrderStatusResponse updateOrderStatus = (OrderStatusResponse) (((BaseResponse<?>) response.body()).getResponse());

                    this.activity.orderDetail.setStatus(updateOrderStatus.getStatus());
                    this.activity.orderDetail.setStatusName(updateOrderStatus.getStatusName());

                    this.activity.binding.tvStatus.setText(this.activity.orderDetail.getStatusName());
                    this.activity.updateActions();

                    // Subscribers on the default EventBus receive the updated order before this
                    // screen finishes.
                    EventBus.getDefault().post(new OrderUpdateStatus(this.activity.orderDetail));
                    this.activity.finish();
                }
            }

            case 2 -> {

                this.activity.handleResponseError(response, true);

                if (response.isSuccessful() && response.body() != null && ((BaseResponse<?>) response.body()).getResponse() != null) {
                    PlaceOrderResponse placeOrderResponse = (PlaceOrderResponse) ((BaseResponse<?>) response.body()).getResponse();
                    // orderId keeps the app's order id, while the payment session below is built
                    // from the separate CF order id and token in the same response.
                    this.activity.orderId = placeOrderResponse.getOrderId();

                    // When UiHelpers.selectedPaymentTypeId is 1, no payment UI opens. Two notify events are
                    // posted and this screen is replaced by the payment status screen for the
                    // returned order id.
                    if (UiHelpers.selectedPaymentTypeId == 1) {
                        EventBus.getDefault().post(new NotifyEvent(4));
                        EventBus.getDefault().post(new NotifyEvent(8));

                        this.activity.finish();
                        this.activity.startActivity(new Intent(this.activity, PaymentStatusActivity.class).putExtra("EXTRA_ORDER_ID", placeOrderResponse.getOrderId()));
                    } else {
                        try {
                            // The session targets the production environment. The drop checkout
                            // offers only card and UPI modes and uses the fixed theme colors
                            // below.
                            CFSession cfSession = new CFSession.CFSessionBuilder()
                                    .setEnvironment(CFSession.Environment.PRODUCTION)
                                    .setOrderId(placeOrderResponse.getCFOrderID())
                                    .setOrderToken(placeOrderResponse.getCFOrderToken())
                                    .build();

                            CFPaymentComponent paymentComponent = new CFPaymentComponent.CFPaymentComponentBuilder()
                                    .add(CFPaymentComponent.CFPaymentModes.CARD)
                                    .add(CFPaymentComponent.CFPaymentModes.UPI)
                                    .build();

                            CFTheme cfTheme = new CFTheme.CFThemeBuilder()
                                    .setNavigationBarBackgroundColor("#d63133")
                                    .setNavigationBarTextColor("#ffffff")
                                    .setButtonBackgroundColor("#d63133")
                                    .setButtonTextColor("#ffffff")
                                    .setPrimaryTextColor("#000000")
                                    .setSecondaryTextColor("#000000")
                                    .build();

                            CFDropCheckoutPayment cfDropCheckoutPayment = new CFDropCheckoutPayment.CFDropCheckoutPaymentBuilder()
                                    .setSession(cfSession)
                                    .setCFNativeCheckoutUITheme(cfTheme)
                                    .setCFUIPaymentModes(paymentComponent)
                                    .build();

                            // If any builder throws CFException, no payment screen opens; the
                            // placed order goes on as after a failed payment.
                            PaymentManager.getInstance().doPayment(this.activity, cfDropCheckoutPayment);

                        } catch (CFException e) {
                            e.printStackTrace();
                            this.activity.onPaymentFailure(null, placeOrderResponse.getCFOrderID());
                        }
                    }
                }
            }

            // Any other type only passes the response to handleResponseError and reads no body.
            default -> this.activity.handleResponseError(response, true);
        }
    }
}
