/*
 * Opens a detail screen for the search result at the tapped position. A result whose first
 * category has id 3 opens the restaurant screen for its vendor. Every other result opens the
 * product details screen for its product id.
 */
package app.search;

import android.content.Intent;

import search.OnItemClickListener;

import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.SearchProductItem;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.ui.flow.product.SearchActivity;
import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;

public final class SearchItemClickListener implements OnItemClickListener {
    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override // search.OnItemClickListener
    public final void onItemClick(int position) {
        ProductItem product;
        Intent intent;
        SearchActivity searchActivity = this.activity;
        // Assumes the item at this position is a non-null SearchProductItem with at least one
        // category. get(0) throws on an empty category list.
        if (((SearchProductItem) searchActivity.searchItems.get(position)).getCategoryItems().get(0).getId() == 3) {
            SearchProductItem searchProductItem = (SearchProductItem) searchActivity.searchItems.get(position);
            // Only the vendor id is set. The restaurant screen gets this minimal VendorItem, the
            // first category and that category's id.
            VendorItem vendorItem = new VendorItem();
            vendorItem.setId(searchProductItem.getVendorId());
            CategoryItem categoryItem = searchProductItem.getCategoryItems().get(0);
            intent = RestaurantDetailsActivity.newIntent(searchActivity, categoryItem,
                    searchProductItem.getCategoryItems().get(0).getId(), vendorItem);
        } else {
            // The product passed on carries only its id.
            product = new ProductItem();
            product.setId(((SearchProductItem) searchActivity.searchItems.get(position)).getId());
            intent = ProductDetailsActivity.newIntent(searchActivity, product);
        }
        searchActivity.startActivity(intent);
    }
}
