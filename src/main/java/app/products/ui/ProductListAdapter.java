/*
 * Binds a RecyclerView of products, where each non-null entry of items becomes a product card and
 * each null entry a loading row with an indeterminate progress bar. onCreateViewHolder picks the
 * layout from the view type returned by getItemViewType. onBindViewHolder fills a card from the
 * product's variants, the stored cart quantities and the vendor flags, and decides which of price,
 * rating, add button, quantity counter and out-of-stock label show. Every bind attaches fresh
 * ProductClickListener objects that route taps to the shared CallbackDispatcher. Because rows are
 * recycled, the branches set visibility explicitly rather than relying on layout defaults.
 */
package app.products.ui;

import util.ViewInflater;

import images.ImageLoader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import app.constants.UiHelpers;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;

import progress.LoadingItemBinding;

import store.pocketmall.user.R;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.ProductVariantItem;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;

import ui.binding.ItemOtherProductBinding;

import java.util.ArrayList;

public final class ProductListAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list holding ProductItem entries and null placeholders. getItemCount and getItemViewType
     * read it directly, so any change needs a matching notify call before the list shows it.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * Receives every tap through ProductClickListener, which skips the call when this is null.
     */
    public final CallbackDispatcher listener;

    /**
     * Set to true by ProductListScrollListener when it requests the next page; while it is true,
     * that listener requests nothing further.
     */
    public boolean loading;

    public ProductListAdapter(Context context, CallbackDispatcher listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // A null entry stands for the loading footer.
    @Override
    public int getItemViewType(int position) {
        // Type 0 is a product card and type 1 the loading row; onCreateViewHolder keys on the same
        // values.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // The holder keeps the adapter that created it, which is this one, so items and
            // context come from the same instance.
            ProductListAdapter adapter = productViewHolder.adapter;
            // Only type 0 holders reach here, so the entry at this position is a non-null
            // ProductItem.
            ProductItem item = (ProductItem) (adapter.items.get(position));
            ItemOtherProductBinding binding = productViewHolder.binding;
            binding.tvTitleProduct.setText(item.getName());
            if (!item.getImageItems().isEmpty()) {
                // Only the first image is shown.
                ImageLoader.load(adapter.context, item.getImageItems().get(0).getPhoto(), binding.ivProduct);
            } else {
                // No picture: the placeholder, not the last product this row showed.
                Glide.with(adapter.context).clear(binding.ivProduct);
            }
            // The first category's id picks the cart key used for every variant's quantity lookup
            // below, so the product must have at least one category.
            int categoryId = item.getProductCategoryItems().get(0).getId();
            // A null or empty variant list falls through to the final else, which shows only the
            // out-of-stock label.
            if (item.getProductVariants() != null && !item.getProductVariants().isEmpty()) {
                if (item.getProductVariants().size() == 1
                        && item.getProductVariants().get(0).getIsQtyManage() == 1
                        && item.getProductVariants().get(0).getAvailableQty() < 1) {
                    // The only variant is stock-managed and sold out.
                    binding.tvOutOfStock.setVisibility(View.VISIBLE);
                    binding.tvCustomizable.setVisibility(View.GONE);
                    binding.llQuantityCounter.setVisibility(View.GONE);
                    binding.tvAdd.setVisibility(View.GONE);
                    binding.llPrice.setVisibility(View.GONE);
                    binding.llRatingHolder.setVisibility(View.GONE);
                    binding.tvProductCapacityWithUnit.setVisibility(View.GONE);
                } else {
                    // The variant whose price, unit and stock drive this card, as chosen by
                    // AppUtils.getSelectedVariant.
                    ProductVariantItem selectedProductVariantItem = AppUtils.getSelectedVariant(item);
                    binding.tvOutOfStock.setVisibility(View.GONE);
                    binding.llPrice.setVisibility(View.VISIBLE);
                    binding.llRatingHolder.setVisibility(View.VISIBLE);
                    binding.tvProductCapacityWithUnit.setVisibility(View.VISIBLE);
                    // Each variant's cart quantity is looked up by product id, category cart key
                    // and variant id, stored on the variant and added to the total. For example,
                    // variants with 2 and 1 in the cart give a counter showing 3.
                    int quantity = 0;
                    for (ProductVariantItem productVariantItem : item.getProductVariants()) {
                        String cartKey = AppUtils.getCartPrefKey(categoryId);
                        productVariantItem.setVariantQuantity(CartQuantityCalculator.getCartQuantity(item.getId(), cartKey, productVariantItem.getId()));
                        quantity += productVariantItem.getVariantQuantity();
                    }
                    // For a stock-managed selected variant, the plus button turns grey once the
                    // cart holds as many as are available: 3 available with 3 in the cart is grey,
                    // while 3 available with 2 keeps the primary colour. Only the look changes,
                    // because the click listener is still attached below.
                    if (selectedProductVariantItem.getIsQtyManage() == 1) {
                        if (selectedProductVariantItem.getAvailableQty() <= selectedProductVariantItem.getVariantQuantity()) {
                            binding.flAddQuantity.setBackground(ContextCompat.getDrawable(adapter.context, R.drawable.btn_rounded_square_stroke_grey_color_4));
                            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(adapter.context, R.color.grey));
                            binding.ivAdd.setImageTintList(colorStateList);
                        } else {
                            binding.flAddQuantity.setBackground(ContextCompat.getDrawable(adapter.context, R.drawable.btn_rounded_square_stroke_cake_color_4));
                            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(adapter.context, R.color.colorPrimary));
                            binding.ivAdd.setImageTintList(colorStateList);
                        }
                    } else {
                        binding.flAddQuantity.setBackground(ContextCompat.getDrawable(adapter.context, R.drawable.btn_rounded_square_stroke_cake_color_4));
                        ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(adapter.context, R.color.colorPrimary));
                        binding.ivAdd.setImageTintList(colorStateList);
                    }
                    // The rating is read from getRatingItem() whenever the card shows a
                    // purchasable variant.
                    UiHelpers.bindRating(binding.tvStarRating, binding.ivStar, binding.tvTotalRatings, item.getRatingItem().getAvgRating(), item.getRatingItem().getTotalReviews());
                    if (item.getProductVariants().size() == 1) {
                        binding.tvCustomizable.setVisibility(View.GONE);
                    } else {
                        // The label counts the other variants: with 4 variants the string is
                        // formatted with 3.
                        binding.tvCustomizable.setText(String.format(adapter.context.getString(R.string.value_more_product_variants), item.getProductVariants().size() - 1));

                        binding.tvCustomizable.setVisibility(View.VISIBLE);
                    }

                    // Capacity text and prices come from the selected variant, not from the first
                    // one in the list.
                    UiHelpers.setPriceText(binding.tvProductCapacityWithUnit, selectedProductVariantItem.getName(), selectedProductVariantItem.getCapacity(), selectedProductVariantItem.getUnit());
                    UiHelpers.bindPriceWithDiscount(
                            binding.tvOldPrice,
                            binding.tvNewPrice,
                            binding.tvDiscount,
                            selectedProductVariantItem.getOldPrice(),
                            selectedProductVariantItem.getPrice()
                    );
                    // The add button or counter shows only when AppUtils.allTrue accepts both
                    // vendor flags. A cart total of zero shows the add button, and a positive
                    // total shows the counter with that number.
                    if (AppUtils.allTrue(item.isVendorActive(), item.isVendorOnline())) {
                        if (quantity == 0) {
                            binding.llQuantityCounter.setVisibility(View.GONE);
                            binding.tvAdd.setVisibility(View.VISIBLE);
                        } else {
                            binding.llQuantityCounter.setVisibility(View.VISIBLE);
                            binding.tvQuantity.setText(String.valueOf(quantity));
                            binding.tvAdd.setVisibility(View.GONE);
                        }
                    } else {
                        binding.llQuantityCounter.setVisibility(View.GONE);
                        binding.tvAdd.setVisibility(View.GONE);
                    }
                }
            } else {
                // A product with no variants gets the same views as the case of a single sold-out
                // variant.
                binding.tvOutOfStock.setVisibility(View.VISIBLE);
                binding.tvCustomizable.setVisibility(View.GONE);
                binding.llQuantityCounter.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                binding.llPrice.setVisibility(View.GONE);
                binding.llRatingHolder.setVisibility(View.GONE);
                binding.tvProductCapacityWithUnit.setVisibility(View.GONE);
            }

            // This runs after both branches, so an item whose getIsVendorOnline() is 0 loses the
            // add button and counter, and also the out-of-stock label set above.
            if (item.getIsVendorOnline() == 0) {
                binding.llQuantityCounter.setVisibility(View.GONE);
                binding.tvAdd.setVisibility(View.GONE);
                binding.tvOutOfStock.setVisibility(View.GONE);
            }

            // The icon is hidden first so a recycled row does not keep it. A value of 1 shows the
            // veg mark and 2 the non-veg mark; any other value leaves the icon hidden with its
            // image cleared.
            binding.ivVegNonVeg.setVisibility(View.GONE);
            if (item.getIsVeg() == 1) {
                binding.ivVegNonVeg.setVisibility(View.VISIBLE);
                binding.ivVegNonVeg.setImageResource(R.drawable.ic_veg);
            } else if (item.getIsVeg() == 2) {
                binding.ivVegNonVeg.setVisibility(View.VISIBLE);
                binding.ivVegNonVeg.setImageResource(R.drawable.ic_non_veg);
            } else {
                binding.ivVegNonVeg.setImageResource(0);
            }

            // New listeners are created on every bind and capture the position at bind time. Kinds
            // 0 to 3 are the row, the add button, the plus button and the minus button, and
            // ProductClickListener handles them.
            productViewHolder.itemView.setOnClickListener(new ProductClickListener(productViewHolder, position, 0));
            binding.tvAdd.setOnClickListener(new ProductClickListener(productViewHolder, position, 1));
            binding.flAddQuantity.setOnClickListener(new ProductClickListener(productViewHolder, position, 2));
            binding.flMinusQuantity.setOnClickListener(new ProductClickListener(productViewHolder, position, 3));
        } else if (holder instanceof LoadingViewHolder) {
            ((ProgressBar) ((LoadingViewHolder) holder).binding.progressBar).setIndeterminate(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes from a non-null entry in getItemViewType; any other type gets the loading
        // row.
        if (viewType == 0) {
            View view = ViewInflater.inflate(parent, R.layout.item_product, parent, false);
            // Every child the card needs is looked up by id, and the first missing one throws with
            // its resource name before any holder exists.
            FrameLayout flAddQuantity = requireView(view, R.id.flAddQuantity);
            FrameLayout flMinusQuantity = requireView(view, R.id.flMinusQuantity);
            AppCompatImageView ivAdd = requireView(view, R.id.ivAdd);
            // ivMinus is only checked for presence, because the binding does not take it.
            requireView(view, R.id.ivMinus);
            AppCompatImageView ivProduct = requireView(view, R.id.ivProduct);
            AppCompatImageView ivStar = requireView(view, R.id.ivStar);
            AppCompatImageView ivVegNonVeg = requireView(view, R.id.ivVegNonVeg);
            LinearLayoutCompat llPrice = requireView(view, R.id.llPrice);
            LinearLayoutCompat llQuantityCounter = requireView(view, R.id.llQuantityCounter);
            LinearLayoutCompat llRatingHolder = requireView(view, R.id.llRatingHolder);
            LinearLayoutCompat llRatings = requireView(view, R.id.llRatings);
            // Checked for presence only, like ivMinus.
            requireView(view, R.id.rlProductVariant);
            AppCompatTextView tvAdd = requireView(view, R.id.tvAdd);
            TextView tvCustomizable = requireView(view, R.id.tvCustomizable);
            TextView tvDiscount = requireView(view, R.id.tvDiscount);
            TextView tvNewPrice = requireView(view, R.id.tvNewPrice);
            TextView tvOldPrice = requireView(view, R.id.tvOldPrice);
            TextView tvOutOfStock = requireView(view, R.id.tvOutOfStock);
            TextView tvProductCapacityWithUnit = requireView(view, R.id.tvProductCapacityWithUnit);
            AppCompatTextView tvQuantity = requireView(view, R.id.tvQuantity);
            TextView tvStarRating = requireView(view, R.id.tvStarRating);
            TextView tvTitleProduct = requireView(view, R.id.tvTitleProduct);
            TextView tvTotalRatings = requireView(view, R.id.tvTotalRatings);
            // The layout's root must be a CardView for this cast to succeed.
            ItemOtherProductBinding binding = new ItemOtherProductBinding((CardView) view, flAddQuantity, flMinusQuantity,
                    ivAdd, ivProduct, ivStar, ivVegNonVeg, llPrice, llQuantityCounter, llRatingHolder, llRatings,
                    tvAdd, tvCustomizable, tvDiscount, tvNewPrice, tvOldPrice, tvOutOfStock,
                    tvProductCapacityWithUnit, tvQuantity, tvStarRating, tvTitleProduct, tvTotalRatings);
            return new ProductViewHolder(this, binding);
        } else {
            // LoadingViewHolder requires this binding's root to be a LinearLayoutCompat.
            return new LoadingViewHolder(LoadingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
    }

    // Fails with the resource name of the first missing child, like a generated view binding.
    private static <T extends View> T requireView(View root, int id) {
        T child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }
}
