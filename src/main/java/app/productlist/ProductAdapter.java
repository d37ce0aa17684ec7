/*
 * Binds product rows in a RecyclerView list: onCreateViewHolder inflates the row layout and
 * resolves each required child view into a binding, and onBindViewHolder fills that binding from
 * the product at the given position. Products with variants show rating, price, the variant count
 * and cart controls, with quantities summed from cart storage; products without variants show only
 * the title, image and veg marker. Each bind sets every visibility and listener again, since
 * holders are recycled across products. Taps go through ItemClickListener to the shared listener,
 * which gets the row's position at tap time.
 */
package app.productlist;

import util.ViewInflater;

import images.ImageLoader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import app.constants.UiHelpers;
import app.media.AppUtils;

import ui.binding.ItemOtherProductBinding;

import store.pocketmall.user.R;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.ProductVariantItem;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;

/**
 * Product rows. Add and quantity controls appear only when AppUtils.allTrue(vendorActive, vendorOnline)
 * holds; otherwise both stay hidden.
 */
public final class ProductAdapter extends ListAdapter<ProductItem, ProductViewHolder> {

    /**
     * One shared diff callback instance, ready to pass to the constructor; the class holds no
     * state.
     */
    public static final ProductItemDiffCallback diffCallback = new ProductItemDiffCallback();
    public final Context context;
    /**
     * Receives row, add and minus taps; ItemClickListener reads it at click time and skips the
     * call when it is null.
     */
    public final ProductItemListener listener;
    /**
     * Read on every bind; assigning them redraws nothing by itself, so rows already on screen keep
     * their controls until they are bound again.
     */
    public boolean vendorOnline, vendorActive;

