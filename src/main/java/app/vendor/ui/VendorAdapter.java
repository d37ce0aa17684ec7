/*
 * Adapter for the paged vendor list. Its items are VendorItem entries plus, while a further page
 * loads, one trailing null that VendorListScrollListener appends and VendorListCallback removes.
 * getItemViewType maps that null to a loading row and every other entry to a vendor row.
 * onCreateViewHolder builds the matching holder, resolving each required child of item_vendor by
 * id. onBindViewHolder fills vendor rows with the name, a horizontal list of the vendor's
 * products, the rating and two click listeners. The loading flag is shared with the scroll
 * listener so that a second page request is not started while one is pending.
 */
package app.vendor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import util.ViewInflater;

import binder.ProductsBinder;

import java.util.ArrayList;

import progress.LoadingItemBinding;

import ui.binding.VendorItemBinding;

import store.pocketmall.user.R;
import store.pocketmall.user.models.VendorItem;

import app.constants.UiHelpers;

public final class VendorAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final VendorListCallback listener;

    /**
     * True from the moment the footer is appended until the vendor response removes it; the scroll
     * listener starts no new page load while it is set.
     */
    public boolean loading;
    /**
     * The list object is final; it is changed in place by addAll, add(null) and remove, each
     * followed by the matching notify call.
     */
    public final ArrayList items = new ArrayList();

    public VendorAdapter(Context context, VendorListCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {

        return this.items.size();
    }

    // a null entry is the loading footer (type 1)
    @Override
    public final int getItemViewType(int position) {

        // For example, items [A, B, null] give view types 0, 0 and 1.
        return this.items.get(position) == null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Loading rows fail this check, so they are left as inflated.
        if (viewHolder instanceof VendorViewHolder) {
            VendorViewHolder holder = (VendorViewHolder) viewHolder;
            // Read through the holder's adapter, which is this adapter because onCreateViewHolder
            // passes this.
            VendorItem item = (VendorItem) holder.adapter.items.get(position);
            VendorItemBinding binding = holder.binding;
            ((TextView) binding.vendorName).setText(((VendorItem) holder.adapter.items.get(position)).getName());
            RecyclerView vendorProducts = (RecyclerView) binding.vendorProducts;
            // getProductsList must not return null; an empty list hides the nested list.
            if (!item.getProductsList().isEmpty()) {
                vendorProducts.setVisibility(View.VISIBLE);
                // A new layout manager and product adapter are set on every bind, so a recycled
                // row shows only the current vendor's products.
                vendorProducts.setLayoutManager(new LinearLayoutManager(holder.adapter.context, LinearLayoutManager.HORIZONTAL, false));
                VendorProductAdapter productAdapter = new VendorProductAdapter(holder.adapter.context, new ProductsBinder(holder, item));
                // Assigns the vendor's own list object, so the product adapter and the vendor
                // share it.
                productAdapter.products = item.getProductsList();
                vendorProducts.setAdapter(productAdapter);
            } else {
                // GONE rather than INVISIBLE, so an empty product strip takes no space in the row.
                vendorProducts.setVisibility(View.GONE);
            }

            // Fills the rating text, star icon and total count from the vendor's rating item,
            // which must not be null.
            UiHelpers.bindRating(
                    binding.starRatingText,
                    binding.starIcon,
                    binding.totalRatings,
                    item.getRatingItem().getAvgRating(),
                    item.getRatingItem().getTotalReviews());

            ((LinearLayout) binding.vendorInfo).setOnClickListener(new CategoryVendorClickListener(holder, position, 0));
            ((FrameLayout) binding.viewProducts).setOnClickListener(new CategoryVendorClickListener(holder, position, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 builds a vendor row; any other type builds a loading row.
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = ViewInflater.inflate(parent, R.layout.item_vendor, parent, false);

            int viewId = R.id.flViewProducts;
            // Required children are looked up one after another. The first missing id stops
            // construction with a NullPointerException naming that resource. For example, a layout
            // without flViewProducts fails here before ivStar is checked.
            View child = ViewBindings.findChildViewById(view, viewId);
            if (child == null) {

                String resourceName = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {

                FrameLayout viewProducts = (FrameLayout) child;
                viewId = R.id.ivStar;
                child = ViewBindings.findChildViewById(view, viewId);
                if (child == null) {

                    String resourceName = view.getResources().getResourceName(viewId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {

                    AppCompatImageView starIcon = (AppCompatImageView) child;
                    viewId = R.id.llRatingHolder;
                    child = ViewBindings.findChildViewById(view, viewId);
                    if (child == null) {

                        String resourceName = view.getResources().getResourceName(viewId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    } else {

                        LinearLayoutCompat ratingHolder = (LinearLayoutCompat) child;
                        viewId = R.id.llStarRating;
                        child = ViewBindings.findChildViewById(view, viewId);
                        if (child == null) {

                            String resourceName = view.getResources().getResourceName(viewId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        } else {

                            LinearLayoutCompat starRating = (LinearLayoutCompat) child;
                            viewId = R.id.llVendorInfo;
                            child = ViewBindings.findChildViewById(view, viewId);
                            if (child == null) {

                                String resourceName = view.getResources().getResourceName(viewId);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            } else {
                                LinearLayout vendorInfo = (LinearLayout) child;
                                viewId = R.id.rvVendorProducts;
                                child = ViewBindings.findChildViewById(view, viewId);
                                if (child == null) {
                                    String resourceName = view.getResources().getResourceName(viewId);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                } else {

                                    RecyclerView vendorProducts = (RecyclerView) child;
                                    viewId = R.id.tvStarVendorRating;

                                    child = ViewBindings.findChildViewById(view, viewId);
                                    if (child == null) {

                                        String resourceName = view.getResources().getResourceName(viewId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    } else {

                                        TextView starRatingText = (TextView) child;
                                        viewId = R.id.tvTotalRatings;
                                        child = ViewBindings.findChildViewById(view, viewId);
                                        if (child == null) {

                                            String resourceName = view.getResources().getResourceName(viewId);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        } else {

                                            TextView totalRatings = (TextView) child;
                                            viewId = R.id.tvVendorName;
                                            child = ViewBindings.findChildViewById(view, viewId);
                                            if (child == null) {

                                                String resourceName = view.getResources().getResourceName(viewId);
                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                            } else {

                                                TextView vendorName = (TextView) child;

                                                // The casts assume the layout root is a CardView and
                                                // that each child has the declared widget type; any
                                                // mismatch throws a ClassCastException.
                                                VendorItemBinding binding = new VendorItemBinding((CardView) view, viewProducts, starIcon, ratingHolder, starRating, vendorInfo, vendorProducts, starRatingText, totalRatings, vendorName);
                                                // The holder keeps a reference to this adapter so
                                                // bind code and click listeners can reach items,
                                                // context and listener.
                                                VendorViewHolder holder = new VendorViewHolder(this, binding);
                                                return holder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {

            // Creates a LoadingItemBinding for the parent and wraps it in the holder used for the
            // null footer entry.
            LoadingItemBinding loadingItemBinding = LoadingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            return new LoadingViewHolder(loadingItemBinding);
        }
    }
}
