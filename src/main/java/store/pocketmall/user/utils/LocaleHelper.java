/*
 * Builds a new context that carries the chosen locale on a copy of the current configuration, so
 * the resources of the context passed in are not changed.
 */
package store.pocketmall.user.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources follow the language the user chose.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Context wrap(Context context, String language) {
        Locale locale = new Locale(language);
        // This also changes the JVM-wide default locale, which affects formatting outside the
        // returned context too.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
