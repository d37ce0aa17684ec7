/*
 * Shows an order history list where each non-null entry becomes an order row and each null entry
 * becomes a spinner row while the next page loads. getItemViewType maps null to type 1 and
 * anything else to 0. onCreateViewHolder builds an OrderViewHolder or a ProgressViewHolder from
 * that type, and onBindViewHolder fills in amounts, date and status. The item list is shared with
 * its owner, and the scroll listener appends the null placeholder and sets loadingMore.
 */
package app.orderdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.media.AppUtils;
import app.dispatch.ItemClickListener;

import progress.LoadingItemBinding;

import app.binding.ItemOrderBinding;

import store.pocketmall.user.R;
import store.pocketmall.user.models.OrderHistoryItem;

public final class OrdersAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Holds OrderHistoryItem entries, or null for the loading placeholder; positions given to bind
     * and view type index straight into it.
     */
    public final ArrayList items;
    /**
     * Set to true by the scroll listener before a page request so that no second request starts;
     * nothing in this adapter clears it.
     */
    public boolean loadingMore;
    public final OrdersActivityRef host;

    public OrdersAdapter(Context context, OrdersActivityRef host, ArrayList items) {
        super();
        this.context = context;
        this.host = host;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Binds by holder type. Each bind attaches a new ItemClickListener to the view details text,
     * carrying the position, code 17 and the holder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderHolder = (OrderViewHolder) holder;
            OrdersAdapter adapter = orderHolder.adapter;
            OrderHistoryItem order = (OrderHistoryItem) (adapter.items.get(position));
            // The order amount excludes delivery. A total of 120.0 with delivery 20.0 shows 100.0
            // here, 20.0 as delivery and 120.0 as the total.
            ItemOrderBinding binding = orderHolder.binding;
            ((TextView) binding.tvVendorName).setText(String.format(adapter.context.getString(R.string.sold_by_with_data), order.getShopName()));
            ((TextView) binding.tvOrderAmount).setText(AppUtils.formatPrice(order.getTotalAmount() - order.getDeliveryCharge()));
            // Only a charge of exactly zero shows the free label; any other value, even a negative
            // one, is formatted as a price.
            if (order.getDeliveryCharge() != 0.0D) {
                ((TextView) binding.tvDeliveryCharges).setText(AppUtils.formatPrice(order.getDeliveryCharge()));
            } else {
                ((TextView) binding.tvDeliveryCharges).setText(R.string.free);
            }
            ((TextView) binding.tvTotalAmount).setText(AppUtils.formatPrice(order.getTotalAmount()));
            ((TextView) binding.tvOrderId).setText(String.format(adapter.context.getString(R.string.order_id_number), order.getId()));
            String dateString;
            Date date;
            // createdAt must match "yyyy-MM-dd HH:mm:ss". On ParseException the date view is
            // cleared.
            try {
                dateString = order.getCreatedAt();
                // The server's date is parsed in a fixed locale; it is shown in the device's.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                date = simpleDateFormat.parse(dateString);
                ((TextView) binding.tvOrderedDate).setText(new SimpleDateFormat("EEE, d MMM yyyy, hh:mm aaa", Locale.getDefault()).format(date));
            } catch (ParseException e) {
                e.printStackTrace();
                ((TextView) binding.tvOrderedDate).setText(null);
            }

            // Pending payment shows only for status 1 with payment status 1, 3, 4, 6 or 8. Status
            // 1 with payment 3 shows the pending label, but status 2 with payment 3 shows the
            // status name. The text color follows the order status either way.
            boolean paymentPending = order.getStatus() == 1
                    && (order.getPaymentStatus() == 1
                    || order.getPaymentStatus() == 3
                    || order.getPaymentStatus() == 4
                    || order.getPaymentStatus() == 6
                    || order.getPaymentStatus() == 8);
            ((TextView) binding.tvOrderStatus).setText(paymentPending ?
                    adapter.context.getString(R.string.payment_pending) : order.getStatusName());
            ((TextView) binding.tvOrderStatus).setTextColor(AppUtils.getCategoryColor(order.getStatus(), adapter.context));

            ((TextView) binding.tvViewDetails).setOnClickListener(new ItemClickListener(position, 17, orderHolder));
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressBar)(((ProgressViewHolder)holder).binding.progressBar))
                    .setIndeterminate(true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is an order row; every other type gets a spinner row.
        if (viewType == 0) {
            View item = LayoutInflater.from(this.context)
                    .inflate(R.layout.item_my_orders, parent, false);
            // id always holds the view being looked up, so when a lookup returns null the
            // exception names that view; if tvOrderId is missing, the message names tvOrderId.
            int id = R.id.tvDeliveryCharges;
            TextView tvDeliveryCharges = (TextView) ViewBindings.findChildViewById(item, R.id.tvDeliveryCharges);
            if (tvDeliveryCharges != null) {
                id = R.id.tvOrderAmount;
                TextView tvOrderAmount = (TextView) ViewBindings.findChildViewById(item, R.id.tvOrderAmount);
                if (tvOrderAmount != null) {
                    id = R.id.tvOrderId;
                    TextView tvOrderId = (TextView) ViewBindings.findChildViewById(item, R.id.tvOrderId);
                    if (tvOrderId != null) {
                        id = R.id.tvOrderStatus;
                        TextView tvOrderStatus = (TextView) ViewBindings.findChildViewById(item, R.id.tvOrderStatus);
                        if (tvOrderStatus != null) {
                            id = R.id.tvOrderedDate;
                            TextView tvOrderedDate = (TextView) ViewBindings.findChildViewById(item, R.id.tvOrderedDate);
                            if (tvOrderedDate != null) {
                                id = R.id.tvTotalAmount;
                                TextView tvTotalAmount = (TextView) ViewBindings.findChildViewById(item, R.id.tvTotalAmount);
                                if (tvTotalAmount != null) {
                                    id = R.id.tvVendorName;
                                    TextView tvVendorName = (TextView) ViewBindings.findChildViewById(item, R.id.tvVendorName);
                                    if (tvVendorName != null) {
                                        id = R.id.tvViewDetails;
                                        TextView tvViewDetails = (TextView) ViewBindings.findChildViewById(item,
                                                R.id.tvViewDetails);
                                        if (tvViewDetails != null) {
                                            // The item layout's root must be a LinearLayout, or
                                            // this cast throws.
                                            LinearLayout layout = (LinearLayout) item;
                                            // The final 2 is stored as the binding's kind.
                                            ItemOrderBinding order = new ItemOrderBinding(layout, tvDeliveryCharges,
                                                    tvOrderAmount, tvOrderId, tvOrderStatus, tvOrderedDate,
                                                    tvTotalAmount, tvVendorName, tvViewDetails, 2);
                                            return new OrderViewHolder(this, order);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(item.getResources().getResourceName(id));
            throw new NullPointerException(message);
        } else {
            return new ProgressViewHolder(
                    LoadingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry is the loading placeholder and gets type 1; any item gets type 0.
        return this.items.get(position) == null ? 1 : 0;
    }

}
