/*
 * One click listener class serves many screens. type picks which kind of object target is and what
 * the click does, and position is the row index fixed when the listener was created. Most types
 * forward the position to a listener stored on a holder or its adapter, and do nothing when that
 * listener is null. The other types act directly: they delete an address through the API, drop a
 * cart item, open a vendor, product or order screen, or show a gallery dialog. target must be the
 * class its type casts to, or the click throws ClassCastException.
 */
package app.dispatch;

import app.restaurant.adapter.RestaurantHolder;
import app.restaurant.adapter.RestaurantClickListener;
import app.restaurant.adapter.RestaurantViewHolder;

import android.content.Context;
import android.view.View;

import app.productlist.GalleryHolder;
import app.productlist.ProductDetailsClickHandler;
import app.search.FragmentRef;
import app.search.VendorSearchFragment;
import app.search.VendorViewHolder;
import app.vendor.ui.CategoryViewHolder;
import app.vendor.ui.VendorListCallback;
import app.vendor.ui.VendorAdapter;
import app.orderdetails.OrderViewHolder;
import app.orderdetails.OrdersActivityRef;
import app.media.AppUtils;
import api.ApiClient;
import binder.ProductsBinder;
import dishes.DishViewHolder;
import menu.MenuViewHolder;
import items.ItemViewHolder;
import home.BannerClickListener;
import home.BannerHolder;
import home.BannerItemHolder;
import home.BannerItemListener;
import home.BannerViewHolder;
import search.OnItemClickListener;
import search.ProductViewHolder;

import java.util.ArrayList;

import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.CartProductItem;
import store.pocketmall.user.models.OrderHistoryItem;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.SearchVendorItem;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.models.events.NotifyEvent;
import store.pocketmall.user.ui.address.AddressListActivity;
import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;
import store.pocketmall.user.ui.orders.MyOrdersActivity;
import store.pocketmall.user.ui.orders.OrderDetailsActivity;

