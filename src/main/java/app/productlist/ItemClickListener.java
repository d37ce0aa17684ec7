package app.productlist;

import android.view.View;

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
        // other value means minus. The listener is read at click time and may be null.
        switch (action) {
            case 0 -> {
                ProductItemListener listener = holder.adapter.listener;
                if (listener != null) listener.onItemClick(position);
            }
            case 1, 2 -> {
                ProductItemListener listener = holder.adapter.listener;
                if (listener != null) listener.onAddClick(position);
            }
            default -> {
                ProductItemListener listener = holder.adapter.listener;
                if (listener != null) listener.onMinusClick(position);
            }
        }
    }
}
