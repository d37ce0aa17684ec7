package app.productlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final ProductViewHolder holder;
    public final int position;

    public ItemClickListener(ProductViewHolder holder, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Action codes: 0 is a row tap, and 1 (add label) and 2 (add button) both mean add. Any
        // other value means minus. The listener is read at click time and may be null. The row's
        // position is read at click time too, since rows above it may have come or gone since it
        // was bound; a row on its way out has none.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        switch (action) {
            case 0 -> {
                ProductItemListener listener = holder.adapter.listener;
                if (listener != null) listener.onItemClick(adapterPosition);
            }
            case 1, 2 -> {
                ProductItemListener listener = holder.adapter.listener;
                if (listener != null) listener.onAddClick(adapterPosition);
            }
            default -> {
                ProductItemListener listener = holder.adapter.listener;
                if (listener != null) listener.onMinusClick(adapterPosition);
            }
        }
    }
}
