/*
 * Binds each entry of filteredProducts as a header row (view type 1) or a dish row (view type 0).
 * For a dish it builds radio buttons for the variants and check boxes for the extras, and loads
 * the first image. It sums the dish's quantities in the cart to choose between Add and the
 * counter. Button clicks go through DishCartClickListener to the dispatcher with the bound
 * position. Both lists are raw and must hold RestaurantProductItem, since every read casts to it.
 */
package app.restaurant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.checkout.ui.AppClickListener;
import app.checkout.ui.PaymentClickHandler;
import app.dispatch.CallbackDispatcher;
import app.location.select.LocationFilter;
import app.media.AppUtils;
import images.ImageLoader;
import util.ViewInflater;

import store.pocketmall.user.R;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.models.ProductExtrasItem;
import store.pocketmall.user.models.ProductVariantItem;
import store.pocketmall.user.models.RestaurantProductItem;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;

/**
 * A restaurant's dishes, grouped under menu headers. A header is an item with no variants.
 * products holds every row and filteredProducts the rows shown; positions index
 * filteredProducts, which the search narrows through LocationFilter. Add and minus go to the
 * dispatcher, which targets the RestaurantDetailsActivity.
 */
public final class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final Context context;
    public final CallbackDispatcher dispatcher;
    /**
     * The cart buttons show only while the restaurant is open.
     */
    public boolean online;
    public ArrayList products = new ArrayList();
    /**
     * Anything other than a RestaurantProductItem here fails with ClassCastException when its row
     * is typed or bound.
     */
    public ArrayList filteredProducts = new ArrayList();
    /**
     * One filter instance is built with the adapter and returned by every getFilter call.
     */
    public final LocationFilter filter = new LocationFilter(1, this);

    public ProductListAdapter(Context context, CallbackDispatcher dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public int getItemCount() {
        // Only the shown rows count, so a search with no matches shows nothing even when products
        // is full.
        return filteredProducts.size();
    }

    @Override
    public int getItemViewType(int position) {
        RestaurantProductItem item = (RestaurantProductItem) filteredProducts.get(position);
        // A null or empty variant list gives 1 (header); a dish with two variants gives 0.
        return item.getProductVariants() == null || item.getProductVariants().isEmpty() ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 0 builds a dish holder, so a dish holder always has at least one variant.
        if (viewType == 0) {
            return new RestaurantProductHolder(this, ViewInflater.inflate(parent, R.layout.restaurant_details_item_product, parent, false));
        }
        return new MenuHeaderHolder(ViewInflater.inflate(parent, R.layout.restaurant_details_item_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RestaurantProductItem item = (RestaurantProductItem) filteredProducts.get(position);
        // Headers show only their name, and nothing below applies to them.
        if (holder instanceof MenuHeaderHolder) {
            ((MenuHeaderHolder) holder).nameView.setText(item.getName());
            return;
        }
        RestaurantProductHolder productHolder = (RestaurantProductHolder) holder;
        productHolder.nameView.setText(item.getName());
        // The selected variant (the first when none is) is the one "Add" puts in the cart.
        ArrayList<ProductVariantItem> variants = item.getProductVariants();
        // The list is never empty here, because dish rows exist only for items with variants.
        ProductVariantItem variant = variants.get(0);
        // With variants A, B and C and only B selected, B sets the price and its radio is checked;
        // with none selected, A is used.
        for (ProductVariantItem candidate : variants) {
            if (candidate.isSelected()) {
                variant = candidate;
                break;
            }
        }
        productHolder.priceView.setText(AppUtils.formatPrice(variant.getPrice()));
        // Several variants are chosen with radio buttons whose ids are their indexes, as
        // AppClickListener's variant branch reads them; the price follows the checked one.
        productHolder.variantsView.removeAllViews();
        productHolder.variantsView.setVisibility(variants.size() > 1 ? View.VISIBLE : View.GONE);
        // With one variant the loop does not run, since its price is already shown and there is
        // nothing to choose.
        for (int i = 0; variants.size() > 1 && i < variants.size(); i++) {
            ProductVariantItem choice = variants.get(i);
            AppCompatRadioButton radio = new AppCompatRadioButton(context);
            radio.setId(i);
            radio.setText(choice.getName() + "  " + AppUtils.formatPrice(choice.getPrice()));
            radio.setChecked(choice == variant);
            // Only checking a radio, not unchecking it, updates the price text.
            radio.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    productHolder.priceView.setText(AppUtils.formatPrice(choice.getPrice()));
                }
            });
            // variantsView is a LinearLayout, not a RadioGroup, so Android does not uncheck the
            // other radios on its own.
            radio.setOnClickListener(new AppClickListener(variants, radio, productHolder.variantsView, 6));
            productHolder.variantsView.addView(radio);
        }
        // Each checked extra is added with the dish.
        productHolder.extrasView.removeAllViews();
        ArrayList<ProductExtrasItem> extras = item.getExtrasList();
        productHolder.extrasView.setVisibility(extras != null && !extras.isEmpty() ? View.VISIBLE : View.GONE);
        for (int i = 0; extras != null && i < extras.size(); i++) {
            ProductExtrasItem extra = extras.get(i);
            AppCompatCheckBox box = new AppCompatCheckBox(context);
            box.setText(extra.getName() + "  + " + AppUtils.formatPrice(extra.getPrice()));
            box.setChecked(extra.isSelected());
            // The box writes straight into the extra's selected flag, and the bind above reads
            // that flag back, so the choice survives scrolling and rebinds.
            box.setOnCheckedChangeListener((button, checked) -> extra.setSelected(checked));
            productHolder.extrasView.addView(box);
        }
        // Only the first image is shown; a null or empty list falls back to the placeholder.
        if (item.getImageItems() != null && !item.getImageItems().isEmpty()) {
            ImageLoader.load(context, item.getImageItems().get(0).getPhoto(), productHolder.imageView);
        } else {
            productHolder.imageView.setImageResource(R.drawable.ic_logo_placeholder);
        }
        // isVeg 1 shows the veg icon and 2 the non-veg icon; any other value hides it.
        productHolder.vegNonVegIcon.setVisibility(item.getIsVeg() == 1 || item.getIsVeg() == 2 ? View.VISIBLE : View.GONE);
        productHolder.vegNonVegIcon.setImageResource(item.getIsVeg() == 2 ? R.drawable.ic_non_veg : R.drawable.ic_veg);
        // The counter shows the total of this dish over all its cart entries.
        int quantity = 0;
        // Binding a dish needs a non-null dispatcher whose target is a RestaurantDetailsActivity;
        // otherwise this line throws.
        String cartKey = AppUtils.getCartPrefKey(((RestaurantDetailsActivity) dispatcher.target).getCartType());
        // Entries are matched by product id only, so different variants or extras of the same dish
        // add up: entries of 2 and 1 for this id show 3.
        for (PrefCartItem cartItem : CartQuantityCalculator.getCartItems(cartKey)) {
            if (cartItem.getProductId() == item.getId()) {
                quantity += cartItem.getQuantity();
            }
        }
        productHolder.quantityView.setText(String.valueOf(quantity));
        // While online, exactly one of Add (at 0) and the counter (above 0) shows; while offline,
        // both are hidden.
        productHolder.addView.setVisibility(online && quantity == 0 ? View.VISIBLE : View.GONE);
        productHolder.counterView.setVisibility(online && quantity > 0 ? View.VISIBLE : View.GONE);
        productHolder.imageView.setOnClickListener(new PaymentClickHandler(6, productHolder, item));
        // Add and plus both send kind 0 and minus sends kind 1, each carrying this bind's filtered
        // index.
        productHolder.addView.setOnClickListener(new DishCartClickListener(this, position, 0));
        productHolder.plusView.setOnClickListener(new DishCartClickListener(this, position, 0));
        productHolder.minusView.setOnClickListener(new DishCartClickListener(this, position, 1));
    }

    /**
     * Holder of a menu header row.
     */
    public static final class MenuHeaderHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public MenuHeaderHolder(View view) {
            super(view);
            // The header layout must contain tvMenuName; otherwise nameView is null and binding a
            // header fails.
            this.nameView = view.findViewById(R.id.tvMenuName);
        }
    }
}
