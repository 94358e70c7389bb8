/*
 * Stores the user's chosen language and country in a private SharedPreferences file and derives
 * locale strings, a flag drawable and a localized Context from them. Missing values read as "-",
 * which every method treats as not set. When nothing is chosen, getLocale falls back to the device
 * locale, changeLang falls back to English (GB), and getCountryFlagResourceId reports -1. The
 * language and country are stored separately, so the combined locale reflects whichever values
 * were saved last.
 */
package com.aldevio.android.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.os.ConfigurationCompat;
import android.util.Log;

import com.aldevio.android.R;

import java.util.Locale;

public class LanguageHelper {

    private static final String TAG = LanguageHelper.class.getSimpleName();

    /**
     * Kept separate from other preference files; both keys below live here.
     */
    private static final String GENERAL_STORAGE = "GENERAL_STORAGE";

    private static final String KEY_USER_LANGUAGE = "KEY_USER_LANGUAGE";
    private static final String KEY_USER_COUNTRY = "KEY_USER_COUNTRY";

    /**
     * Combines the stored language and country into "language_COUNTRY", or just the language when
     * the country is "-" or empty, or "-" when no language is stored. For example, "pt" and "BR"
     * give "pt_BR", while "en" and "-" give "en".
     */
    private static String getUserSelectedLocale(Context context) {
        StringBuilder userLocale = new StringBuilder();
        String language = getUserLanguage(context);
        String country = getUserCountry(context);

        if (!language.equals("-")) {
            userLocale.append(language);
            if (!country.equals("-") && !country.equals(""))
                userLocale.append("_").append(country);
        } else {
            userLocale.append("-");
        }
        return userLocale.toString();
    }

    /**
     * Reads the first system locale, not the app's, and formats it the same way; a device set to
     * English (United States) gives "en_US", and an empty language gives "-".
     */
    public static String getDeviceLocale() {
        StringBuilder deviceLocale = new StringBuilder();
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        String language = locale.getLanguage();
        String country = locale.getCountry();

        if (!language.equals("") && !language.equals("-")) {
            deviceLocale.append(language);
            if (!country.equals("-") && !country.equals(""))
                deviceLocale.append("_").append(country);
        } else {
            deviceLocale.append("-");
        }
        return deviceLocale.toString();
    }

    public static void storeUserLanguage(Context context, String language) {
        SharedPreferences pref = context.getSharedPreferences(GENERAL_STORAGE, Context.MODE_PRIVATE);
        // apply writes asynchronously, but later reads in this process already see the new value.
        pref.edit().putString(KEY_USER_LANGUAGE, language).apply();
    }

    public static String getUserLanguage(Context context) {
        SharedPreferences pref = context.getSharedPreferences(GENERAL_STORAGE, Context.MODE_PRIVATE);
        return pref.getString(KEY_USER_LANGUAGE, "-");
    }

    /**
     * Returns only the language part of the first system locale, or "-" when it is empty; the
     * context is not used.
     */
    public static String getDeviceLanguage(Context context) {
        String language;
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        if (!locale.getLanguage().equals("")) {
            language = locale.getLanguage();
        } else {
            language = "-";
        }
        return language;
    }


    public static void storeUserCountry(Context context, String country) {
        SharedPreferences pref = context.getSharedPreferences(GENERAL_STORAGE, Context.MODE_PRIVATE);
        pref.edit().putString(KEY_USER_COUNTRY, country).apply();
    }

    public static String getUserCountry(Context context) {
        SharedPreferences pref = context.getSharedPreferences(GENERAL_STORAGE, Context.MODE_PRIVATE);
        return pref.getString(KEY_USER_COUNTRY, "-");
    }

