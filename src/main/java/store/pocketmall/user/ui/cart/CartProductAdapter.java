/*
 * Shows the cart's products in a RecyclerView. onCreateViewHolder inflates the row layout and
 * builds its binding by finding each child view, and it throws if any one is missing.
 * onBindViewHolder fills a row from the CartProductItem at its position and attaches listeners and
 * a text watcher. Through host, these write quantity, gift wrap and matter changes back to the
 * activity's cart list. The shown prices include the valid add-ons, and when an item manages its
 * quantity, the quantity controls follow its stock.
 */
package store.pocketmall.user.ui.cart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import databinding.ItemCartProductBinding;
import app.constants.UiHelpers;
import images.ImageLoader;
import store.pocketmall.user.R;
import store.pocketmall.user.models.CartProductItem;
import store.pocketmall.user.models.ProductExtrasItem;
import app.media.AppUtils;
import util.ViewInflater;

/**
 * @description : Adapter for products in the user's cart.
 */
public final class CartProductAdapter extends RecyclerView.Adapter {

    /**
     * Used while binding for strings, colors, drawables and image loading.
     */
    public final Context context;
    /**
     * May be null. Every row listener and the watcher check it first, so without a host, clicks
     * and edits change nothing.
     */
    public final PrescriptionFileCallback host;

    /**
     * Only the value 2 is tested, to keep the matter editor; the constructor always replaces the
     * -1.
     */
    public int mode = -1;
    /**
     * Entries are cast to CartProductItem on bind. Listeners use these positions to index the
     * activity's cartItems, so both lists must stay in the same order; clearing the cart assigns
     * one list to both.
     */
    public ArrayList items = new ArrayList<>();

