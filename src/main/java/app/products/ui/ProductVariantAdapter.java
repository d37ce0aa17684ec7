/*
 * Shows a product's variants as rows with capacity, old and new price and discount, backed by
 * ListAdapter so each submitted list is diffed with ProductVariantDiffCallback. onCreateViewHolder
 * inflates each row and wraps its views in CustomCategoriesBinding, and onBindViewHolder fills
 * them from the variant at that position. The vendorOnline and vendorActive fields are set from
 * outside and read only while binding, so changing them affects only rows bound afterwards.
 */
package app.products.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import util.ViewInflater;

import app.constants.UiHelpers;
import listeners.ItemClickListener;
import app.productlist.ProductDetailsClickHandler;

import databinding.CustomCategoriesBinding;

import store.pocketmall.user.R;
import store.pocketmall.user.models.ProductVariantItem;

/**
 * Lists a product's variants. Radio buttons and the not-available label show only when both
 * vendorOnline and vendorActive are true.
 */
public final class ProductVariantAdapter extends ListAdapter {
    /**
     * Both default to false, which hides the radio buttons and leaves rows without a click
     * listener until the flags are set and the rows are rebound.
     */
    public boolean vendorOnline;
    public boolean vendorActive;

    /**
     * Shared instance meant for the constructor's diff callback argument.
     */
    public static final ProductVariantDiffCallback DIFF_CALLBACK = new ProductVariantDiffCallback();
    public final ProductDetailsClickHandler listener;

    public ProductVariantAdapter(ProductVariantDiffCallback productVariantDiffCallback, ProductDetailsClickHandler productDetailsClickHandler) {
        super(productVariantDiffCallback);
        this.listener = productDetailsClickHandler;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductVariantViewHolder productVariantViewHolder = (ProductVariantViewHolder) holder;
        ProductVariantAdapter adapter = productVariantViewHolder.adapter;
        // Items come from getCurrentList(), the list last submitted to this ListAdapter.
        ProductVariantItem item = (ProductVariantItem) (adapter.getCurrentList().get(position));
        CustomCategoriesBinding binding = productVariantViewHolder.binding;

        UiHelpers.setPriceText(
                (TextView) binding.capacityView,
                item.getName(),
                item.getCapacity(),
                item.getUnit()
        );

        UiHelpers.bindPriceWithDiscount(
                (TextView) binding.oldPriceView,
                (TextView) binding.newPriceView,
                (TextView) binding.discountView,
                item.getOldPrice(),
                item.getPrice()
        );

        // Hides the discount when there is no old price or the old price equals the price, for
        // example old 0.0, or old 50.0 against a price of 50.0. This overrides whatever
        // bindPriceWithDiscount set.
        if (item.getOldPrice() == 0.0 || item.getOldPrice() == item.getPrice()) {
            ((TextView) binding.discountView).setVisibility(View.GONE);
        }

        if (adapter.vendorOnline && adapter.vendorActive) {
            // An inactive variant shows the not-available label, and INVISIBLE, unlike GONE, keeps
            // the radio button's space.
            if (item.getIsActive() == 0) {
                ((TextView) binding.notAvailableView).setVisibility(View.VISIBLE);
                ((RadioButton) binding.radioButton).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) binding.notAvailableView).setVisibility(View.GONE);
                ((RadioButton) binding.radioButton).setVisibility(View.VISIBLE);
                ((RadioButton) binding.radioButton).setChecked(item.isSelected());
            }

            // Both active and inactive variants get this kind 3 listener, which carries the
            // position and the variant, but only while both vendor flags are true.
            holder.itemView.setOnClickListener(new ItemClickListener(position, 3, productVariantViewHolder, item));

        } else {
            ((TextView) binding.notAvailableView).setVisibility(View.GONE);
            ((RadioButton) binding.radioButton).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_product_variant, parent, false);
        // Each required child is looked up by id, and the first missing one throws with its
        // resource name.
        RadioButton rbProductVariant = requireView(view, R.id.rbProductVariant);
        TextView tvDiscount = requireView(view, R.id.tvDiscount);
        TextView tvNewPrice = requireView(view, R.id.tvNewPrice);
        TextView tvNotAvailable = requireView(view, R.id.tvNotAvailable);
        TextView tvOldPrice = requireView(view, R.id.tvOldPrice);
        TextView tvProductCapacityWithUnit = requireView(view, R.id.tvProductCapacityWithUnit);
        // The row's root must be a LinearLayout for this cast to succeed.
        CustomCategoriesBinding binding = new CustomCategoriesBinding((LinearLayout) view, rbProductVariant, tvDiscount,
                tvNewPrice, tvNotAvailable, tvOldPrice, tvProductCapacityWithUnit, 12);
        return new ProductVariantViewHolder(this, binding);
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
