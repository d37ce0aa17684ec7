/*
 * Binds each product line of an order to a card in a RecyclerView list. onCreateViewHolder
 * inflates one card layout, looks up each child view it needs and wraps them in an
 * ItemOrderProductBinding held by a ProductViewHolder. onBindViewHolder then reads the
 * OrderProductItem at that position from the items list and fills in name, price, extras, charges,
 * tax, image, gift wrap, note and, for status 5, the rating views. The adapter only reads items,
 * so callers fill or replace it, and the status given at construction stays fixed for the
 * adapter's life.
 */
package app.orderdetails;

import images.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.constants.UiHelpers;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;

import ui.binding.ItemOrderProductBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.pocketmall.user.R;
import store.pocketmall.user.models.ImageItem;
import store.pocketmall.user.models.OrderExtrasItem;
import store.pocketmall.user.models.OrderProductItem;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;

/**
 * Every row uses the same view type and layout, and every holder it creates is a
 * ProductViewHolder, which onBindViewHolder relies on when it casts.
 */
public final class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, look up strings and load images; the constructor takes the order
     * details activity itself as this context.
     */
    public final Context context;
    public final CallbackDispatcher listener;
    /**
     * A raw list read by getItemCount and onBindViewHolder; each element is cast to
     * OrderProductItem when bound, so an element of any other type fails with ClassCastException
     * only at bind time. Replacing or changing it does not redraw rows by itself; the usual
     * RecyclerView notify calls trigger rebinding.
     */
    public ArrayList items = new ArrayList();
    /**
     * Order status; onBindViewHolder only compares it with 5, the value the tracking callback
     * pairs with its delivered text, to decide whether to touch the rating views.
     */
    public final int status;

    public OrderDetailsAdapter(OrderDetailsActivity context, CallbackDispatcher listener, int status) {
        this.context = context;
        this.listener = listener;
        this.status = status;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder builds only ProductViewHolder instances, and
        // the holder's adapter is the one that created it, so items, context and status are read
        // through it.
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        OrderDetailsAdapter orderDetailsAdapter = productViewHolder.adapter;
        OrderProductItem item = (OrderProductItem) orderDetailsAdapter.items.get(position);
        ItemOrderProductBinding itemOrderProductBinding = productViewHolder.binding;
        itemOrderProductBinding.tvProductTitle.setText(item.getName());
        Context context = orderDetailsAdapter.context;
        // The unit price is formatted with at most two fraction digits and trailing zeros dropped,
        // so 12.5 shows as "12.5" and 40.0 as "40"; the format string's first slot gets that text
        // and its second gets the quantity.
        itemOrderProductBinding.tvNewPriceWithQuantity.setText(String.format(context.getString(R.string.price_with_quantity), new DecimalFormat("##,##,###.##").format(item.getPrice()), item.getQty()));
        // Names and amounts of the extras are gathered in one pass; a null extras list leaves both
        // empty, so the extras block is hidden below.
        ArrayList extraNames = new ArrayList();
        double extrasTotal = 0.0;
        if (item.getExtrasList() != null) {
            Iterator<OrderExtrasItem> it = item.getExtrasList().iterator();
            double runningTotal = 0.0;
            while (it.hasNext()) {
                OrderExtrasItem next = it.next();
                extraNames.add(next.getName());
                // Example: extras A at 20.0 and B at 15.5 give the label "A, B" and a total of
                // 35.5 before formatting.
                runningTotal += next.getTotalAmount();
            }
            extrasTotal = runningTotal;
        }
        if (extraNames.isEmpty()) {
            itemOrderProductBinding.llExtras.setVisibility(View.GONE);
        } else {
            itemOrderProductBinding.llExtras.setVisibility(View.VISIBLE);
            itemOrderProductBinding.tvExtras.setText(TextUtils.join(", ", extraNames));
            itemOrderProductBinding.tvExtrasTotalPrice.setText(AppUtils.formatPrice(extrasTotal));
        }
        // The old price view is hidden on every bind; nothing in this adapter shows it.
        itemOrderProductBinding.tvOldPrice.setVisibility(View.GONE);
        // Only a charge of exactly 0.0 hides the line; the text is set either way, so a recycled
        // row never keeps another item's amount.
        itemOrderProductBinding.tvPackingCharge.setVisibility(item.getPackingCharge() == 0.0 ? View.GONE : View.VISIBLE);
        itemOrderProductBinding.tvPackingCharge.setText(context.getString(R.string.packing_charge_value, AppUtils.formatPrice(item.getPackingCharge())));
        // A GST amount of exactly 0.0 shows the included wording; any other amount shows the
        // item's GST percentage and the formatted amount, for example 18.0 and 36.0.
        itemOrderProductBinding.tvGST.setText(item.getGst() == 0.0 ? context.getString(R.string.GST_value, context.getString(R.string.included)) : context.getString(R.string.GST_pr_value_value, Double.valueOf(item.getGstPercentage()), AppUtils.formatPrice(item.getGst())));
        // Variant name, capacity and unit go to a shared helper that writes the customization
        // text.
        UiHelpers.setPriceText(itemOrderProductBinding.tvProductCustomizationValue, item.getVariantName(), item.getCapacity(), item.getUnit());
        // The line total is unit price times quantity only; extras and packing charge are shown
        // separately and not added, so 120.0 times 3 gives 360.0 before formatting.
        itemOrderProductBinding.tvFinalPrice.setText(AppUtils.formatPrice(item.getPrice() * item.getQty()));
        // A null or empty image list falls back to the placeholder drawable; otherwise only the
        // first image's photo is loaded.
        if (item.getImagesList() == null || item.getImagesList().size() <= 0) {
            itemOrderProductBinding.ivProduct.setImageResource(R.drawable.ic_logo_placeholder);
        } else {
            ImageLoader.load(context, ((ImageItem) item.getImagesList().get(0)).getPhoto(), itemOrderProductBinding.ivProduct);
        }
        // Gift wrap shows only when the flag equals 1; any other value, including 0, hides it.
        itemOrderProductBinding.llGiftWrap.setVisibility(item.getIsGiftWrap() == 1 ? View.VISIBLE : View.GONE);
        // TextUtils.isEmpty treats both a null note and an empty one as absent.
        if (TextUtils.isEmpty(item.getNote())) {
            itemOrderProductBinding.tvNote.setVisibility(View.GONE);
        } else {
            itemOrderProductBinding.tvNote.setVisibility(View.VISIBLE);
            itemOrderProductBinding.tvNote.setText(String.format(context.getString(R.string.note_details), item.getNote()));
        }
        // For status 5, a rating above zero replaces the rate prompt with that rating on the bar,
        // while zero or less shows the prompt and hides the bar.
        if (orderDetailsAdapter.status == 5) {
            if (item.getReview().getRating() > 0.0d) {
                itemOrderProductBinding.tvRateProduct.setVisibility(View.GONE);
                itemOrderProductBinding.ratingBarProduct.setVisibility(View.VISIBLE);
                itemOrderProductBinding.ratingBarProduct.setRating((float) item.getReview().getRating());
            } else {
                itemOrderProductBinding.tvRateProduct.setVisibility(View.VISIBLE);
                itemOrderProductBinding.ratingBarProduct.setVisibility(View.GONE);
            }
        }
        // Listeners are rebuilt on each bind so they carry this row's current position. The
        // third argument differs per view (0, 1, 2).
        itemOrderProductBinding.ivExtrasInfo.setOnClickListener(new ProductItemClickListener(productViewHolder, position, 0));
        itemOrderProductBinding.tvRateProduct.setOnClickListener(new ProductItemClickListener(productViewHolder, position, 1));
        itemOrderProductBinding.ivProduct.setOnClickListener(new ProductItemClickListener(productViewHolder, position, 2));
    }

    /**
     * viewType is ignored; every row gets the same card layout and the same holder type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the root's layout parameters be resolved.
        View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.item_order_details, viewGroup, false);
        // missingId holds the ID of the view being looked up next, so if a lookup returns null the
        // exception below names the first absent view in this fixed order.
        int missingId = R.id.ivExtrasInfo;
        AppCompatImageView ivExtrasInfo = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivExtrasInfo);
        if (ivExtrasInfo != null) {
            missingId = R.id.ivProduct;
            AppCompatImageView ivProduct = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivProduct);
            if (ivProduct != null) {
                missingId = R.id.llExtras;
                LinearLayoutCompat llExtras = (LinearLayoutCompat) ViewBindings.findChildViewById(viewInflate, R.id.llExtras);
                if (llExtras != null) {
                    missingId = R.id.llGiftWrap;
                    LinearLayoutCompat llGiftWrap = (LinearLayoutCompat) ViewBindings.findChildViewById(viewInflate, R.id.llGiftWrap);
                    if (llGiftWrap != null) {
                        missingId = R.id.ratingBarProduct;
                        MaterialRatingBar ratingBarProduct = (MaterialRatingBar) ViewBindings.findChildViewById(viewInflate, R.id.ratingBarProduct);
                        if (ratingBarProduct != null) {
                            missingId = R.id.tvExtras;
                            AppCompatTextView tvExtras = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvExtras);
                            if (tvExtras != null) {
                                missingId = R.id.tvExtrasTotalPrice;
                                TextView tvExtrasTotalPrice = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvExtrasTotalPrice);
                                if (tvExtrasTotalPrice != null) {
                                    missingId = R.id.tvFinalPrice;
                                    AppCompatTextView tvFinalPrice = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvFinalPrice);
                                    if (tvFinalPrice != null) {
                                        missingId = R.id.tvGST;
                                        AppCompatTextView tvGST = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvGST);
                                        if (tvGST != null) {
                                            missingId = R.id.tvNewPriceWithQuantity;
                                            AppCompatTextView tvNewPriceWithQuantity = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvNewPriceWithQuantity);
                                            if (tvNewPriceWithQuantity != null) {
                                                missingId = R.id.tvNote;
                                                AppCompatTextView tvNote = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvNote);
                                                if (tvNote != null) {
                                                    missingId = R.id.tvOldPrice;
                                                    AppCompatTextView tvOldPrice = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvOldPrice);
                                                    if (tvOldPrice != null) {
                                                        missingId = R.id.tvPackingCharge;
                                                        AppCompatTextView tvPackingCharge = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvPackingCharge);
                                                        if (tvPackingCharge != null) {
                                                            missingId = R.id.tvProductCustomizationValue;
                                                            AppCompatTextView tvProductCustomizationValue = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvProductCustomizationValue);
                                                            if (tvProductCustomizationValue != null) {
                                                                missingId = R.id.tvProductTitle;
                                                                TextView tvProductTitle = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tvProductTitle);
                                                                if (tvProductTitle != null) {
                                                                    missingId = R.id.tvRateProduct;
                                                                    AppCompatTextView tvRateProduct = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvRateProduct);
                                                                    if (tvRateProduct != null) {
                                                                        // All sixteen child views were found; the root is
                                                                        // cast to CardView, so the layout's root element has
                                                                        // to be one.
                                                                        return new ProductViewHolder(this, new ItemOrderProductBinding((CardView) viewInflate, ivExtrasInfo, ivProduct, llExtras, llGiftWrap, ratingBarProduct, tvExtras, tvExtrasTotalPrice, tvFinalPrice, tvGST, tvNewPriceWithQuantity, tvNote, tvOldPrice, tvPackingCharge, tvProductCustomizationValue, tvProductTitle, tvRateProduct));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the saved ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
