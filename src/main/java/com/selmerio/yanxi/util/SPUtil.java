/*
 * Every access goes through sp, which uses the application context and registers the file name
 * before returning the file. All writes use apply: they are visible to reads in this process at
 * once and reach disk in the background. Missing keys read as fixed defaults: null for strings, 0
 * for ints and DEFAULT_LONG for longs.
 */
package com.selmerio.yanxi.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Small key/value store over SharedPreferences: every call names its file and key.
 * The names of the files written through here are kept, so clearAllSP can empty all of them
 * without touching the app's other preferences.
 */
public class SPUtil {

    private static final String NAMES_FILE = "sp_util_names";
    private static final String NAMES_KEY = "names";
    /** What getLong returns when nothing is stored. */
    private static final long DEFAULT_LONG = 1411280000000L;

    private static SharedPreferences sp(Context context, String fileName) {
        // Falls back to the given context when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences names = app.getSharedPreferences(NAMES_FILE, Context.MODE_PRIVATE);
        Set<String> set = names.getStringSet(NAMES_KEY, new HashSet<String>());
        // A name already listed costs only a read, so repeated calls don't write.
        if (!set.contains(fileName)) {
            // A set returned by SharedPreferences must not be modified, so a copy is changed and
            // stored instead.
            Set<String> copy = new HashSet<>(set);
            copy.add(fileName);
            names.edit().putStringSet(NAMES_KEY, copy).apply();
        }
        return app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String fileName, String key, String value) {
        sp(context, fileName).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key) {
        return sp(context, fileName).getString(key, null);
    }

    public static void setInt(Context context, String fileName, String key, int value) {
        sp(context, fileName).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String fileName, String key) {
        return sp(context, fileName).getInt(key, 0);
    }

    public static void setLong(Context context, String fileName, String key, long value) {
        sp(context, fileName).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String fileName, String key) {
        return sp(context, fileName).getLong(key, DEFAULT_LONG);
    }

    public static void clearSP(Context context, String fileName) {
        // Going through sp also registers fileName, even though it is being emptied.
        sp(context, fileName).edit().clear().apply();
    }

    /** Empties every file written through SPUtil. */
    public static void clearAllSP(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences names = app.getSharedPreferences(NAMES_FILE, Context.MODE_PRIVATE);
        // Each clear uses apply, so disk writes may still be pending when this returns, but reads
        // in this process already see empty files.
        for (String name : names.getStringSet(NAMES_KEY, new HashSet<String>())) {
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        }
        // Emptying the name list last means the next sp call starts a fresh list.
        names.edit().clear().apply();
    }
}
