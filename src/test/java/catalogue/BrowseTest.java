/*
 * Drives the customer app under Robolectric from the dashboard into the grocery category, against
 * the test's replacement backend, and checks what each screen shows once the server has answered.
 * Both tests start from the same dashboard, built in the @Before step after city 11 is stored.
 * Each step that makes the app ask the server is followed by Backend.settle or Backend.next before
 * anything is read. The first test walks shops, a shop's shelves and the side menu's
 * sub-categories; the second rebinds one product card to check that it is fully reset.
 */
package catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import app.vendor.ui.ProductViewHolder;
import app.vendor.ui.VendorProductAdapter;
import backend.TestData;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.ui.daily_need.DailyNeedActivity;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.flow.category.CategoryListActivity;
import store.pocketmall.user.ui.flow.vendor.VendorListActivity;
import support.Backend;
import support.Views;

/**
 * From the home screen into a category: its shops page by page, banners, the sub-category menu. A
 * short screen, so that one page of shops fills it and a scroll asks for the next.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h400dp-xhdpi")
public class BrowseTest {
    /**
     * A fresh Backend for each test, whose server the TestData calls change before the app asks.
     */
    @Rule
    public final Backend backend = new Backend();
    private Activity home;

    @Before
    public void homeInVadodara() {
        // The city is stored before the dashboard is built, so its first requests already use city
        // 11.
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Backend.settle();
    }

    @Test
    public void categoryFromHome() {
        TestData.pageSize(backend.server, 1);
        // Vendor 7 is moved into city 11 only after the dashboard loads, which is still before the
        // click below asks for the category's shops.
        TestData.vendor(backend.server, 7).addProperty("city_id", 11);
        home.findViewById(R.id.cvGrocery).performClick();
        VendorListActivity shops = (VendorListActivity) Backend.next();
        Views.shot(shops.getWindow().getDecorView(), "category-shops");
        assertEquals(1, ((ViewPager) shops.findViewById(R.id.bannerPager)).getAdapter().getCount());
        assertTrue(Views.texts(shops).contains("Fresh Basket Grocers"));
        // With one shop per page, the first answer holds Fresh Basket Grocers alone.
        assertTrue(!Views.texts(shops).contains("Daily Needs Mart"));
        NestedScrollView scroll = shops.findViewById(R.id.nestedScrollView);
        // Scrolling to the full height of the content reaches the bottom, which asks for the next
        // page; after settle the list holds 2 shops.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Backend.settle();
        assertEquals(2, ((RecyclerView) shops.findViewById(R.id.vendorsRecycler)).getAdapter().getItemCount());

        Views.tap(Views.row(shops.findViewById(R.id.vendorsRecycler), "Fresh Basket Grocers"), "View products");
        CategoryListActivity shelves = (CategoryListActivity) Backend.next();
        assertEquals(Arrays.asList("Grocery", "Staples", "Dairy", "Fruits and vegetables"), Views.texts(shelves));
        Views.tap(shelves, "Dairy");
        assertEquals("2 items", ((TextView) Backend.next().findViewById(R.id.tvItemCount)).getText().toString());

        // From here each list is served up to 10 at a time, so the sub-category list below is not
        // cut short by paging.
        TestData.pageSize(backend.server, 10);
        shops.findViewById(R.id.menuIcon).performClick();
        Views.animate(shops);
        Views.tap(shops, "Staples");
        CategoryListActivity staples = (CategoryListActivity) Backend.next();
        assertEquals(Arrays.asList("Staples", "Rice", "Pulses"), Views.texts(staples));
        Views.tap(staples, "Pulses");
        VendorListActivity pulses = (VendorListActivity) Backend.next();
        assertEquals(1, pulses.vendorAdapter.getItemCount());
        assertTrue(Views.texts(pulses).contains("Fresh Basket Grocers"));

        home.findViewById(R.id.cvDailyNeed).performClick();
        // Daily needs is checked only as the next started activity; that screen is never built.
        assertEquals(DailyNeedActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A product card of a shop's row, shown again for another product (as a list reuses its rows), keeps nothing of the one before. */
    @Test
    public void reusedProductCard() {
        // Product 104 loses its images and variants, so a card bound to it has nothing of either
        // to show.
        TestData.product(backend.server, 104).add("images", new JsonArray());
        TestData.product(backend.server, 104).add("variants", new JsonArray());
        home.findViewById(R.id.cvGrocery).performClick();
        VendorListActivity shops = (VendorListActivity) Backend.next();
        RecyclerView strip = Views.row(shops.findViewById(R.id.vendorsRecycler), "Fresh Basket Grocers").findViewById(R.id.rvVendorProducts);
        VendorProductAdapter adapter = (VendorProductAdapter) strip.getAdapter();
        // The card is made and rebound by hand, as the list would do when it reuses a row for
        // another position.
        ProductViewHolder card = adapter.createViewHolder(strip, 0);
        adapter.bindViewHolder(card, 0);
        assertTrue(card.binding.productImage.getDrawable() instanceof BitmapDrawable);
        adapter.bindViewHolder(card, 3);
        assertEquals("Paneer", ((TextView) card.binding.titleView).getText().toString());
        // The picture bound at position 0 must not stay on the card when Paneer is bound.
        assertFalse(card.binding.productImage.getDrawable() instanceof BitmapDrawable);
        adapter.bindViewHolder(card, 1);
        // Rebinding another product after Paneer shows its price block again.
        assertEquals(View.VISIBLE, card.binding.priceHolder.getVisibility());
    }
}
