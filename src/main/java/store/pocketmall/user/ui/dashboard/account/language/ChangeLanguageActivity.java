/*
 * Builds a radio group at runtime from a fixed list of two locales and checks the one matching the
 * stored choice. On save it writes the new locale and restarts the task at the dashboard. Each
 * radio button's id is its list index plus one, and save() reverses that mapping to find the
 * chosen language.
 */
package store.pocketmall.user.ui.dashboard.account.language;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import prefs.AppPreferences;

import store.pocketmall.user.R;
import store.pocketmall.user.models.LanguageLocale;
import store.pocketmall.user.preference.UserPreferences;
import store.pocketmall.user.ui.dashboard.DashboardActivity;

import ui.base.BaseActivity;
import ui.binding.ToolbarBinding;

/**
 * The app's language. The choice is stored as PREF_CHOOSE_LANGUAGE, which every screen applies
 * when it starts, so the app restarts from the dashboard after a change.
 */
public final class ChangeLanguageActivity extends BaseActivity {
    public final ArrayList<LanguageLocale> languages = new ArrayList<>();
    public RadioGroup rgLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.titleView).setText(R.string.title_choose_language);
        ((View) toolbar.backIcon).setOnClickListener(v -> finish());
        String chosen = UserPreferences.getChosenLanguage();
        // If the stored choice is neither en nor hi, no language starts out checked.
        languages.add(new LanguageLocale(getString(R.string.language_english), 0, "en", "en".equals(chosen)));
        languages.add(new LanguageLocale(getString(R.string.language_hindi), 0, "hi", "hi".equals(chosen)));
        rgLanguage = findViewById(R.id.rgLanguage);
        for (int i = 0; i < languages.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            // Ids start at 1 so that save() can turn them back into list indices by subtracting
            // one.
            radioButton.setId(i + 1);
            radioButton.setText(languages.get(i).getLanguage());
            rgLanguage.addView(radioButton);
            if (languages.get(i).isSelected()) rgLanguage.check(i + 1);
        }
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
    }

    private void save() {
        // With nothing checked, the group reports -1, which gives index -2, and the next line
        // rejects it.
        int index = rgLanguage.getCheckedRadioButtonId() - 1;
        if (index < 0) return;
        String locale = languages.get(index).getLocale();
        // Choosing the language already in use just closes the screen, so no restart happens.
        if (locale.equals(UserPreferences.getChosenLanguage())) {
            finish();
            return;
        }
        AppPreferences.putString("PREF_CHOOSE_LANGUAGE", locale);
        // NEW_TASK together with CLEAR_TASK drops every open screen, including this one, so every
        // screen is rebuilt and picks up the new language.
        startActivity(new Intent(this, DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
