/*
 * Robolectric test that choosing Hindi on the language screen stores "hi", and that the next
 * screen started uses a Hindi locale and shows Hindi tab labels.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import prefs.AppPreferences;
import store.pocketmall.user.R;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.dashboard.account.language.ChangeLanguageActivity;
import support.Backend;
import support.Views;

/** The chosen language is stored and the screens opened after it follow it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void hindiIsStoredAndTheRestartedAppUsesIt() {
        // putInt takes the value before the key; a selected city is stored before any screen
        // starts.
        AppPreferences.putInt(11, "PREF_USER_SELECTED_CITY_ID");
        ChangeLanguageActivity screen = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        ((RadioGroup) screen.findViewById(R.id.rgLanguage)).check(2);
        screen.findViewById(R.id.tvSave).performClick();

        assertEquals("hi", UserPreferences.getChosenLanguage());
        Activity dashboard = Backend.next();
        assertEquals("hi", dashboard.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Labels on the new screen must be the Hindi strings.
        assertTrue(Views.texts(dashboard).containsAll(List.of("होम", "खाना", "किराना")));
    }
}
