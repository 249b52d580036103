package com.zenmezo;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.util.Locale;

/**
 * The app's own language: the code stored under "choosen_language" (default "2", English) picks the
 * locale that resources, numbers and dates follow.
 */
public class LangChangeUtil {

    public enum SUPPORTED_LANG {
        /**
         * The code is the number stored as a string under "choosen_language".
         */
        CZECH(0, "cs"),
        RUSSIAN(1, "ru"),
        ENGLISH(2, "en");

        private final int code;
        private final String language;

        SUPPORTED_LANG(int code, String language) {
            this.code = code;
            this.language = language;
        }

        /**
         * An unknown code gives ENGLISH, the default language.
         */
        public static SUPPORTED_LANG fromCode(int code) {
            for (SUPPORTED_LANG lang : values()) {
                if (lang.code == code) {
                    return lang;
                }
            }
            return ENGLISH;
        }

        public Locale getLocale() {
            // Built from the language alone, without a country.
            return new Locale(language);
        }
    }

    public static Locale getLocale(Context context) {
        // A stored value that is not a number throws NumberFormatException. A number with no
        // matching language gives English.
        return SUPPORTED_LANG.fromCode(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("choosen_language", "2"))).getLocale();
    }

    public static DateFormat getDateFormat(Context context) {
        return DateFormat.getDateInstance(DateFormat.LONG, getLocale(context));
    }

    /**
     * Applies the language to the context's and the application's resources and makes it the
     * default locale. Returns false when that language is already in use.
     */
    public static boolean setLocale(Context context, SUPPORTED_LANG lang) {
        Locale locale = lang.getLocale();
        // Only the given context's locale is compared; the application's resources are not
        // checked.
        if (locale.equals(context.getResources().getConfiguration().locale)) {
            return false;
        }
        // The default locale is set so formatting without an explicit locale follows the choice.
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
        // The application's resources are updated too, for code that reads strings through the
        // application context.
        apply(context.getApplicationContext().getResources(), locale);
        return true;
    }

    private static void apply(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        // The configuration is changed in place, then pushed back so the resources reload with it.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
