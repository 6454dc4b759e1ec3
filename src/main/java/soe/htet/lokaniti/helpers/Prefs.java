/*
 * Saves the language and text size in one private SharedPreferences file, reached through
 * Application.getInstance(), so that instance must exist before any call. The setters use commit,
 * which writes synchronously. When nothing has been saved, the getters return an empty string for
 * the language and 15 for the text size.
 */
package soe.htet.lokaniti.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private static final String PREFERENCES_HELPER = "prefhelper";
    private static final String PREF_LANG = "prefhelper.pref_lang";
    private static final String PREF_TEXTSIZE = "prefhelper.pref_textsize";

    public static SharedPreferences getPrefs() {
        return Application.getInstance().getApplicationContext().getSharedPreferences(PREFERENCES_HELPER, Context.MODE_PRIVATE);
    }

    public static void setLanguage(final String lang) {
        getPrefs().edit().putString(PREF_LANG, lang).commit();
    }

    public static String getLanguage() {
        return getPrefs().getString(PREF_LANG, "");
    }

    public static void setTextSize(final int textsize) {
        getPrefs().edit().putInt(PREF_TEXTSIZE, textsize).commit();
    }

    public static int getTextSize() {
        return getPrefs().getInt(PREF_TEXTSIZE, 15);
    }

}
