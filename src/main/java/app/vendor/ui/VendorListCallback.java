/*
 * Retrofit callback bound to a VendorListActivity that handles either vendor-list pages or the
 * category response, and also opens screens from those lists through openItem. A vendor page goes
 * through handleResponseError. On success it sets the banners once, removes the loading footer if
 * there is one, appends the page's vendors, stores hasMorePages and toggles the header, list and
 * empty view. A category response replaces categoryAdapter.items and unlocks the drawer menu when
 * the list is non-empty. The adapters, handler, binding and paging fields it changes all belong to
 * the activity.
 */
package app.vendor.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ui.binding.ErrorBinding;
import ui.binding.ToolbarBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.pocketmall.user.models.BaseResponse;
import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.models.VendorListResponse;
import store.pocketmall.user.ui.flow.category.CategoryListActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;
import store.pocketmall.user.ui.flow.vendor.VendorListActivity;

// kind 0 handles the vendor list, any other kind the category menu
public final class VendorListCallback implements Callback {
    /**
     * Set once per instance, so one object serves only one of the two response kinds.
     */
    public final int kind;
    public final VendorListActivity activity;

    public VendorListCallback(VendorListActivity activity, int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind 0 opens VendorDetailActivity for the vendor at this position. Other kinds close the
     * drawer first, then open CategoryListActivity with a null vendor when the category is a
     * child, or else a new VendorListActivity for that category.
     */
    public void openItem(int position) {
        switch (this.kind) {
            case 0:
                this.activity.startActivity(VendorDetailActivity.newIntent(this.activity, (VendorItem) this.activity.vendorAdapter.items.get(position)));
                break;
            default:
                ((DrawerLayout) this.activity.binding.drawerLayout).closeDrawers();
                if (((CategoryItem) this.activity.categoryAdapter.items.get(position)).isChild()) {
                    this.activity.startActivity(CategoryListActivity.newIntent(this.activity, (CategoryItem) this.activity.categoryAdapter.items.get(position), this.activity.getCategoryId(), (VendorItem) null));
                } else {
                    this.activity.startActivity(VendorListActivity.newIntent(this.activity, (CategoryItem) this.activity.categoryAdapter.items.get(position), this.activity.getCategoryId()));
                }
        }

    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // Both kinds pass the failure to handleError the same way.
        switch (this.kind) {
            case 0:
                this.activity.handleError(throwable);
                break;
            default:
                this.activity.handleError(throwable);
        }

    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only the vendor path passes true to handleResponseError; the category path passes false.
        boolean canDismissDialog = true;
        switch (this.kind) {
            case 0:
                // Called before the isSuccessful check, so it also sees unsuccessful responses.
                this.activity.handleResponseError(response, canDismissDialog);
                if (response.isSuccessful()) {
                    // Both the body and its inner response must be non-null before the page is
                    // used.
                    if (response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                        VendorListResponse vendorListResponse = (VendorListResponse) ((BaseResponse) response.body()).getResponse();
                        // Banners are set only while the adapter has none, so later pages neither
                        // replace the pager contents nor restart auto-scroll.
                        if (this.activity.bannerAdapter.images.isEmpty()) {
                            if (vendorListResponse.getBannersList().isEmpty()) {
                                ((ViewPager) this.activity.binding.bannerPager).setVisibility(View.GONE);
                            } else {
                                ((ViewPager) this.activity.binding.bannerPager).setVisibility(View.VISIBLE);
                                // Assigns the response's banner list object directly to the pager
                                // adapter.
                                this.activity.bannerAdapter.images = vendorListResponse.getBannersList();
                                ((ViewPager) this.activity.binding.bannerPager).setAdapter(this.activity.bannerAdapter);
                                // Removing the runnable before posting leaves at most one pending
                                // banner step, due after 2500 ms.
                                this.activity.handler.removeCallbacks(this.activity.bannerRunnable);
                                this.activity.handler.postDelayed(this.activity.bannerRunnable, 2500L);
                            }
                        }

                        VendorAdapter adapter;
                        // The footer must go before the append so that new vendors follow the last
                        // real one: with items [A, B, null], index 2 is removed and the page is
                        // then added from index 2.
                        if (this.activity.vendorAdapter.loading) {
                            // drop the loading footer
                            adapter = this.activity.vendorAdapter;
                            adapter.loading = false;
                            ArrayList loadedItems = adapter.items;
                            // Assumes the footer is the last entry, which holds because the scroll
                            // listener appends it and nothing is added until this point.
                            int footerPosition = loadedItems.size() - 1;
                            loadedItems.remove(footerPosition);
                            adapter.notifyItemRemoved(footerPosition);
                        }

                        adapter = this.activity.vendorAdapter;
                        ArrayList vendors = vendorListResponse.getVendors();
                        ArrayList items = adapter.items;
                        // The size before addAll is the insert start: with 2 vendors loaded and 10
                        // arriving, this notifies 10 items inserted at position 2.
                        int size = items.size();
                        items.addAll(vendors);
                        adapter.notifyItemRangeInserted(size, vendors.size());
                        // Read by the scroll listener to decide whether reaching the bottom loads
                        // another page.
                        activity.hasMorePages = vendorListResponse.isHasMorePage();
                        ((LinearLayout) this.activity.binding.vendorsHeader).setVisibility(this.activity.vendorAdapter.items.size() == 0 ? View.GONE : View.VISIBLE);
                        ((RecyclerView) this.activity.binding.vendorsRecycler).setVisibility(this.activity.vendorAdapter.items.size() == 0 ? View.GONE : View.VISIBLE);
                        // Judged on this page's banners and on all the vendors loaded so far, so a
                        // last page with nothing new leaves the earlier vendors in view.
                        if (vendorListResponse.getBannersList().isEmpty() && this.activity.vendorAdapter.items.isEmpty()) {
                            ((ErrorBinding) this.activity.binding.emptyView).container.setVisibility(View.VISIBLE);
                        } else {
                            ((ErrorBinding) this.activity.binding.emptyView).container.setVisibility(View.GONE);
                        }
                    } else {
                        // With no usable page, the empty view shows and the scroll container hides
                        // only if no vendors are loaded yet; the banner pager is hidden in both
                        // cases.
                        boolean isEmpty = activity.vendorAdapter.items.size() == 0;
                        ((ErrorBinding) this.activity.binding.emptyView).container.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                        ((NestedScrollView) this.activity.binding.nestedScrollView).setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        ((ViewPager) this.activity.binding.bannerPager).setVisibility(View.GONE);
                    }
                }
                break;
            default:
                // Errors in the category response are still reported here, with false as the
                // second argument.
                this.activity.handleResponseError(response, false);
                if (response.isSuccessful()) {
                    if (response.body() != null && ((BaseResponse) response.body()).getResponse() != null) {
                        // The adapter's list is replaced wholesale and then fully refreshed, since
                        // the old and new lists are not compared.
                        this.activity.categoryAdapter.items = (ArrayList) ((BaseResponse) response.body()).getResponse();
                        this.activity.categoryAdapter.notifyDataSetChanged();
                        // Reads the same response object again as the list just given to the
                        // adapter.
                        ArrayList categories = (ArrayList) ((BaseResponse) response.body()).getResponse();
                        // Menu controls show and the drawer unlocks only when categories exist;
                        // otherwise the drawer is locked closed.
                        if (categories != null && categories.size() != 0) {
                            ((AppCompatImageView) this.activity.binding.menuButton).setVisibility(View.VISIBLE);
                            ((DrawerLayout) this.activity.binding.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            ((AppCompatImageView) this.activity.binding.menuIcon).setVisibility(View.VISIBLE);
                        } else {
                            ((AppCompatImageView) this.activity.binding.menuButton).setVisibility(View.GONE);
                            ((AppCompatImageView) this.activity.binding.menuIcon).setVisibility(View.GONE);
                            ((DrawerLayout) this.activity.binding.drawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }
                    } else {
                        ((RecyclerView) ((ToolbarBinding) this.activity.binding.categoryMenu).backIcon).setVisibility(View.GONE);
                    }
                }
        }

    }
}
