/*
 * Writes a checkbox change back to the host activity's cart item at the bound position. It stores
 * 1 when checked and 0 when not, and does nothing without a host.
 */
package store.pocketmall.user.ui.cart;

import android.widget.CompoundButton;

/**
 * @description : CheckedChangeListener for gift wrap checkbox.
 */
public final class GiftWrapCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;

    public final CartViewHolder holder;

    public GiftWrapCheckListener(CartViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (holder.adapter.host != null) {
            holder.adapter.host.activity.cartItems.get(position).setIsGiftWrap(isChecked ? 1 : 0);
        }
    }

}
