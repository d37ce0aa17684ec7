/*
 * Checks the dashboard's home tab across city changes. It starts in city 21, for which the server
 * leaves the tab offline; changeCity then picks rows of the city list. The same dashboard's views
 * are read again after each pick, so the tab must refresh in place. Started screens are only
 * checked by class name and never built.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.ui.dashboard.DashboardActivity;
import store.pocketmall.user.ui.dashboard.city_selection.CitySelectionActivity;
import store.pocketmall.user.ui.flow.vendor.VendorDetailActivity;
import store.pocketmall.user.ui.food.FoodActivity;
import support.Backend;

/**
 * The home tab: an offline city's message; after changing to an online city its banners (pager and
 * grid) and category cards, which open what they show.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void offlineCityThenTheBannersAndCategoriesOfOthers() {
        AppPreferences.putInt(21, "PREF_USER_SELECTED_CITY_ID");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Backend.settle();
        View content = dashboard.findViewById(R.id.llMain);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.layoutError).getVisibility());

        // Row 1 is Vadodara, which has five banners in the pager and one in the grid.
        changeCity(dashboard, 1);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("Vadodara", ((TextView) dashboard.findViewById(R.id.tvAddress)).getText().toString());
        ViewPager banners = dashboard.findViewById(R.id.vpBanners);
        RecyclerView grid = dashboard.findViewById(R.id.rvBanners);
        assertEquals(5, banners.getAdapter().getCount());
        assertEquals(1, grid.getAdapter().getItemCount());
        // Child 0 of the pager is a shown banner, and it opens a shop.
        banners.getChildAt(0).performClick();
        assertEquals(VendorDetailActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.cvFood).performClick();
        assertEquals(FoodActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Row 2 is another city with one banner and an empty grid; the adapters are read again,
        // proving the lists were replaced rather than left over.
        changeCity(dashboard, 2);
        assertEquals(1, banners.getAdapter().getCount());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    /** "Change" on the home tab, then a row of the city list. */
    private static void changeCity(DashboardActivity dashboard, int row) {
        dashboard.findViewById(R.id.tvChangeCity).performClick();
        // The city list is built from this very intent, so it gets the EXTRA_IS_EDIT flag the
        // dashboard set.
        Intent change = shadowOf(dashboard).getNextStartedActivity();
        assertTrue(change.getBooleanExtra("EXTRA_IS_EDIT", false));
        CitySelectionActivity cities = Robolectric.buildActivity(CitySelectionActivity.class, change).setup().get();
        Backend.settle();
        ((RecyclerView) cities.findViewById(R.id.rvCities)).getChildAt(row).performClick();
        Backend.settle();
        // The pick queues starts of its own; clearing them leaves the next getNextStartedActivity
        // to see only the banner's or the card's start.
        shadowOf(dashboard).clearNextStartedActivities();
    }
}
