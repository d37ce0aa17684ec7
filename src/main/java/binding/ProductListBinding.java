/*
 * View binding for the product list screen. The constructor fetches each required child through
 * ProductRatingSectionBinding.require, so a missing id fails at construction with its resource
 * name. inflate creates the layout unattached.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ui.binding.ErrorBinding;

import store.pocketmall.user.R;

/**
 * The product list screen (activity_product_list).
 */
public final class ProductListBinding implements ViewBinding {
    public final View root;
    public final View ivBack;
    public final TextView tvTitle;
    public final TextView tvItemCount;
    /**
     * ivSort and ivFilter are typed ImageView, so their ids must name ImageViews; otherwise
     * require's generic result fails with ClassCastException when assigned.
     */
    public final ImageView ivSort;
    public final ImageView ivFilter;
    public final View ivCart;
    public final TextView cartBadge;
    public final View layoutVendorClosed;
    public final RecyclerView rvProducts;
    public final ErrorBinding layoutEmpty;

    public ProductListBinding(View root) {
        this.root = root;
        this.ivBack = ProductRatingSectionBinding.require(root, R.id.ivBack);
        this.tvTitle = ProductRatingSectionBinding.require(root, R.id.tvTitle);
        this.tvItemCount = ProductRatingSectionBinding.require(root, R.id.tvItemCount);
        this.ivSort = ProductRatingSectionBinding.require(root, R.id.ivSort);
        this.ivFilter = ProductRatingSectionBinding.require(root, R.id.ivFilter);
        this.ivCart = ProductRatingSectionBinding.require(root, R.id.ivCart);
        this.cartBadge = ProductRatingSectionBinding.require(root, R.id.cartBadge);
        this.layoutVendorClosed = ProductRatingSectionBinding.require(root, R.id.layoutVendorClosed);
        this.rvProducts = ProductRatingSectionBinding.require(root, R.id.rvProducts);
        // The empty view is an included layout, bound separately by ErrorBinding.
        this.layoutEmpty = ErrorBinding.bind(ProductRatingSectionBinding.require(root, R.id.layoutEmpty));
    }

    public static ProductListBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false returns the layout root itself, which getRoot
        // then exposes.
        return new ProductListBinding(inflater.inflate(R.layout.activity_product_list, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
