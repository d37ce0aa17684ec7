/*
 * Adapts the search result list to two row kinds: product cards for SearchProductItem entries and
 * a progress row for null entries. setItems swaps in the caller's list by reference, which lets
 * the fragment and scroll listener change the rows directly. The loadingMore flag lives here, but
 * the fragment and scroll listener set it.
 */
package search;

import images.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.VendorItemBinding;

import progress.LoadingItemBinding;

import app.dispatch.ItemClickListener;

import java.util.ArrayList;

import store.pocketmall.user.R;
import store.pocketmall.user.models.SearchProductItem;

public final class SearchResultsAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * It is true while a next-page request is in flight.
     */
    public boolean loadingMore;
    public final OnItemClickListener listener;
    /**
     * The caller's list is kept by reference, not copied.
     */
    public ArrayList items = new ArrayList();

    public SearchResultsAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.listener = onItemClickListener;
    }

    @Override
    public final int getItemCount() {
        // The count includes any trailing null progress row.
        return this.items.size();
    }

    // a null entry is the loading row at the end of the list
    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position) == null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
            // The item is read through the holder's adapter, which is this adapter.
            SearchProductItem searchProductItem = (SearchProductItem) productViewHolder.adapter.items.get(position);
            VendorItemBinding vendorItemBinding = productViewHolder.binding;
            ((TextView) vendorItemBinding.name).setText(searchProductItem.getName());
            TextView textView = (TextView) vendorItemBinding.shopName;
            Context context = productViewHolder.adapter.context;
            // The shop name is put into the by_with_value string resource.
            textView.setText(String.format(context.getString(R.string.by_with_value), searchProductItem.getShopName()));
            // The first image is used when there is one, otherwise a placeholder logo.
            if (!searchProductItem.getImageItems().isEmpty()) {
                ImageLoader.load(context, searchProductItem.getImageItems().get(0).getPhoto(), (AppCompatImageView) vendorItemBinding.image);
            } else {
                ((AppCompatImageView) vendorItemBinding.image).setImageResource(R.drawable.ic_logo_placeholder);
            }
            // The listener captures position at bind time.
            productViewHolder.itemView.setOnClickListener(new ItemClickListener(position, 5, productViewHolder));
        } else if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressBar) ((ProgressViewHolder) viewHolder).binding.progressBar).setIndeterminate(true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0, from a non-null item, gets a product card.
        if (viewType == 0) {
            return new ProductViewHolder(this, VendorItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        }
        // Only types 0 and 1 come from getItemViewType, so other values return null.
        if (viewType != 1) {
            return null;
        }
        return new ProgressViewHolder(LoadingItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }

    public final void setItems(ArrayList items) {
        this.items = items;
        // Every row is redrawn, because the new list may differ in any position.
        notifyDataSetChanged();
    }
}
