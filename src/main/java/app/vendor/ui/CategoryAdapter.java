/*
 * Adapter listing CategoryItem names for the category menu. Each row is inflated from
 * item_menu_category_list and wrapped in a FooterBinding inside a CategoryViewHolder. A row click
 * is passed to an ItemClickListener built with the row's position, 10 and the holder.
 * VendorListCallback swaps in the whole items list when categories arrive and then refreshes the
 * adapter.
 */
package app.vendor.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import util.ViewInflater;

import app.dispatch.ItemClickListener;

import ui.binding.FooterBinding;

import java.util.ArrayList;

import store.pocketmall.user.R;
import store.pocketmall.user.models.CategoryItem;

public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Holds CategoryItem objects; onBindViewHolder casts each entry to that type.
     */
    public ArrayList items = new ArrayList();
    public final VendorListCallback listener;

    public CategoryAdapter(VendorListCallback listener) {

        this.listener = listener;
    }

    @Override
    public final int getItemCount() {

        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // Reads through the holder's adapter, which is this adapter, because onCreateViewHolder
        // passes this.
        final CategoryItem item = (CategoryItem) holder.adapter.items.get(position);
        holder.binding.messageText.setText(item.getName());
        // Each bind sets a new listener that captures this position.
        holder.itemView.setOnClickListener(new ItemClickListener(position, 10, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_menu_category_list, parent, false);
        int viewId = R.id.tvCategoryName;
        View child = ViewBindings.findChildViewById(view, viewId);
        // findChildViewById returns null when the inflated layout lacks tvCategoryName; the row
        // then fails with a NullPointerException naming the missing resource.
        if (child == null) {
            String resourceName = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            AppCompatTextView nameView = (AppCompatTextView) child;
            LinearLayoutCompat root = (LinearLayoutCompat) view;
            FooterBinding binding = new FooterBinding(root, nameView, 0);
            CategoryViewHolder holder = new CategoryViewHolder(this, binding);
            return holder;
        }
    }
}
