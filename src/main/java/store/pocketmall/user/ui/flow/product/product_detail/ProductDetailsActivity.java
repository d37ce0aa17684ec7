/*
 * Opens with the partial product passed in the intent, using its name for the title and its id for
 * requests. It then fetches the full details, and CallbackDispatcher kind 11 handles the reply.
 * Seven adapters back the page's sections. Three ProductDetailsClickHandler instances differ only
 * in kind: 0 serves variants and add-to-cart, 1 serves similar vendors and 2 serves other
 * products. The cart icon and the add button both depend on the product's first category.
 */
package store.pocketmall.user.ui.flow.product.product_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import api.ApiClient;
import app.dispatch.CallbackDispatcher;
import app.media.AppUtils;
import app.productlist.ProductAdapter;
import app.productlist.ProductDetailsClickHandler;
import app.productlist.ProductPageChangeListener;
import app.productlist.VendorAdapter;
import app.products.ui.ProductVariantAdapter;
import store.pocketmall.user.ui.cart.CartHelper;
import binding.ProductDetailBinding;
import productdetail.ProductImageAdapter;
import ui.adapters.FaqAdapter;
import ui.adapters.FeatureAdapter;
import ui.base.BaseActivity;
import vendorreview.ReviewAdapter;

import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.ProductVariantItem;
import store.pocketmall.user.models.RatingCountItem;
import store.pocketmall.user.ui.cart.CartProductActivity;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.flow.product.review.ProductReviewActivity;

/**
 * A product's details: images, variants, rating summary, reviews, features, FAQs, more products
 * of its vendor and similar vendors. The product is loaded by id; CallbackDispatcher kind 11 binds
 * it.
 */
public class ProductDetailsActivity extends BaseActivity {
    public ProductDetailBinding binding;
    public ProductItem selectedProduct;
    /**
     * The product's first category; it keys the cart badge.
     */
    public int categoryId;
    public ProductImageAdapter imageAdapter;
    public ProductVariantAdapter variantAdapter;
    public VendorAdapter vendorAdapter;
    public ProductAdapter productAdapter;
    public ReviewAdapter reviewAdapter;
    public FeatureAdapter featureAdapter;
    public FaqAdapter faqAdapter;
    private ProductDetailsClickHandler clickHandler;

    public static Intent newIntent(Context context, ProductItem productItem) {
        return new Intent(context, ProductDetailsActivity.class).putExtra("EXTRA_PRODUCT_ITEM", productItem);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The product extra must be present. Its name and id are used before the full details
        // arrive.
        selectedProduct = getIntent().getParcelableExtra("EXTRA_PRODUCT_ITEM");
        binding.tvToolbarTitle.setText(selectedProduct.getName());
        binding.ivBack.setOnClickListener(v -> finish());
        // categoryId is read when the icon is tapped, not when the listener is set.
        binding.ivCart.setOnClickListener(v -> startActivity(CartProductActivity.newIntent(categoryId, this)));

        clickHandler = new ProductDetailsClickHandler(this, 0);
        imageAdapter = new ProductImageAdapter(this);
        binding.vpImages.addOnPageChangeListener(new ProductPageChangeListener(this));
        // This is the same kind-0 handler later passed to addToCart.
        variantAdapter = new ProductVariantAdapter(ProductVariantAdapter.DIFF_CALLBACK, clickHandler);
        binding.rvVariants.setLayoutManager(new LinearLayoutManager(this));
        binding.rvVariants.setAdapter(variantAdapter);
        vendorAdapter = new VendorAdapter(VendorAdapter.diffCallback, this, new ProductDetailsClickHandler(this, 1));
        binding.rvSimilarVendors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvSimilarVendors.setAdapter(vendorAdapter);
        productAdapter = new ProductAdapter(ProductAdapter.diffCallback, this, new ProductDetailsClickHandler(this, 2));
        binding.rvOtherProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvOtherProducts.setAdapter(productAdapter);
        reviewAdapter = new ReviewAdapter();
        binding.rvReviews.setLayoutManager(new LinearLayoutManager(this));
        binding.rvReviews.setAdapter(reviewAdapter);
        featureAdapter = new FeatureAdapter(FeatureAdapter.DIFF_CALLBACK);
        binding.rvFeatures.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFeatures.setAdapter(featureAdapter);
        faqAdapter = new FaqAdapter(FaqAdapter.DIFF_CALLBACK);
        binding.rvFaqs.setLayoutManager(new LinearLayoutManager(this));
        binding.rvFaqs.setAdapter(faqAdapter);
        binding.layoutReviews.setOnClickListener(v -> startActivity(ProductReviewActivity.newIntent(this, selectedProduct.getId())));
        binding.tvAddToCart.setOnClickListener(v -> {
            // The server's copy knows nothing of the cart: each variant starts from what the cart holds.
            String cartKey = AppUtils.getCartPrefKey(selectedProduct.getProductCategoryItems().get(0).getId());
            for (ProductVariantItem variant : selectedProduct.getProductVariants()) {
                // For example, if the cart holds 2 of variant 5, that variant starts at 2 instead
                // of the server's value.
                variant.setVariantQuantity(CartQuantityCalculator.getCartQuantity(selectedProduct.getId(), cartKey, variant.getId()));
            }
            CartHelper.addToCart(this, selectedProduct, true, clickHandler);
        });

        showProgressDialog();
        // The request uses only the passed product's id.
        ApiClient.getService().getProductDetails(selectedProduct.getId()).enqueue(new CallbackDispatcher(11, this));
    }

    /**
     * Shows the chosen variant's prices on the add bar and the cart badge of the product's
     * category.
     */
    public void selectVariant(ProductVariantItem variant) {
        // The badge uses the first category, the same one that keys the cart in the add-to-cart
        // listener.
        BaseActivity.updateCartBadge(binding.cartBadge, selectedProduct.getProductCategoryItems().get(0).getId());
        // A variant whose isActive is 0 disables the add button.
        binding.tvAddToCart.setEnabled(variant.getIsActive() != 0);
    }

    /**
     * One star bar: that star's share of all reviews as a whole percent, and its count. A zero
     * total or a star with no entry gives 0.
     */
    public void bindRatingBar(ArrayList<RatingCountItem> ratingCountList, int total, int star,
                              ContentLoadingProgressBar progressBar, TextView countView) {
        int count = 0;
        // If several entries share the star, the last one wins. With no match, the count stays 0.
        for (RatingCountItem item : ratingCountList) {
            if (item.getRating() == star) {
                count = item.getRatingCount();
            }
        }
        // Integer division rounds down. For example, 7 of 30 reviews gives 700 / 30 = 23.
        progressBar.setProgress(total == 0 ? 0 : count * 100 / total);
        countView.setText(String.valueOf(count));
    }
}
