/*
 * Returns a context whose resources resolve in the given locale. It is built from a copy of the
 * base configuration, so the base context's configuration stays unchanged.
 */
package lv.pasts.app.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources use the chosen language.
 */
public class LocaleContextWrapper extends ContextWrapper {

    private LocaleContextWrapper(Context base) {
        super(base);
    }

    public static Context wrap(Context base, Locale locale) {
        // Changes the process-wide default too, so formatting outside this context also follows
        // the new language.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new LocaleContextWrapper(base.createConfigurationContext(configuration));
    }
}
