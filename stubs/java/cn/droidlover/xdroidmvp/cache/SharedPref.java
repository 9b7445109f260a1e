// Stand-in for XDroidMvp's SharedPref: strings in one SharedPreferences file.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private static final String FILE_NAME = "shared_pref";
    private final SharedPreferences prefs;

    private SharedPref(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** A fresh wrapper over the given context each call, so no Context outlives its application. */
    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
