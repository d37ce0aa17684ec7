/*
 * Holds one cart row's binding and a link to its adapter, which the row's listeners use to reach
 * the host. Each holder owns one matter watcher, created here and reused on every bind.
 */
package store.pocketmall.user.ui.cart;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemCartProductBinding;

/**
 * @description : ViewHolder for cart items
 */
public final class CartViewHolder extends RecyclerView.ViewHolder {

    public final MatterTextWatcher matterWatcher;
    public final ItemCartProductBinding binding;
    public final CartProductAdapter adapter;

    public CartViewHolder(CartProductAdapter adapter, ItemCartProductBinding binding) {
        super(binding.rootView);
        this.matterWatcher = new MatterTextWatcher(this);
        this.adapter = adapter;
        this.binding = binding;
    }
}
