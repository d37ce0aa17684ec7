/*
 * Copies each edit of a row's matter field into the host activity's cart item, so the typed text
 * reaches the order. The first two callbacks do nothing.
 */
package store.pocketmall.user.ui.cart;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * @description : TextWatcher for Cake Matter text on cart items
 */
public final class MatterTextWatcher implements TextWatcher {

    public final CartViewHolder holder;

    public MatterTextWatcher(CartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (holder.adapter.host != null) {
            // Read on each edit rather than fixed at binding, so it follows the holder's current
            // place in the list.
            int adapterPosition = holder.getAdapterPosition();
            String matter = s.toString();
            holder.adapter.host.activity.cartItems.get(adapterPosition).setMatterToBeWritten(matter);
        }
    }

}
