/*
 * Renders vendor search results. The list holds vendor items plus a trailing null footer while a
 * page loads, and that footer gets its own view type. Type 0 inflates a vendor card showing the
 * shop name and either the photo or a placeholder; type 1 inflates the loading row. The fragment
 * and scroll listener change items and the loading flag directly, then call the adapter's notify
 * methods themselves.
 */
package app.search;

import images.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ItemClickListener;

import ui.binding.VendorItemBinding;

import progress.LoadingItemBinding;

import java.util.ArrayList;

import store.pocketmall.user.R;
import store.pocketmall.user.models.SearchVendorItem;

public final class VendorSearchAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of SearchVendorItem entries, with a null at the end as the footer while a page is
     * loading.
     */
    public final ArrayList items;
    public final Context context;
    public final FragmentRef fragmentRef;

    /**
     * True while a page request is outstanding and its footer is in items. VendorScrollListener
     * sets it; showResults and search clear it.
     */
    public boolean loading;

    public VendorSearchAdapter(Context context, FragmentRef fragmentRef) {
        this.context = context;
        this.fragmentRef = fragmentRef;
        this.items = new ArrayList();
    }

    /**
     * The two type values must match the branches in onCreateViewHolder.
     */
    @Override
    public final int getItemViewType(int position) {
        // A null entry stands for the loading footer.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            return new VendorViewHolder(this, VendorItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        } else if (type == 1) {
            return new LoadingViewHolder(LoadingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        }
        // Any other type yields no holder, although getItemViewType returns only 0 or 1.
        return null;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Loading holders need no binding, so only vendor rows are filled.
        if (holder instanceof VendorViewHolder) {
            final VendorViewHolder vendor = (VendorViewHolder) holder;
            VendorSearchAdapter adapter = vendor.adapter;

            // The cast holds because vendor holders are bound only at positions with non-null
            // entries.
            SearchVendorItem item = (SearchVendorItem) adapter.items.get(position);

            VendorItemBinding binding = vendor.binding;

            TextView name = (TextView) binding.title;
            name.setText(item.getShopName());
            TextView category = (TextView) binding.subtitle;
            // The subtitle is always hidden for search results.
            category.setVisibility(View.GONE);

            // A null photo shows the bundled placeholder instead of loading an image.
            if (item.getPhoto() != null) {
                Context context = adapter.context;
                AppCompatImageView logo = (AppCompatImageView) binding.image;
                ImageLoader.load(context, item.getPhoto(), logo);
            } else {
                AppCompatImageView logo = (AppCompatImageView) binding.image;
                logo.setImageResource(R.drawable.ic_logo_placeholder);
            }
            final View itemView = vendor.itemView;
            // Passes the position captured at bind time, the fixed value 6 and the holder to
            // ItemClickListener.
            itemView.setOnClickListener(new ItemClickListener(position, 6, vendor));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }


}
