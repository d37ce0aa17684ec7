/*
 * Shows a vendor's products in a RecyclerView. onCreateViewHolder inflates the row layout, looks
 * up each required child view and packs them into a VendorItemBinding, failing at once if one is
 * absent. onBindViewHolder fills the title, first image, first variant's price and discount, and
 * rating from the ProductItem at the position, and attaches a click listener carrying that
 * position and the code 11. The products list starts empty; getItemCount and every bind read it
 * directly.
 */
package app.vendor.ui;

import app.constants.UiHelpers;
import app.dispatch.ItemClickListener;
import binder.ProductsBinder;
import images.ImageLoader;
import util.ViewInflater;
import ui.binding.VendorItemBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import store.pocketmall.user.R;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.ProductVariantItem;

public final class VendorProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    public final Context context;
    public final ProductsBinder listener;
    /**
     * Not final and read at bind time by position, so its contents decide what each row shows.
     */
    public ArrayList<ProductItem> products;

    public VendorProductAdapter(Context context, ProductsBinder listener) {
        this.products = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_vendor_product_list, parent, false);
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null it names the first absent view; a missing ivStar, for instance, leaves it at
        // R.id.ivStar.
        int missingId = R.id.ivProduct;
        AppCompatImageView productImage = ViewBindings.findChildViewById(view, R.id.ivProduct);
        if (productImage != null) {
            missingId = R.id.ivStar;
            AppCompatImageView starImage = ViewBindings.findChildViewById(view, R.id.ivStar);
            if (starImage != null) {
                missingId = R.id.llPrice;
                LinearLayout priceHolder = ViewBindings.findChildViewById(view, R.id.llPrice);
                if (priceHolder != null) {
                    missingId = R.id.llRatingHolder;
                    LinearLayoutCompat ratingHolder = ViewBindings.findChildViewById(view,
                            R.id.llRatingHolder);
                    if (ratingHolder != null) {
                        missingId = R.id.tvDiscount;
                        TextView discountView = ViewBindings.findChildViewById(view, R.id.tvDiscount);
                        if (discountView != null) {
                            missingId = R.id.tvNewPrice;
                            TextView newPriceView = ViewBindings.findChildViewById(view, R.id.tvNewPrice);
                            if (newPriceView != null) {
                                missingId = R.id.tvOldPrice;
                                TextView oldPriceView = ViewBindings.findChildViewById(view, R.id.tvOldPrice);
                                if (oldPriceView != null) {
                                    missingId = R.id.tvStarRating;
                                    TextView starRatingView = ViewBindings.findChildViewById(view,
                                            R.id.tvStarRating);
                                    if (starRatingView != null) {
                                        missingId = R.id.tvTitleProduct;
                                        TextView titleView = ViewBindings.findChildViewById(view,
                                                R.id.tvTitleProduct);
                                        if (titleView != null) {
                                            // The cast assumes the layout's root view is a
                                            // CardView.
                                            CardView root = (CardView) view;
                                            VendorItemBinding binding = new VendorItemBinding(root, productImage,
                                                    starImage, priceHolder, ratingHolder, discountView, newPriceView,
                                                    oldPriceView, starRatingView, titleView);
                                            return new ProductViewHolder(this, binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup failed; the resource name turns the numeric id into a
        // readable message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        VendorProductAdapter adapter = holder.adapter;
        ProductItem item = adapter.products.get(position);
        VendorItemBinding binding = holder.binding;
        ((TextView) binding.titleView).setText(item.getName());
        // Only the first image is loaded. With an empty image list no load is started, and the
        // placeholder replaces what the row showed before.
        if (!item.getImageItems().isEmpty()) {
            String photo = item.getImageItems().get(0).getPhoto();
            AppCompatImageView productImage = binding.productImage;
            ImageLoader.load(adapter.context, photo, productImage);
        } else {
            Glide.with(adapter.context).clear(binding.productImage);
        }
        // With a null or empty variant list, the whole price block is hidden with GONE, which also
        // frees its space.
        if (item.getProductVariants() != null && !item.getProductVariants().isEmpty()) {
            ProductVariantItem variant = item.getProductVariants().get(0);
            ((LinearLayout) binding.priceHolder).setVisibility(View.VISIBLE);
            UiHelpers.bindPriceWithDiscount((TextView) binding.oldPriceView, binding.newPriceView, binding.discountView,
                    variant.getOldPrice(), variant.getPrice());
            // For example an old price of 200 and a price of 150 give 100 - 75 = 25, so the badge
            // shows, while equal prices give 0 and hide it. An old price of 0 yields negative
            // infinity or NaN, and both fail the test, so the badge is hidden. INVISIBLE keeps the
            // badge's space in the row.
            double oldPrice = variant.getOldPrice();
            // The discount badge is only shown when the price is below the old price
            int visibility = 100.0 - variant.getPrice() * 100.0 / oldPrice > 0.0 ? View.VISIBLE : View.INVISIBLE;
            binding.discountView.setVisibility(visibility);
        } else {
            ((LinearLayout) binding.priceHolder).setVisibility(View.GONE);
        }
        // The rating row appears only for an average above 0; otherwise GONE hides it, including
        // any text set for a previous item.
        double avgRating = item.getRatingItem().getAvgRating();
        View ratingHolder = binding.ratingHolder;
        if (avgRating > 0.0) {
            UiHelpers.bindRatingText((TextView) binding.starRatingView, item.getRatingItem().getAvgRating(),
                    item.getRatingItem().getTotalReviews());
            ((LinearLayoutCompat) ratingHolder).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayoutCompat) ratingHolder).setVisibility(View.GONE);
        }
        // A new listener is made on each bind, and the position it carries is fixed at bind time.
        holder.itemView.setOnClickListener(new ItemClickListener(position, 11, holder));
    }

    @Override
    public int getItemCount() {
        // The count always follows the current size of products.
        return products.size();
    }
}