    /**
     * Maps the combined user locale to a flag drawable. Any locale not listed, including a bare
     * "en", falls to the United Kingdom flag, and -1 means no user choice.
     */
    public static int getCountryFlagResourceId(Context context) {
        int flagResId;
        String userSelectedLocale = getUserSelectedLocale(context);

        if (!userSelectedLocale.equals("-")) {
            switch (userSelectedLocale) {
                case "ar":
                    flagResId = R.drawable.ic_flag_nations_arabic;
                    break;
                case "az_AZ":
                    flagResId = R.drawable.ic_flag_nation_azerbaijan;
                    break;
                case "de":
                case "de_DE":
                    flagResId = R.drawable.ic_flag_nation_germany;
                    break;
                case "de_AT":
                    flagResId = R.drawable.ic_flag_nation_austria;
                    break;
                case "en_NZ":
                    flagResId = R.drawable.ic_flag_nation_new_zealand;
                    break;
                case "en_US":
                case "es_US":
                    flagResId = R.drawable.ic_flag_nation_united_states;
                    break;
                case "fr_FR":
                    flagResId = R.drawable.ic_flag_nation_france;
                    break;
                case "fa":
                    flagResId = R.drawable.ic_flag_nation_iran;
                    break;
                case "pt":
                case "pt_PT":
                    flagResId = R.drawable.ic_flag_nation_portugal;
                    break;
                case "pt_BR":
                    flagResId = R.drawable.ic_flag_nation_brazil;
                    break;
                case "es":
                case "es_ES":
                    flagResId = R.drawable.ic_flag_nation_spain;
                    break;
                case "es_DO":
                    flagResId = R.drawable.ic_flag_nation_dominica;
                    break;
                case "es_MX":
                    flagResId = R.drawable.ic_flag_nation_mexico;
                    break;
                case "en_GB":
                default:
                    flagResId = R.drawable.ic_flag_nation_united_kingdom;
                    break;
            }
        } else {
            flagResId = -1;
        }
        return flagResId;
    }

    /**
     * Prefers the user's choice, so the device locale only matters while no language is stored.
     */
    public static String getLocale(Context context) {
        String userSelectedLocale = getUserSelectedLocale(context);
        if (userSelectedLocale.equals("-")) {
            return getDeviceLocale();
        } else {
            return userSelectedLocale;
        }
    }

    /**
     * Returns the stored language, except that country "BR" yields "br"; for example, "pt" with
     * "BR" gives "br", while "pt" with "PT" gives "pt".
     */
    public static String getLanguage(Context context) {
        return getUserCountry(context).equals("BR") ? getUserCountry(context).toLowerCase() :
                getUserLanguage(context);
    }

    /**
     * Builds the Locale from the stored values, makes it the JVM default and returns a context
     * whose resources use it. On API 17 and later the returned wrapper holds a new configuration
     * context, and on older versions the existing resources are updated in place.
     */
    public static ContextWrapper changeLang(Context context) {
        Locale locale;
        Configuration configuration = context.getResources().getConfiguration();

        String userLocale = getUserSelectedLocale(context);
        if (!userLocale.equals("-")) {
            String language = getUserLanguage(context);
            String country = getUserCountry(context);
            if (country.equals("-") || country.equals("")) {
                Log.d(TAG, "updateLanguage: new Locale(language)");
                locale = new Locale(language);
            } else {
                Log.d(TAG, "updateLanguage: new Locale(language, country)");
                locale = new Locale(language, country);
            }
        } else {
            Log.d(TAG, "changeLang: userLocale || deviceLocale == null");
            // Without a user choice the device locale is not consulted, and English (GB) is
            // forced.
            locale = new Locale("en", "GB");
        }

        // setDefault also changes formatting done with the default Locale across the whole
        // process, such as String.format and date formats.
        Locale.setDefault(locale);

        // setLocale exists from API 24, and older versions assign the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context = context.createConfigurationContext(configuration);
        } else {
            context.getResources().updateConfiguration(configuration,
                    context.getResources().getDisplayMetrics());
        }

        return new ContextWrapper(context);
    }
}
