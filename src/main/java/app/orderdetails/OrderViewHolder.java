/*
 * Holds one order row's view binding together with the adapter whose item list it reads when
 * bound; the binding's root must be a LinearLayout.
 */
package app.orderdetails;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemOrderBinding;

public final class OrderViewHolder extends RecyclerView.ViewHolder {
    public final OrdersAdapter adapter;
    public final ItemOrderBinding binding;

    public OrderViewHolder(OrdersAdapter adapter, ItemOrderBinding binding) {
        super((LinearLayout)binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
