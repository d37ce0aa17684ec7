/*
 * Starts loading the next product page as the list scrolls near its end. On every scroll it stores
 * the item count and the last visible position on ProductListActivity. Unless a page is already
 * loading or no pages remain, it then marks the adapter as loading, advances the page, appends a
 * null entry, which is the value ProductListAdapter treats as its loading footer, notifies that
 * last position and calls loadProducts.
 */
package app.products.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import store.pocketmall.user.ui.flow.product.product_list.ProductListActivity;

public final class ProductListScrollListener extends RecyclerView.OnScrollListener {
    public final ProductListActivity activity;

    public ProductListScrollListener(ProductListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The list must use a LinearLayoutManager, because any other manager fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        ProductListActivity owner = activity;
        owner.totalItemCount = layoutManager.getItemCount();
        owner.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (owner.productAdapter.loading) {
            return;
        }
        // Request the next page once the last visible item is within five of the end.
        if (owner.totalItemCount <= owner.lastVisibleItem + 5) {
            if (owner.productList == null || !owner.hasMorePages) {
                return;
            }
            owner.productAdapter.loading = true;
            owner.currentPage++;
            owner.productList.add(null);
            owner.productAdapter.notifyItemInserted(owner.productList.size() - 1);
            owner.loadProducts();
        }
    }
}
