/*
 * Runs the food flow under Robolectric against the test's replacement backend: first the
 * restaurant list with its banners, filters and paging, then a restaurant's menu, search, dish
 * choices and cart. Vendor records are changed through TestData before the dashboard is built,
 * because the list reads opening hours and other fields when it loads. Each cart check reads the
 * stored cart under key 3 as well as the badge. The second test shows that the list and a
 * restaurant's page agree on whether a restaurant is open.
 */
package catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalTime;
import java.util.Arrays;

import app.media.AppUtils;
import backend.TestData;
import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.models.PrefCartItem;
import store.pocketmall.user.ui.cart.CartQuantityCalculator;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.food.FoodActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;
import support.Backend;
import support.Views;

/** Food from the home screen: restaurants with banners, filters and paging; a restaurant's menu, search and cart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RestaurantTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void restaurantsAndMenu() {
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        // Vendors 2 and 3 are made open the whole day, so neither shows as closed whatever the
        // clock says when the test runs.
        for (int id : new int[]{2, 3}) {
            TestData.vendor(backend.server, id).addProperty("open_time", "00:00:00");
            TestData.vendor(backend.server, id).addProperty("close_time", "23:59:59");
        }
        // One restaurant per page, so the scroll below must fetch the second.
        TestData.pageSize(backend.server, 1);
        Activity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Backend.settle();
        home.findViewById(R.id.cvFood).performClick();
        FoodActivity food = (FoodActivity) Backend.next();
        Views.shot(food.getWindow().getDecorView(), "restaurants");
        assertEquals(2, ((ViewPager) food.findViewById(R.id.vpBanner)).getAdapter().getCount());
        assertEquals(Arrays.asList("All", "Pure veg", "North Indian", "Chinese", "South Indian"), Views.texts(food.findViewById(R.id.rvFilters)));
        RecyclerView restaurants = food.findViewById(R.id.rvRestaurants);
        restaurants.scrollBy(0, 100);
        Backend.settle();
        // Once the second page arrives, food.vendors holds 2.
        assertEquals(2, food.vendors.size());

        Views.tap(food, "Pure veg");
        assertEquals(1, food.vendors.size());
        assertTrue(Views.texts(restaurants).contains("Green Leaf Veg Diner"));
        Views.tap(food, "Green Leaf Veg Diner");
        RestaurantDetailsActivity menu = (RestaurantDetailsActivity) Backend.next();
        Views.shot(menu.getWindow().getDecorView(), "restaurant");
        assertEquals(Arrays.asList("South Indian", "North Indian"), Views.texts(menu.findViewById(R.id.rvMenu)));
        assertEquals(9, ((RecyclerView) menu.findViewById(R.id.rvSpecial)).getAdapter().getItemCount());
        // The dishes are narrowed on the search's own thread; the list shown changes only when the result is handed over.
        int dishes = menu.productAdapter.getItemCount();
        menu.productAdapter.filter.performFiltering("thali");
        assertEquals(dishes, menu.productAdapter.getItemCount());
        ((EditText) menu.findViewById(R.id.etSearch)).setText("thali");
        Backend.settle();
        assertEquals(Arrays.asList("Veg Thali", "₹ 220", "Add"), Views.texts(menu.findViewById(R.id.rvProducts)));
        Views.tap(menu.findViewById(R.id.rvProducts), "Add");
        // One tap on Add stores quantity 1 in the cart under key 3 and sets the badge to 1.
        assertEquals(1, CartQuantityCalculator.getCartItems(AppUtils.getCartPrefKey(3)).get(0).getQuantity());
        assertEquals("1", ((TextView) menu.findViewById(R.id.cartBadge)).getText().toString());
        menu.findViewById(R.id.flMinusQuantity).performClick();
        // Minus at quantity 1 removes the line, leaving the cart empty.
        assertTrue(CartQuantityCalculator.getCartItems(AppUtils.getCartPrefKey(3)).isEmpty());

        // A dish's variant and extras are chosen in its row before it is added; the cart shows them.
        Views.tap(food, "All");
        // Choosing All reloads the list, so it is scrolled again, as at the start, so that both
        // restaurants are there to tap.
        restaurants.scrollBy(0, 100);
        Views.settle(restaurants);
        Views.tap(food, "Spice Route Kitchen");
        RestaurantDetailsActivity spice = (RestaurantDetailsActivity) Backend.next();
        View paneer = Views.row(spice.findViewById(R.id.rvProducts), "Paneer Butter Masala");
        // Variants show as name and price, and extras as name and added price.
        assertEquals(Arrays.asList("Paneer Butter Masala", "₹ 180", "Half  ₹ 180", "Full  ₹ 320", "Extra butter  + ₹ 20", "Butter naan  + ₹ 40", "Add"),
                Views.texts(paneer));
        Views.tap(paneer, "Full  ₹ 320");
        Views.tap(paneer, "Butter naan  + ₹ 40");
        // The shown price follows the chosen variant, ₹ 320 for Full; the ₹ 40 naan is not added
        // to it.
        assertEquals("₹ 320", ((TextView) paneer.findViewById(R.id.tvNewPrice)).getText().toString());
        // Picking Full unchecks Half, the variant at id 0.
        assertFalse(((RadioButton) paneer.findViewById(R.id.llVariants).findViewById(0)).isChecked());
        // Skips the radio button and check box state animations, so the shot shows the final
        // checked states.
        paneer.jumpDrawablesToCurrentState();
        Views.shot(paneer, "restaurant-dish-choice");
        Views.tap(paneer, "Add");
        // Add puts one dish in the cart, and plus raises that line to 2.
        paneer.findViewById(R.id.flAddQuantity).performClick();
        PrefCartItem line = CartQuantityCalculator.getCartItems(AppUtils.getCartPrefKey(3)).get(0);
        // The stored line keeps the chosen variant, 2012, and the single extra picked, 2902.
        assertEquals(2012, line.getVariantId());
        assertEquals(1, line.getExtrasList().size());
        assertEquals(2902, line.getExtrasList().get(0).getId());
        spice.findViewById(R.id.ivCart).performClick();
        Activity cart = Backend.next();
        Views.shot(cart.getWindow().getDecorView(), "restaurant-cart");
        assertTrue(Views.texts(cart).contains("Butter naan (₹ 40)"));
        // Two dishes on one line: 2 × ₹ 320, the line's naan ₹ 40 once, GST ₹ 32, packing ₹ 10.
        assertEquals("₹ 722", ((TextView) cart.findViewById(R.id.totalText)).getText().toString());
    }

    /** Opening hours, read alike by the list and a restaurant's page: open past midnight is open now; with no closing time, closed. */
    @Test
    public void openingHours() {
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        // Open past midnight, and open both now and at the server's noon: 11 am to 1 am, or, in the morning, 11 pm to 1 pm.
        boolean afternoon = LocalTime.now().getHour() >= 12;
        // At 15:00, for example, afternoon is true and the hours are 11:00 to 01:00, so both 15:00
        // and noon fall inside them. At 09:00 the hours are 23:00 to 13:00, which again hold both.
        TestData.vendor(backend.server, 2).addProperty("open_time", afternoon ? "11:00:00" : "23:00:00");
        TestData.vendor(backend.server, 2).addProperty("close_time", afternoon ? "01:00:00" : "13:00:00");
        // Vendor 3 loses its closing time and is marked not online; the test expects Green Leaf
        // Veg Diner to show as closed.
        TestData.vendor(backend.server, 3).remove("close_time");
        TestData.vendor(backend.server, 3).addProperty("is_online", 0);
        Activity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Backend.settle();
        home.findViewById(R.id.cvFood).performClick();
        FoodActivity food = (FoodActivity) Backend.next();
        Views.settle(food.getWindow().getDecorView());
        RecyclerView restaurants = food.findViewById(R.id.rvRestaurants);
        assertFalse(Views.texts(Views.row(restaurants, "Spice Route Kitchen")).contains("Currently closed"));
        assertTrue(Views.texts(Views.row(restaurants, "Green Leaf Veg Diner")).contains("Currently closed"));

        Views.tap(food, "Spice Route Kitchen");
        RestaurantDetailsActivity open = (RestaurantDetailsActivity) Backend.next();
        Views.settle(open.getWindow().getDecorView());
        // The open restaurant's page keeps layoutClosed hidden and offers Add on its dishes.
        assertFalse(open.binding.layoutClosed.isShown());
        assertTrue(Views.texts(open.findViewById(R.id.rvProducts)).containsAll(Arrays.asList("Chicken Biryani", "Add")));
        // The list screen still exists, so a row in it can be tapped again to open the second
        // restaurant.
        Views.tap(food, "Green Leaf Veg Diner");
        RestaurantDetailsActivity closed = (RestaurantDetailsActivity) Backend.next();
        Views.settle(closed.getWindow().getDecorView());
        assertTrue(Views.texts(closed.findViewById(R.id.rvProducts)).contains("Veg Thali"));
        // A closed restaurant's dishes are listed, but none can be added.
        assertFalse(Views.texts(closed.findViewById(R.id.rvProducts)).contains("Add"));
    }
}