    /**
     * The callback argument, not the static diffCallback, is the one the list differ uses.
     */
    public ProductAdapter(ProductItemDiffCallback callback, Context context, ProductItemListener listener) {
        super(callback);
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_other_product, parent, false);
        int missingId;
        // missingId always holds the ID being looked up, so a null result that breaks out of the
        // block names the right view in the exception below.
        lookup:
        {
            missingId = R.id.flAddQuantity;
            FrameLayout addQuantity = ViewBindings.findChildViewById(view, R.id.flAddQuantity);
            if (addQuantity == null) break lookup;
            missingId = R.id.flMinusQuantity;
            FrameLayout minusQuantity = ViewBindings.findChildViewById(view, R.id.flMinusQuantity);
            if (minusQuantity == null) break lookup;
            missingId = R.id.ivAdd;
            AppCompatImageView ivAdd = ViewBindings.findChildViewById(view, R.id.ivAdd);
            if (ivAdd == null) break lookup;
            missingId = R.id.ivMinus;
            // ivMinus and rlProductVariant are only checked for presence; neither is passed to the
            // binding.
            if (ViewBindings.findChildViewById(view, R.id.ivMinus) == null) break lookup;
            missingId = R.id.ivProduct;
            AppCompatImageView ivProduct = ViewBindings.findChildViewById(view, R.id.ivProduct);
            if (ivProduct == null) break lookup;
            missingId = R.id.ivStar;
            AppCompatImageView ivStar = ViewBindings.findChildViewById(view, R.id.ivStar);
            if (ivStar == null) break lookup;
            missingId = R.id.ivVegNonVeg;
            AppCompatImageView ivVegNonVeg = ViewBindings.findChildViewById(view, R.id.ivVegNonVeg);
            if (ivVegNonVeg == null) break lookup;
            missingId = R.id.llPrice;
            LinearLayoutCompat llPrice = ViewBindings.findChildViewById(view, R.id.llPrice);
            if (llPrice == null) break lookup;
            missingId = R.id.llQuantityCounter;
            LinearLayoutCompat llQuantityCounter = ViewBindings.findChildViewById(view, R.id.llQuantityCounter);
            if (llQuantityCounter == null) break lookup;
            missingId = R.id.llRatingHolder;
            LinearLayoutCompat llRatingHolder = ViewBindings.findChildViewById(view, R.id.llRatingHolder);
            if (llRatingHolder == null) break lookup;
            missingId = R.id.llRatings;
            LinearLayoutCompat llRatings = ViewBindings.findChildViewById(view, R.id.llRatings);
            if (llRatings == null) break lookup;
            missingId = R.id.rlProductVariant;
            if (ViewBindings.findChildViewById(view, R.id.rlProductVariant) == null) break lookup;
            missingId = R.id.tvAdd;
            AppCompatTextView tvAdd = ViewBindings.findChildViewById(view, R.id.tvAdd);
            if (tvAdd == null) break lookup;
            missingId = R.id.tvCustomizable;
            TextView tvCustomizable = ViewBindings.findChildViewById(view, R.id.tvCustomizable);
            if (tvCustomizable == null) break lookup;
            missingId = R.id.tvDiscount;
            AppCompatTextView tvDiscount = ViewBindings.findChildViewById(view, R.id.tvDiscount);
            if (tvDiscount == null) break lookup;
            missingId = R.id.tvNewPrice;
            AppCompatTextView tvNewPrice = ViewBindings.findChildViewById(view, R.id.tvNewPrice);
            if (tvNewPrice == null) break lookup;
            missingId = R.id.tvOldPrice;
            AppCompatTextView tvOldPrice = ViewBindings.findChildViewById(view, R.id.tvOldPrice);
            if (tvOldPrice == null) break lookup;
            missingId = R.id.tvOutOfStock;
            TextView tvOutOfStock = ViewBindings.findChildViewById(view, R.id.tvOutOfStock);
            if (tvOutOfStock == null) break lookup;
            missingId = R.id.tvProductCapacityWithUnit;
            TextView tvProductCapacityWithUnit = ViewBindings.findChildViewById(view, R.id.tvProductCapacityWithUnit);
            if (tvProductCapacityWithUnit == null) break lookup;
            missingId = R.id.tvQuantity;
            AppCompatTextView tvQuantity = ViewBindings.findChildViewById(view, R.id.tvQuantity);
            if (tvQuantity == null) break lookup;
            missingId = R.id.tvStarRating;
            TextView tvStarRating = ViewBindings.findChildViewById(view, R.id.tvStarRating);
            if (tvStarRating == null) break lookup;
            missingId = R.id.tvTitleProduct;
            TextView tvTitleProduct = ViewBindings.findChildViewById(view, R.id.tvTitleProduct);
            if (tvTitleProduct == null) break lookup;
            missingId = R.id.tvTotalRatings;
            AppCompatTextView tvTotalRatings = ViewBindings.findChildViewById(view, R.id.tvTotalRatings);
            if (tvTotalRatings == null) break lookup;

            // The layout root must be a CardView; any other root type throws ClassCastException
            // here.
            CardView root = (CardView) view;
            ItemOtherProductBinding binding = new ItemOtherProductBinding(root, addQuantity, minusQuantity, ivAdd,
                    ivProduct, ivStar, ivVegNonVeg, llPrice, llQuantityCounter, llRatingHolder, llRatings, tvAdd,
                    tvCustomizable, tvDiscount, tvNewPrice, tvOldPrice, tvOutOfStock, tvProductCapacityWithUnit,
                    tvQuantity, tvStarRating, tvTitleProduct, tvTotalRatings);
            // The holder keeps this adapter, which bind and click code use to reach the list,
            // context and listener.
            return new ProductViewHolder(this, binding);
        }
        // Reached only through a break, when a required child view is absent from the inflated
        // layout.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // position is the bind-time index into the adapter's current list.
        ProductItem product = holder.adapter.getCurrentList().get(position);
        ItemOtherProductBinding binding = holder.binding;

        binding.tvTitleProduct.setText(product.getName());

        // Only the first image of the product is loaded.
        if (!product.getImageItems().isEmpty()) {
            ImageLoader.load(holder.adapter.context, product.getImageItems().get(0).getPhoto(), binding.ivProduct);
        } else {
            // No picture: the placeholder, not the last product this row showed.
            Glide.with(holder.adapter.context).clear(binding.ivProduct);
        }

