/*
 * Drives the search screens end to end against the test server the Backend rule runs. A test opens
 * the dashboard, taps a category card and then its search entry, types into the search field, and
 * reads the rows back through Views. A screen the test goes on using is built and returned by
 * Backend.next. A screen the test only needs to identify is named through next. Every test sees
 * one result per page unless it sets another page size, so each result list below already spans
 * several pages.
 */
package catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import api.ApiClient;
import backend.TestData;
import prefs.AppPreferences;
import search.SearchHost;
import store.pocketmall.user.R;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.flow.product.SearchActivity;
import store.pocketmall.user.ui.flow.product.product_detail.ProductDetailsActivity;
import store.pocketmall.user.ui.food.RestaurantDetailsActivity;
import support.Backend;
import support.Views;

/** Search from a category's screens: its products (three characters at least, page by page, a result opens its screen), and food's two tabs of dishes and restaurants. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void onePerPage() {
        // Stored before any screen is built, so every screen of the test starts with city 11
        // chosen.
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        // A page size of 1 means a search with two hits needs two pages, so the list checks below
        // also prove that later pages are fetched and appended.
        TestData.pageSize(backend.server, 1);
    }

    /**
     * Reads the next start the application recorded but did not run, and consumes it. With none
     * queued, getNextStartedActivity returns null and this throws a NullPointerException.
     */
    private static String next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Types the text and presses the keyboard's search key. */
    private static void search(EditText field, String text) {
        field.setText(text);
        // setText alone sends no editor action; this call starts the search, and settle then lets
        // the request and its rows finish.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Views.settle(field.getRootView());
    }

    @Test
    public void productSearchInACategory() {
        Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.cvGrocery).performClick();
        Backend.next().findViewById(R.id.tvSearch).performClick();
        SearchActivity screen = (SearchActivity) Backend.next();
        search(screen.binding.etSearch, "pa");
        // Two characters are below the minimum of three, so a toast is shown instead of results.
        assertEquals("Type at least 3 characters to search", ShadowToast.getTextOfLatestToast());
        search(screen.binding.etSearch, "dairy");
        // Both products appear with their shop lines; at one result per page, that proves the
        // second page was fetched after the first.
        assertEquals(List.of("Full Cream Milk", "by Fresh Basket Grocers", "Paneer", "by Fresh Basket Grocers"), Views.texts(screen.binding.rvSearchProducts));
        Views.tap(screen, "Paneer");
        assertEquals(ProductDetailsActivity.class.getName(), next());
    }

    @Test
    public void dishAndRestaurantTabs() {
        Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.cvFood).performClick();
        Backend.next().findViewById(R.id.tvSearch).performClick();
        // Food search is a different screen, reached through view ids instead of a binding; the
        // dishes tab and the restaurants tab each keep their own list.
        SearchHost screen = (SearchHost) Backend.next();
        search(screen.findViewById(R.id.etSearch), "spice");
        assertTrue(Views.texts(screen.findViewById(R.id.flProducts)).containsAll(List.of("Paneer Butter Masala", "Chicken Biryani")));
        Views.tap(screen.findViewById(R.id.flProducts), "Chicken Biryani");
        // A dish opens its restaurant's screen, not a product screen.
        assertEquals(RestaurantDetailsActivity.class.getName(), next());
        // Switching tabs reuses the search already made; no new text is typed.
        Views.click(screen.findViewById(R.id.tvVendorsTab));
        Views.tap(screen.findViewById(R.id.flVendors), "Spice Route Kitchen");
        assertEquals(RestaurantDetailsActivity.class.getName(), next());
    }

    /** Opened with a text, the dishes tab pages through that text's results. */
    @Test
    public void openedWithAText() {
        // At two per page, the three dishes asserted below come as two pages, 2 then 1.
        TestData.pageSize(backend.server, 2);
        // Built straight from an intent whose extras carry the text and a category id, so no
        // typing happens and the search runs as the screen starts.
        SearchHost screen = Robolectric.buildActivity(SearchHost.class, new Intent(RuntimeEnvironment.getApplication(), SearchHost.class)
                .putExtra("EXTRA_SEARCH_STRING", "north").putExtra("EXTRA_MODULE_CATEGORY_ID", 3)).setup().get();
        Views.settle(screen.getWindow().getDecorView());
        assertTrue(Views.texts(screen.findViewById(R.id.flProducts)).containsAll(List.of("Paneer Butter Masala", "Chicken Biryani", "Veg Thali")));
    }

    /** A new search while the next page of the last one is on its way shows the new results alone. */
    @Test
    public void newSearchWhileAPageLoads() throws InterruptedException {
        Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.cvFood).performClick();
        Backend.next().findViewById(R.id.tvSearch).performClick();
        SearchHost screen = (SearchHost) Backend.next();
        EditText field = screen.findViewById(R.id.etSearch);
        field.setText("north");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        while (ApiClient.client.dispatcher().runningCallsCount() > 0) Thread.sleep(5);
        synchronized (TestData.answering(backend.server)) {
            // The first dish shows and its list asks for the next page, which the server holds back.
            shadowOf(Looper.getMainLooper()).idle();
            // Sent while the held-back page of "north" is still unanswered.
            field.setText("thali");
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // Leaving the synchronized block lets the server answer the old page; the assertion shows
        // that page was not added after the new results.
        Views.settle(screen.getWindow().getDecorView());
        // At one per page, "thali" shows a single dish with its restaurant line and no "north"
        // dish.
        assertEquals(List.of("Veg Thali", "by Green Leaf Veg Diner"), Views.texts(screen.findViewById(R.id.flProducts)));
    }
}
