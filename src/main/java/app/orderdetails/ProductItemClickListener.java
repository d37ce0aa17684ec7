/*
 * Handles taps on an order product row, with the action chosen when the listener was made picking
 * the outcome. Action 0 opens a bottom sheet listing the product's extras with prices, action 1
 * starts a product rating request, and any other value opens the product's image gallery. Each
 * path reaches the screen through the adapter's CallbackDispatcher target, cast to
 * OrderDetailsActivity. It then indexes activity.products by the stored position, so that list
 * must still hold the tapped row.
 */
package app.orderdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import store.pocketmall.user.R;
import store.pocketmall.user.models.OrderExtrasItem;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;

public final class ProductItemClickListener implements View.OnClickListener {

    public final int action;
    public final ProductViewHolder holder;
    /**
     * Row position fixed when the listener was made; it is not re-read at tap time.
     */
    public final int position;

    public ProductItemClickListener(ProductViewHolder holder, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        switch (this.action) {

            case 0 -> {
                CallbackDispatcher listener = this.holder.adapter.listener;

                // With no dispatcher set, the tap does nothing.
                if (listener != null) {

                    OrderDetailsActivity activity = (OrderDetailsActivity) listener.target;

                    ArrayList<OrderExtrasItem> extrasOrderItems = activity.products.get(position).getExtrasList();
                    BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTransparentTheme);
                    dialog.setContentView(R.layout.dialog_order_extras_info);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                    TextView tvProductTitle = dialog.findViewById(R.id.tvProductTitle);
                    LinearLayout llExtrasContainer = dialog.findViewById(R.id.llExtrasContainer);

                    tvProductTitle.setText(activity.products.get(position).getName());

                    for (OrderExtrasItem extra : extrasOrderItems) {

                        // Rows are inflated without a parent, so the layout params and the 8-pixel
                        // top and bottom margins are set by hand before each row is added.
                        View itemView = activity.getLayoutInflater().inflate(R.layout.item_show_info, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 8, 0, 8);
                        itemView.setLayoutParams(layoutParams);

                        TextView tvName = itemView.findViewById(R.id.tvName);
                        TextView tvPrice = itemView.findViewById(R.id.tvPrice);

                        tvName.setText(extra.getName());
                        tvPrice.setText(AppUtils.formatPrice(extra.getPrice()));

                        llExtrasContainer.addView(itemView);
                    }


                    dialog.show();

                }
            }

            case 1 -> {
                CallbackDispatcher listener = this.holder.adapter.listener;

                if (listener != null) {

                    OrderDetailsActivity activity = (OrderDetailsActivity) listener.target;

                    // The tapped row is recorded on the activity before the rating request is
                    // made.
                    activity.selectedPosition = position;

                    // Request code 3 is sent with the product id, order id, name and the first
                    // image's photo, or null when the product has no images.
                    activity.requestAction(3, activity.products.get(position).getId(), activity.orderDetail.getId(), activity.products.get(position).getName(), !activity.products.get(position).getImagesList().isEmpty() ? activity.products.get(position).getImagesList().get(0).getPhoto() : null, OrderDetailsActivity.REQUEST_RATE_PRODUCT);

                }
            }

            default -> {
                CallbackDispatcher listener = this.holder.adapter.listener;

                if (listener != null) {
                    OrderDetailsActivity activity = (OrderDetailsActivity) listener.target;
                    // The gallery opens at the first image.
                    AppUtils.showGalleryDialog(activity.context, activity.products.get(this.position).getName(), activity.products.get(this.position).getImagesList(), 0);
                }
            }
        }
    }
}