    public CartProductAdapter(Context context, PrescriptionFileCallback host, int mode) {
        this.context = context;
        this.host = host;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, as RecyclerView adds the row itself.
        View view = ViewInflater.inflate(parent, R.layout.item_cart_product, parent, false);
        // Each lookup records its id so that the first missing view can be reported.
        int missingId = R.id.cbIsGiftWrap;
        CheckBox cbIsGiftWrap = (CheckBox) ViewBindings.findChildViewById(view, R.id.cbIsGiftWrap);
        if (cbIsGiftWrap != null) {
            missingId = R.id.edtCakeMatter;
            EditText edtCakeMatter = (EditText) ViewBindings.findChildViewById(view, R.id.edtCakeMatter);
            if (edtCakeMatter != null) {
                missingId = R.id.flAddQuantity;
                FrameLayout flAddQuantity = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flAddQuantity);
                if (flAddQuantity != null) {
                    missingId = R.id.flMinusQuantity;
                    FrameLayout flMinusQuantity = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flMinusQuantity);
                    if (flMinusQuantity != null) {
                        missingId = R.id.ivAdd;
                        AppCompatImageView ivAdd = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivAdd);
                        if (ivAdd != null) {
                            missingId = R.id.ivIsPrescription;
                            // Only the presence of this view, rlProductVariant and tvErrorMessage1
                            // is checked; the binding does not keep them.
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivIsPrescription) != null) {
                                missingId = R.id.ivProduct;
                                AppCompatImageView ivProduct = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                        R.id.ivProduct);
                                if (ivProduct != null) {
                                    missingId = R.id.ivRemove;
                                    AppCompatImageView ivRemove = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                            R.id.ivRemove);
                                    if (ivRemove != null) {
                                        missingId = R.id.llCartProductLayout;
                                        LinearLayout llCartProductLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                                                R.id.llCartProductLayout);
                                        if (llCartProductLayout != null) {
                                            missingId = R.id.llGiftWrap;
                                            LinearLayout llGiftWrap = (LinearLayout) ViewBindings.findChildViewById(view,
                                                    R.id.llGiftWrap);
                                            if (llGiftWrap != null) {
                                                missingId = R.id.llPrescription;
                                                LinearLayout llPrescription = (LinearLayout) ViewBindings.findChildViewById(view,
                                                        R.id.llPrescription);
                                                if (llPrescription != null) {
                                                    missingId = R.id.llQuantityCounter;
                                                    LinearLayoutCompat llQuantityCounter = (LinearLayoutCompat) ViewBindings.findChildViewById(view,
                                                            R.id.llQuantityCounter);
                                                    if (llQuantityCounter != null) {
                                                        missingId = R.id.rlProductVariant;
                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view,
                                                                R.id.rlProductVariant) != null) {
                                                            missingId = R.id.tvDiscount;
                                                            AppCompatTextView tvDiscount = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvDiscount);
                                                            if (tvDiscount != null) {
                                                                missingId = R.id.tvErrorMessage;
                                                                TextView tvErrorMessage = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvErrorMessage);
                                                                if (tvErrorMessage != null) {
                                                                    missingId = R.id.tvErrorMessage1;
                                                                    if ((TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tvErrorMessage1) != null) {
                                                                        missingId = R.id.tvExtraTopping;
                                                                        AppCompatTextView tvExtraTopping = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tvExtraTopping);
                                                                        if (tvExtraTopping != null) {
                                                                            missingId = R.id.tvGST;
                                                                            AppCompatTextView tvGST = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tvGST);
                                                                            if (tvGST != null) {
                                                                                missingId = R.id.tvNewPrice;
                                                                                AppCompatTextView tvNewPrice = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.tvNewPrice);
                                                                                if (tvNewPrice != null) {
                                                                                    missingId = R.id.tvOldPrice;
                                                                                    AppCompatTextView tvOldPrice = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                            R.id.tvOldPrice);
                                                                                    if (tvOldPrice != null) {
                                                                                        missingId = R.id.tvPackingCharge;
                                                                                        AppCompatTextView tvPackingCharge = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                                R.id.tvPackingCharge);
                                                                                        if (tvPackingCharge != null) {
                                                                                            missingId = R.id.tvProductCapacityWithUnit;
                                                                                            AppCompatTextView tvProductCapacityWithUnit = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                                    R.id.tvProductCapacityWithUnit);
                                                                                            if (tvProductCapacityWithUnit != null) {
                                                                                                missingId = R.id.tvQuantity;
                                                                                                AppCompatTextView tvQuantity = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                                        R.id.tvQuantity);
                                                                                                if (tvQuantity != null) {
                                                                                                    missingId = R.id.tvTitleProduct;
                                                                                                    AppCompatTextView tvTitleProduct = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                                                            R.id.tvTitleProduct);
                                                                                                    if (tvTitleProduct != null) {
                                                                                                        // The row layout's root must be a LinearLayout for
                                                                                                        // this cast to hold.
                                                                                                        LinearLayout rootView = (LinearLayout) view;
                                                                                                        // The arguments must follow the binding
                                                                                                        // constructor's parameter order, as several share a
                                                                                                        // type and a swap would still compile.
                                                                                                        ItemCartProductBinding binding = new ItemCartProductBinding(rootView,
                                                                                                                cbIsGiftWrap, edtCakeMatter, flAddQuantity, flMinusQuantity,
                                                                                                                ivAdd, ivProduct, ivRemove, llCartProductLayout, llGiftWrap,
                                                                                                                llPrescription, llQuantityCounter, tvDiscount, tvErrorMessage,
                                                                                                                tvExtraTopping, tvGST, tvNewPrice, tvOldPrice, tvPackingCharge,
                                                                                                                tvProductCapacityWithUnit, tvQuantity, tvTitleProduct);
                                                                                                        return new CartViewHolder(this, binding);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that view's id, so a
        // layout lacking tvGST reports tvGST's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates CartViewHolder instances, so this cast holds.
        CartViewHolder viewHolder = (CartViewHolder) holder;
        // Entries must be CartProductItem, or this cast throws.
        CartProductItem item = (CartProductItem) items.get(position);
        ItemCartProductBinding binding = viewHolder.binding;

        binding.tvTitleProduct.setText(item.getName());

        UiHelpers.setPriceText(binding.tvProductCapacityWithUnit, item.getVariantName(), item.getCapacity(), item.getUnit());

        // Setup cart extras.
        binding.tvExtraTopping.setVisibility(item.getCartExtras() != null && item.getCartExtras().isValid() ? View.VISIBLE : View.GONE);
        if (item.getCartExtras() != null && item.getCartExtras().isValid()) {
            // Cleared before appending, since a reused row still holds the previous item's add-on
            // text.
            binding.tvExtraTopping.setText(null);
            boolean isFirstExtra = true;

            List<ProductExtrasItem> productAddOns = item.getCartExtras().getAddOns();
            for (ProductExtrasItem addOn : productAddOns) {
                // Only add-ons that pass isValid() are listed, as only they are charged below; a
                // comma goes before every one after the first. With valid A and B: "A (p), B (q)".
                if (addOn.isValid()) {
                    if (!isFirstExtra) {
                        binding.tvExtraTopping.append(", ");
                    }
                    binding.tvExtraTopping.append(addOn.getName());
                    binding.tvExtraTopping.append(" (" + AppUtils.formatPrice(addOn.getPrice()) + ")");
                    isFirstExtra = false;
                }
            }
        }

        // Packing charges.
        binding.tvPackingCharge.setVisibility(item.getPackingCharge() == 0.0 ? View.GONE : View.VISIBLE);
        // The text is set even when the row is hidden; only a charge of exactly 0.0 hides it.
        binding.tvPackingCharge.setText(context.getString(R.string.packing_charge_value, AppUtils.formatPrice(item.getPackingCharge())));

        // Setup GST.
        final String gstValue;
        // A GST of exactly 0.0 shows the included text. Otherwise, the percentage and the
        // formatted amount are shown, e.g. a nonzero GST fills both placeholders of the second
        // string.
        if (item.getGst() == 0.0) {
            gstValue = context.getString(R.string.GST_value, context.getString(R.string.included));
        } else {
            gstValue = context.getString(R.string.GST_pr_value_value, item.getGSTPercentage(), AppUtils.formatPrice(item.getGst()));
        }
        binding.tvGST.setText(gstValue);

        // The gift wrap row and its listener exist only when the flag is 1; the box shows the
        // flag, which the order sends, so it starts ticked.
        if (item.getIsGiftWrap() == 1) {
            binding.llGiftWrap.setVisibility(View.VISIBLE);
            // The listener is attached before setChecked(true). If a reused box was unchecked, the
            // change fires it, and it writes the same 1 back to the item at this position when a
            // host exists.
            binding.cbIsGiftWrap.setOnCheckedChangeListener(new GiftWrapCheckListener(viewHolder, position));
            binding.cbIsGiftWrap.setChecked(true);
        } else {
            binding.llGiftWrap.setVisibility(View.GONE);
            // Cleared so a reused row does not show the previous item's tick.
            binding.cbIsGiftWrap.setChecked(false);
            binding.cbIsGiftWrap.setOnCheckedChangeListener(null);
        }

        String quantity = String.valueOf(item.getQuantity());
        // Always set, so a reused row shows this item's count.
        binding.tvQuantity.setText(quantity);

        // The valid add-on prices are added to both amounts, but the old price only grows when it
        // is above zero, so a zero old price stays zero. Example: old 100, new 80 and one valid
        // add-on at 20 give 120 and 100; with old 0, the result is 0 and 100.
        double price = item.getOldPrice();
        double newPrice = item.getPrice();
        if (item.getCartExtras() != null && item.getCartExtras().isValid()) {
            List<ProductExtrasItem> productExtras = item.getCartExtras().getAddOns();
            for (ProductExtrasItem extra : productExtras) {
                // The same isValid test as the text above, so the listed add-ons and the charged
                // ones match.
                if (extra.isValid()) {
                    if (price > 0.0) {
                        price += extra.getPrice();
                    }
                    newPrice += extra.getPrice();
                }
            }
        }
        UiHelpers.bindPriceWithDiscount(binding.tvOldPrice, binding.tvNewPrice, binding.tvDiscount, price, newPrice);

        // Only the first image is loaded, and only when the list has one; otherwise the row's image
        // is cleared.
        if (!item.getImageItemsList().isEmpty()) {
            ImageLoader.load(context, item.getImageItemsList().get(0).getPhoto(), binding.ivProduct);
        } else {
            // Glide's clear cancels any load still pending for this view and removes the old
            // image, so a reused row does not show another product's photo.
            Glide.with(context).clear(binding.ivProduct);
        }

        // The prescription row is shown only when the flag is exactly 1.
        if (item.getIsPrescription() == 1) {
            binding.llPrescription.setVisibility(View.VISIBLE);
        } else {
            binding.llPrescription.setVisibility(View.GONE);
        }

        // Only mode 2 uses the matter editor. Its text is always replaced, so a reused row does
        // not keep the previous item's matter.
        if (mode == 2) {
            // The watcher is detached while the item's own text is set, so loading it does not
            // write back into the cart list or reach an item at another position. It is attached
            // again afterwards.
            binding.edtCakeMatter.removeTextChangedListener(viewHolder.matterWatcher);
            binding.edtCakeMatter.setText(item.getMatterToBeWritten());
            binding.edtCakeMatter.addTextChangedListener(viewHolder.matterWatcher);
        } else {
            binding.edtCakeMatter.setVisibility(View.GONE);
        }

        // Invalid items show their message on a grey background, and their gift wrap and quantity
        // controls are hidden. This runs after the gift wrap block, so it hides that row even when
        // the flag is 1.
        if (!item.isValid()) {
            binding.tvErrorMessage.setText(item.getMessage());
            binding.tvErrorMessage.setVisibility(View.VISIBLE);
            binding.llGiftWrap.setVisibility(View.GONE);
            binding.llQuantityCounter.setVisibility(View.GONE);
            binding.llCartProductLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_100));
        } else {
            // Valid rows reset the message, counter, background and add button style, since a
            // reused row may still show an invalid or out-of-stock item's look.
            binding.tvErrorMessage.setVisibility(View.GONE);

            binding.llQuantityCounter.setVisibility(View.VISIBLE);
            binding.llCartProductLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

            binding.flAddQuantity.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_square_stroke_cake_color_4));
            binding.ivAdd.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));

