/*
 * Keeps the count of mod details screens opened without an ad in a private preferences file. Reads
 * and writes go through preferences(), so both sides always use the same file and key.
 */
package com.weldarix.newcarmods.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across runs in the app's SharedPreferences.
 */
public class LocalStorage {

    private static final String PREFERENCES = "local_storage";
    private static final String OPENS_WITHOUT_AD = "opens_without_ad";

    public static int getOpensWithoutAd(Context context) {
        // Returns 0 when the value was never stored, so a fresh install starts counting from zero.
        return preferences(context).getInt(OPENS_WITHOUT_AD, 0);
    }

    public static void setOpensWithoutAd(Context context, int opens) {
        // apply() updates the in-memory value at once and writes it to disk in the background, so
        // a get that comes right after already sees the new count.
        preferences(context).edit().putInt(OPENS_WITHOUT_AD, opens).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