        // Needs at least one category, because an empty category list throws here; the first
        // category's ID keys the cart lookup below.
        int categoryId = product.getProductCategoryItems().get(0).getId();
        if (product.getProductVariants() != null && !product.getProductVariants().isEmpty()) {
            // The displayed variant; its stock and prices drive the add button and the price lines
            // below.
            ProductVariantItem variant = AppUtils.getSelectedVariant(product);
            binding.llRatings.setVisibility(View.VISIBLE);
            binding.llPrice.setVisibility(View.VISIBLE);
            binding.tvProductCapacityWithUnit.setVisibility(View.VISIBLE);
            // Sums cart quantities over all variants and writes each variant's quantity back onto
            // the model. Example: two variants with 2 and 3 in the cart give quantity 5, so the
            // counter shows 5 and the Add label hides.
            int quantity = 0;
            for (ProductVariantItem productVariantItem : product.getProductVariants()) {
                productVariantItem.setVariantQuantity(CartQuantityCalculator.getCartQuantity(product.getId(), AppUtils.getCartPrefKey(categoryId), productVariantItem.getId()));
                quantity += productVariantItem.getVariantQuantity();
            }

            // Rating and review count come from the product, not from the variant.
            UiHelpers.bindRating(binding.tvStarRating, binding.ivStar, (AppCompatTextView) binding.tvTotalRatings, product.getRatingItem().getAvgRating(), product.getRatingItem().getTotalReviews());

            // One variant hides the count; with three variants the format string gets 2, the
            // number beyond the displayed one.
            if (product.getProductVariants().size() == 1) {
                binding.tvCustomizable.setVisibility(View.GONE);
            } else {
                binding.tvCustomizable.setText(String.format(holder.adapter.context.getString(R.string.value_more_product_variants), product.getProductVariants().size() - 1));
                binding.tvCustomizable.setVisibility(View.VISIBLE);
            }

            // Add is greyed when stock is managed (isQtyManage 1) and the cart already holds every
            // available unit: 4 available with 4 in the cart is grey, 4 with 3 is the primary
            // colour. Both branches set the background, so a recycled row never keeps the other
            // style.
            int colorId;
            if (variant.getIsQtyManage() == 1 && variant.getAvailableQty() <=
                    variant.getVariantQuantity()) {
                binding.flAddQuantity.setBackground(ContextCompat.getDrawable(holder.adapter.context, R.drawable.btn_rounded_square_stroke_grey_color_4));
                colorId = R.color.grey;
            } else {
                binding.flAddQuantity.setBackground(ContextCompat.getDrawable(holder.adapter.context, R.drawable.btn_rounded_square_stroke_cake_color_4));
                colorId = R.color.colorPrimary;
            }

            // Tints the plus icon with the colour chosen for the border.
            binding.ivAdd.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(holder.adapter.context, colorId)));

            // The capacity line is built from the selected variant's name, capacity and unit.
            UiHelpers.setPriceText(binding.tvProductCapacityWithUnit, variant.getName(), variant.getCapacity(), variant.getUnit());

            UiHelpers.bindPriceWithDiscount((AppCompatTextView) binding.tvOldPrice, (AppCompatTextView) binding.tvNewPrice, binding.tvDiscount, variant.getOldPrice(), variant.getPrice());

            // With quantity 0 only the Add label shows; otherwise the counter shows the summed
            // quantity and Add hides.
            if (AppUtils.allTrue(holder.adapter.vendorActive, holder.adapter.vendorOnline)) {
                if (quantity == 0) {
                    binding.llQuantityCounter.setVisibility(View.GONE);

                    binding.tvAdd.setVisibility(View.VISIBLE);
                } else {
                    binding.llQuantityCounter.setVisibility(View.VISIBLE);
                    ((AppCompatTextView) binding.tvQuantity).setText(String.valueOf(quantity));

                    binding.tvAdd.setVisibility(View.GONE);
                }
            } else {
                binding.llQuantityCounter.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
            }
        } else {
            // Products without variants hide price, rating, capacity, the variant count and all
            // cart controls.
            binding.tvCustomizable.setVisibility(View.GONE);
            binding.llQuantityCounter.setVisibility(View.GONE);
            binding.tvAdd.setVisibility(View.GONE);
            binding.llRatings.setVisibility(View.GONE);
            binding.llPrice.setVisibility(View.GONE);
            binding.tvProductCapacityWithUnit.setVisibility(View.GONE);
        }

        // The marker is hidden first and resource stays 0 for any isVeg other than 1 or 2, so
        // setImageResource(0) leaves no image and a recycled row never keeps a stale icon.
        int resource = 0;
        binding.ivVegNonVeg.setVisibility(View.GONE);
        if (product.getIsVeg() == 1) {
            binding.ivVegNonVeg.setVisibility(View.VISIBLE);
            resource = R.drawable.ic_veg;
        } else if (product.getIsVeg() == 2) {
            binding.ivVegNonVeg.setVisibility(View.VISIBLE);
            resource = R.drawable.ic_non_veg;
        }
        binding.ivVegNonVeg.setImageResource(resource);

        // Listeners are rebuilt on every bind; each reads the row's position when tapped. Codes: 0
        // row, 1 Add label, 2 add button, 3 minus.
        holder.itemView.setOnClickListener(new ItemClickListener(holder, position, 0));
        binding.tvAdd.setOnClickListener(new ItemClickListener(holder, position, 1));
        binding.flAddQuantity.setOnClickListener(new ItemClickListener(holder, position, 2));
        binding.flMinusQuantity.setOnClickListener(new ItemClickListener(holder, position, 3));
    }
}
