/*
 * Opens review lists under Robolectric against the test's replacement backend, each served one
 * review per request. It checks that paging brings in every review and that an empty list shows
 * its empty label. The product and shop pages are built straight from newIntent with only an id
 * set, and their reviews screens are reached through the reviews layout.
 */
package catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.TestData;
import prefs.AppPreferences;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.VendorItem;
import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.flow.product.review.ProductReviewActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;
import store.pocketmall.user.ui.flow.vendor.review.VendorReviewActivity;
import support.Backend;
import support.Views;

/** The review lists of a product and of a shop, page by page, and a shop with none. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void onePerPage() {
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        // One review per page, so seeing two reviews shows that a second page was fetched.
        TestData.pageSize(backend.server, 1);
    }

    @Test
    public void reviewLists() {
        ProductItem rice = new ProductItem();
        rice.setId(101);
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), rice)).setup().get();
        Backend.settle();
        Views.click(product.binding.layoutReviews);
        ProductReviewActivity productReviews = (ProductReviewActivity) Backend.next();
        Views.settle(productReviews.getWindow().getDecorView());
        assertTrue(Views.texts(productReviews).containsAll(List.of("Fragrant and cooks evenly.", "Good rice, a little pricey.")));
        // The empty label stays hidden once reviews have arrived.
        assertFalse(productReviews.binding.tvEmpty.isShown());

        VendorItem shop = new VendorItem();
        shop.setId(1);
        VendorDetailActivity vendor = Robolectric.buildActivity(VendorDetailActivity.class,
                VendorDetailActivity.newIntent(RuntimeEnvironment.getApplication(), shop)).setup().get();
        Backend.settle();
        Views.click(vendor.binding.layoutReviews);
        VendorReviewActivity vendorReviews = (VendorReviewActivity) Backend.next();
        Views.settle(vendorReviews.getWindow().getDecorView());
        // Two reviews for shop 1, again spread over two pages.
        assertEquals(2, vendorReviews.reviews.size());
        assertTrue(Views.texts(vendorReviews).containsAll(List.of("Always on time.", "Fresh vegetables.")));

        VendorReviewActivity none = Robolectric.buildActivity(VendorReviewActivity.class,
                VendorReviewActivity.newIntent(RuntimeEnvironment.getApplication(), 4)).setup().get();
        Backend.settle();
        assertTrue(none.binding.tvEmpty.isShown());
    }
}
