/*
 * Opens the detail screen for a tapped search result, choosing between the restaurant screen and
 * the product screen by the item's first category id.
 */
package search;

import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.SearchProductItem;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;

public final class SearchResultClickListener implements OnItemClickListener {
    public final SearchProductFragment fragment;

    public SearchResultClickListener(SearchProductFragment searchProductFragment) {
        this.fragment = searchProductFragment;
    }

    @Override
    public final void onItemClick(int position) {
        SearchProductFragment searchProductFragment = this.fragment;
        // category 3 items open the restaurant screen, others the product details
        if (((SearchProductItem) searchProductFragment.adapter.items.get(position)).getCategoryItems().get(0).getId() == 3) {
            SearchProductItem searchProductItem = (SearchProductItem) searchProductFragment.adapter.items.get(position);
            // Only the vendor id is copied; the restaurant screen gets the category item and its
            // id separately.
            VendorItem vendorItem = new VendorItem();
            vendorItem.setId(searchProductItem.getVendorId());
            searchProductFragment.startActivity(RestaurantDetailsActivity.newIntent(searchProductFragment.getContext(), searchProductItem.getCategoryItems().get(0), searchProductItem.getCategoryItems().get(0).getId(), vendorItem));
            return;
        }
        // The product screen receives an item that carries just the product id.
        ProductItem productItem = new ProductItem();
        productItem.setId(((SearchProductItem) searchProductFragment.adapter.items.get(position)).getId());
        searchProductFragment.startActivity(ProductDetailsActivity.newIntent(searchProductFragment.getContext(), productItem));
    }
}
