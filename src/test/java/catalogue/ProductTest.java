/*
 * Exercises a product page end to end under Robolectric, against the test's replacement backend;
 * the page is opened from the first banner of the cake category. The cake cart is seeded through
 * CartQuantityCalculator before the dashboard starts, and cart() reads it back after each tap.
 * Each assertion therefore sees the lines the app stored, not only what the badge shows. Dialogs
 * are fetched with ShadowDialog.getLatestDialog, so each one must be the latest opened at the
 * moment it is read.
 */
package catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jsibbold.zoomage.ZoomageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.media.AppUtils;
import backend.TestData;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.flow.product.review.ProductReviewActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;
import support.Backend;
import support.Views;

/** A product's page, opened from a cake-shop banner: images and gallery, variants, cart, more of the shop, similar shops, features, FAQs and reviews. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductTest {
    @Rule
    public final Backend backend = new Backend();

    /** The cake cart as the cart screen reads it: variant id and quantity of each line. */
    private static List<String> cart() {
        List<String> lines = new ArrayList<>();
        // Each line reads variant id, then x, then quantity, such as 4012x3, in the order
        // getCartItems returns them; the list comparisons below depend on that order.
        for (PrefCartItem item : CartQuantityCalculator.getCartItems(AppUtils.getCartPrefKey(2))) lines.add(item.getVariantId() + "x" + item.getQuantity());
        return lines;
    }

    @Test
    public void productPage() {
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        TestData.vendor(backend.server, 8).addProperty("city_id", 11);
        // The cake cart starts with a line for variant 4012. Adding 1 kg below lands on that same
        // line, which ends at quantity 3 rather than becoming a second line.
        CartQuantityCalculator.saveCartItem(new PrefCartItem(401, 4012, 4, 2, null), AppUtils.getCartPrefKey(2));
        Activity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Backend.settle();
        home.findViewById(R.id.cvCake).performClick();
        Activity cakes = Backend.next();
        ((ViewPager) cakes.findViewById(R.id.bannerPager)).getChildAt(0).performClick();
        ProductDetailsActivity cake = (ProductDetailsActivity) Backend.next();
        Views.shot(cake.getWindow().getDecorView(), "product");
        List<String> shown = Views.texts(cake);
        assertTrue(shown.containsAll(List.of("Chocolate Truffle Cake", "Sugar and Crumb", "500 g", "1 kg", "Serves", "6 to 8 people (1 kg)",
                "Can it be made eggless?", "Everyone loved it.", "Red Velvet Pastry", "Vineyard Bakes")));
        assertEquals("1", ((TextView) cake.binding.ratingSection.tvFiveStarCount).getText().toString());

        assertEquals(2, cake.binding.vpImages.getAdapter().getCount());
        // One indicator dot per image, so the dots match the two pages.
        assertEquals(2, cake.binding.pageIndicator.getChildCount());
        Views.click(cake.binding.vpImages.getChildAt(0));
        Dialog gallery = ShadowDialog.getLatestDialog();
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.pagerHorizontalGallery)).getAdapter().getCount());
        assertTrue(gallery.findViewById(R.id.service_image) instanceof ZoomageView);
        // Dismissed so that the variant dialog opened next is the latest one.
        gallery.dismiss();

        Views.tap(cake.binding.rvVariants, "1 kg");
        Views.click(cake.binding.tvAddToCart);
        Dialog variants = ShadowDialog.getLatestDialog();
        // The test expects the dialog to open with the choice whose id is 1 already checked,
        // carrying over the 1 kg picked on the page.
        assertTrue(((RadioButton) variants.findViewById(1)).isChecked());
        Views.tap(variants, "Add to cart");
        assertEquals(List.of("4012x3"), cart());
        assertEquals("3", cake.binding.cartBadge.getText().toString());

        Views.click(Views.row(cake.binding.rvOtherProducts, "Red Velvet Pastry").findViewById(R.id.tvAdd));
        assertEquals(List.of("4012x3", "4021x1"), cart());
        // The badge sums quantities across lines: 3 of 4012 plus 1 of 4021 gives 4.
        assertEquals("4", cake.binding.cartBadge.getText().toString());
        // Minus on a line at quantity 1 removes the line rather than leaving it at 0.
        Views.click(Views.row(cake.binding.rvOtherProducts, "Red Velvet Pastry").findViewById(R.id.flMinusQuantity));
        assertEquals(List.of("4012x3"), cart());

        Views.tap(cake.binding.rvSimilarVendors, "Vineyard Bakes");
        // Similar shops and reviews are checked only as the next started activity; neither screen
        // is built.
        assertEquals(VendorDetailActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Views.click(cake.binding.layoutReviews);
        assertEquals(ProductReviewActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
