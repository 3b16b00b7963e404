/*
 * Reads the saved login token from the app's default SharedPreferences, reached through the
 * application context; getInstance builds a new wrapper on each call, and a missing token gives
 * the empty string.
 */
package com.valrilio.goa.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Pref {
    private final SharedPreferences preferences;

    private Pref(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static Pref getInstance(Context context) { return new Pref(context); }

    public String getToken() { return preferences.getString("token", ""); }
}
