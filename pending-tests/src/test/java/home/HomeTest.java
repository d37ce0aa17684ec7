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
import store.pocketmall.user.ui.food.FoodActivity;
import support.Backend;

/** The home tab: the server's banners for the stored city, the category cards, the city and its change. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void bannersAndCategoriesOfTheCity() {
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        AppPreferences.putString("PREF_USER_SELECTED_CITY", "Vadodara");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Backend.settle();
        assertEquals("Vadodara", ((TextView) dashboard.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals(5, ((ViewPager) dashboard.findViewById(R.id.vpBanners)).getAdapter().getCount());
        assertEquals(1, ((RecyclerView) dashboard.findViewById(R.id.rvBanners)).getAdapter().getItemCount());

        dashboard.findViewById(R.id.cvFood).performClick();
        assertEquals(FoodActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOfflineCityShowsItsMessageUntilAnotherCityIsChosen() {
        AppPreferences.putInt(21, "PREF_USER_SELECTED_CITY_ID");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Backend.settle();
        View content = dashboard.findViewById(R.id.llMain);
        assertEquals(View.GONE, content.getVisibility());

        dashboard.findViewById(R.id.tvChangeCity).performClick();
        Intent change = shadowOf(dashboard).getNextStartedActivity();
        assertTrue(change.getBooleanExtra("EXTRA_IS_EDIT", false));
        CitySelectionActivity cities = Robolectric.buildActivity(CitySelectionActivity.class, change).setup().get();
        Backend.settle();
        ((RecyclerView) cities.findViewById(R.id.rvCities)).getChildAt(1).performClick();
        Backend.settle();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("Vadodara", ((TextView) dashboard.findViewById(R.id.tvAddress)).getText().toString());
    }
}