/** Position-based click listener shared by several lists; {@code type} selects the target and its action. */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 16 are handled explicitly; any other value is treated as an order row.
     */
    public final int type;
    public final Object target;
    public final int position;

    public ItemClickListener(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns, so no case falls through into the next.
        switch (type) {
        case 0:
        {
            // Type 0 runs from the delete confirmation dialog, so target is the CallbackDispatcher
            // whose own target is the AddressListActivity.
            CallbackDispatcher dispatcher = (CallbackDispatcher) target;
            {
                AddressListActivity addressListActivity = (AddressListActivity) dispatcher.target;
                // The progress dialog is shown before the request. AddressListCallback mode 0 then
                // handles the reply and uses the same position to remove the row.
                addressListActivity.showProgressDialog();
                ApiClient.getService().deleteAddress(((AddressResponse) addressListActivity.addressList.get(position)).getId()).enqueue(new AddressListCallback(addressListActivity, position, 0));
            }
            return;
        }
        case 1:
        {
            {
                CartProductActivity cartActivity = (CartProductActivity) target;
                // An empty cart ignores the click, so nothing indexes into an empty list.
                if (cartActivity.cartItems.size() == 0) return;
                // The item is read before removal because the removal shifts later items down one
                // index.
                CartProductItem cartProductItem = cartActivity.cartItems.get(position);
                cartActivity.cartItems.remove(position);
                cartActivity.cartAdapter.notifyDataSetChanged();
                // Items without extras are saved with an empty add-on list rather than null.
                ArrayList addOns = new ArrayList();
                if (cartProductItem.getCartExtras() != null) {
                    addOns = cartProductItem.getCartExtras().getAddOns();
                }
                // The item is written back under the preference key for this cart type, with 0 in
                // the PrefCartItem field after the vendor id. Then NotifyEvent(3) is posted and
                // the summary is recomputed.
                CartQuantityCalculator.saveCartItem(new PrefCartItem(cartProductItem.getId(), cartProductItem.getVariantId(), cartProductItem.getVendorId(), 0, addOns), AppUtils.getCartPrefKey(cartActivity.getCartType()));
                org.greenrobot.eventbus.EventBus.getDefault().post(new NotifyEvent(3));
                cartActivity.refreshCartSummary();
                return;
            }
        }
        case 2:
        {
            // Types 2, 5, 7, 8, 12, 14, 15 and 16 follow this pattern: read the listener from the
            // holder's adapter and pass it the position.
            BannerItemListener bannerItemListener = ((BannerViewHolder) target).adapter.listener;
            if (bannerItemListener != null) {
                bannerItemListener.onItemClick(position);
                return;
            }
            return;
        }
        case 3:
        {
            // Types 3 and 4 read the listener from the holder itself rather than from an adapter.
            BannerItemListener bannerHolderListener = ((BannerHolder) target).listener;
            if (bannerHolderListener != null) {
                bannerHolderListener.onItemClick(position);
                return;
            }
            return;
        }
        case 4:
        {
            BannerClickListener bannerClickListener = ((BannerItemHolder) target).listener;
            if (bannerClickListener != null) {
                bannerClickListener.onItemClick(position);
                return;
            }
            return;
        }
        case 5:
        {
            OnItemClickListener onItemClickListener = ((ProductViewHolder) target).adapter.listener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
                return;
            }
            return;
        }
        case 6:
        {
            // A vendor row opens nothing when its adapter has no fragment reference.
            FragmentRef fragmentRef = ((VendorViewHolder) target).adapter.fragmentRef;
            if (fragmentRef != null) {
                VendorSearchFragment vendorSearchFragment = fragmentRef.fragment;
                ArrayList vendors = vendorSearchFragment.adapter.items;
                int mainCategoryId = ((SearchVendorItem) vendors.get(position)).getMainCategoryId();
                // Vendors whose main category id is 3 open restaurant details named by shop name,
                // and all others open vendor details named by name. Both screens receive a
                // VendorItem that carries only an id and a name.
                if (mainCategoryId == 3) {
                    SearchVendorItem restaurant = (SearchVendorItem) vendors.get(position);
                    VendorItem vendorItem = new VendorItem();
                    vendorItem.setId(restaurant.getId());
                    vendorItem.setName(restaurant.getShopName());
                    vendorSearchFragment.startActivity(RestaurantDetailsActivity.newIntent(vendorSearchFragment.getContext(), null, restaurant.getMainCategoryId(), vendorItem));
                } else {
                    SearchVendorItem vendor = (SearchVendorItem) vendors.get(position);
                    VendorItem vendorItem = new VendorItem();
                    vendorItem.setId(vendor.getId());
                    vendorItem.setName(vendor.getName());
                    vendorSearchFragment.startActivity(VendorDetailActivity.newIntent(vendorSearchFragment.getContext(), vendorItem));
                }
                return;
            }
            return;
        }
        case 7:
        {
            DeferredAction itemListener = ((ItemViewHolder) target).adapter.listener;
            if (itemListener != null) {
                itemListener.onItemClick(position);
                return;
            }
            return;
        }
        case 8:
        {
            ProductDetailsClickHandler productDetailsClickHandler = ((app.productlist.VendorViewHolder) target).adapter.listener;
            if (productDetailsClickHandler != null) {
                productDetailsClickHandler.onItemClick(position);
                return;
            }
            return;
        }
        case 9:
        {
            GalleryHolder galleryHolder = (GalleryHolder) target;
            // The tapped position is passed along with the holder's images, title and context.
            AppUtils.showGalleryDialog(galleryHolder.context, galleryHolder.title, galleryHolder.images, position);
            return;
        }
        case 10:
        {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) target;
            {
                VendorListCallback vendorListCallback = categoryViewHolder.adapter.listener;
                if (vendorListCallback != null) {
                    // Unlike the forwarding types, this calls openItem rather than onItemClick.
                    vendorListCallback.openItem(position);
                }
                return;
            }
        }
        case 11:
        {
            ProductsBinder productsBinder = ((app.vendor.ui.ProductViewHolder) target).adapter.listener;
            if (productsBinder != null) {
                // The binder carries the vendor row and the vendor that this product list belongs
                // to, so position indexes that vendor's product list.
                app.vendor.ui.VendorViewHolder vendorViewHolder = productsBinder.holder;
                VendorItem vendorItem = productsBinder.vendor;
                VendorAdapter vendorAdapter = vendorViewHolder.adapter;
                {
                    // The product screen opens only when the vendor adapter has a listener, and it
                    // is started from that adapter's context.
                    if (vendorAdapter.listener != null) {
                        ProductItem productItem = vendorItem.getProductsList().get(position);
                        Context context = vendorAdapter.context;
                        context.startActivity(ProductDetailsActivity.newIntent(context, productItem));
                    }
                }
                return;
            }
            return;
        }
        case 12:
        {
            DeferredAction restaurantListener = ((RestaurantHolder) target).adapter.listener;
            if (restaurantListener != null) {
                restaurantListener.onItemClick(position);
                return;
            }
            return;
        }
        case 13:
        {
            return;
        }
        case 14:
        {
            RestaurantClickListener restaurantItemListener = ((RestaurantViewHolder) target).adapter.listener;
            if (restaurantItemListener != null) {
                restaurantItemListener.onItemClick(position);
                return;
            }
            return;
        }
        case 15:
        {
            RestaurantClickListener dishListener = ((DishViewHolder) target).adapter.listener;
            if (dishListener != null) {
                dishListener.onItemClick(position);
                return;
            }
            return;
        }
        case 16:
        {
            DeferredAction menuListener = ((MenuViewHolder) target).adapter.listener;
            if (menuListener != null) {
                menuListener.onItemClick(position);
                return;
            }
            return;
        }
        default:
        {
            // Any unlisted type expects an OrderViewHolder. The order details screen opens only
            // when the activity's order list is non-empty, and it receives the id of the order at
            // the position.
            OrdersActivityRef ordersActivityRef = ((OrderViewHolder) target).adapter.host;
            if (ordersActivityRef != null) {
                MyOrdersActivity myOrdersActivity = ordersActivityRef.activity;
                if (myOrdersActivity.orderList.size() > 0) {
                    myOrdersActivity.startActivity(OrderDetailsActivity.newIntent(((OrderHistoryItem) myOrdersActivity.orderList.get(position)).getId(), myOrdersActivity));
                }
                return;
            }
            return;
        }
        }
    }
}
