/*
 * Shows one vendor. onCreate reads the VendorItem extra, wires the product list and the tap
 * targets, then requests the vendor details through CallbackDispatcher kind 14. vendorDetail is
 * null until something sets it, and openProducts and showShopPhotos both read it. One
 * VendorDetailListener serves as both the adapter's row listener and cartCallback.
 */
package store.pocketmall.user.ui.flow.vendor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import app.productlist.ProductAdapter;
import app.vendor.ui.VendorDetailListener;
import binding.VendorDetailBinding;
import callbacks.ResultCallback;
import ui.base.BaseActivity;

import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.ImageItem;
import store.pocketmall.user.models.RatingCountItem;
import store.pocketmall.user.models.ShopPhotosItem;
import store.pocketmall.user.models.VendorDetail;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.ui.flow.product.product_list.ProductListActivity;
import store.pocketmall.user.ui.flow.vendor.review.VendorReviewActivity;

/**
 * A vendor's shop details, rating summary, shop photos and products. Product rows add to the cart
 * through VendorDetailListener, which is also the cart callback.
 */
public class VendorDetailActivity extends BaseActivity {
    public VendorDetailBinding binding;
    public VendorDetail vendorDetail;
    public ProductAdapter productsAdapter;
    public ResultCallback cartCallback;
    private VendorItem vendor;

    public static Intent newIntent(Context context, VendorItem vendorItem) {
        return new Intent(context, VendorDetailActivity.class).putExtra("EXTRA_VENDOR_ITEM", vendorItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VendorDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra is required, since getName and getId are called on it without a null check.
        vendor = getIntent().getParcelableExtra("EXTRA_VENDOR_ITEM");
        binding.tvToolbarTitle.setText(vendor.getName());
        binding.ivBack.setOnClickListener(v -> finish());

        VendorDetailListener listener = new VendorDetailListener(this);
        cartCallback = listener;
        productsAdapter = new ProductAdapter(ProductAdapter.diffCallback, this, listener);
        binding.rvProducts.setLayoutManager(new LinearLayoutManager(this));
        binding.rvProducts.setAdapter(productsAdapter);
        // The review screen is opened with the vendor id. VendorReviewActivity sends that id with
        // review type 2.
        binding.layoutReviews.setOnClickListener(v -> startActivity(VendorReviewActivity.newIntent(this, vendor.getId())));
        binding.tvViewMoreProducts.setOnClickListener(v -> openProducts());
        binding.shopPhotosView.setOnClickListener(v -> showShopPhotos());

        showProgressDialog();
        ApiClient.getService().getVendorDetails(vendor.getId()).enqueue(new CallbackDispatcher(14, this));
    }

    /**
     * The vendor's full product list, under the vendor's main category.
     */
    private void openProducts() {
        // This guards a tap that happens before the details have been set.
        if (vendorDetail == null) {
            return;
        }
        // The built category's id equals the module id passed next to it, so ProductListActivity
        // sends no sub_category_id. Because the vendor is passed too, that screen's title shows
        // the vendor's name and its request adds vendor_id.
        CategoryItem category = new CategoryItem();
        category.setId(vendorDetail.getMainCategoryId());
        category.setName(vendorDetail.getName());
        startActivity(ProductListActivity.newIntent(this, category, vendorDetail.getMainCategoryId(), vendor));
    }

    /**
     * The shop photos in the image gallery; the photo strip shows only while there are some.
     */
    private void showShopPhotos() {
        // vendorDetail and its getShopPhotos list must be set before this runs, because both are
        // read directly.
        ArrayList<ImageItem> photos = new ArrayList<>();
        for (ShopPhotosItem photo : vendorDetail.getShopPhotos()) {
            photos.add(new ImageItem(photo.getUrl()));
        }
        // The gallery opens on index 0, the first photo.
        AppUtils.showGalleryDialog(this, vendorDetail.getName(), photos, 0);
    }

    /**
     * The count entry for the given star value, or null when the list has none.
     */
    public RatingCountItem findRatingCount(ArrayList<RatingCountItem> ratingCountList, int star) {
        // A linear scan that returns the first match, so any later duplicate is never reached.
        // Example: for ratings 5, 4, 3 and star 4, the second entry is returned. Star 2 returns
        // null, which callers must check.
        for (RatingCountItem item : ratingCountList) {
            if (item.getRating() == star) {
                return item;
            }
        }
        return null;
    }
}