            // Stock rules apply only when the flag is 1. Zero stock hides the counter, and a cart
            // quantity at or above stock greys the add button. Example: stock 5 with quantity 5
            // turns grey, while quantity 4 keeps the primary color. Only the look changes; the add
            // listener is still attached below.
            if (item.getIsQtyManage() == 1) {
                int variantAvailableQty = item.getVariantAvailableQty();
                int quantityInCart = item.getQuantity();
                // This local shadows the field with the button's own context for the lookups
                // below.
                Context context = binding.flAddQuantity.getContext();
                if (variantAvailableQty == 0) {
                    binding.llQuantityCounter.setVisibility(View.GONE);
                } else if (quantityInCart >= variantAvailableQty) {
                    binding.flAddQuantity.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_square_stroke_grey_color_4));
                    binding.ivAdd.setImageTintList(ColorStateList.valueOf(ContextCompat
                            .getColor(context, R.color.secondary)));
                } else {
                    binding.flAddQuantity.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_rounded_square_stroke_cake_color_4));
                    binding.ivAdd.setImageTintList(ColorStateList.valueOf(ContextCompat
                            .getColor(context, R.color.colorPrimary)));
                }
            }
        }

        // New listeners on each bind carry this position. Codes 0, 1 and 2 mean add, minus and
        // remove in CartItemClickListener, and 2 reaches its default branch.
        binding.flAddQuantity.setOnClickListener(new CartItemClickListener(viewHolder, position, 0));
        binding.flMinusQuantity.setOnClickListener(new CartItemClickListener(viewHolder, position, 1));
        binding.ivRemove.setOnClickListener(new CartItemClickListener(viewHolder, position, 2));
    }

    @Override
    public int getItemCount() {
        // Counts whichever list is assigned to items at the moment, including one the activity has
        // just swapped in.
        return items.size();
    }

}
