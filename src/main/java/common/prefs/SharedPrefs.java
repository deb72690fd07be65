/*
 * Each helper fetches the named preferences file from NetworkUtils.context and reads or writes one
 * key, so that context must be set before any call. Writes use apply(): the new value is visible
 * to reads at once, and the disk write happens asynchronously.
 */
package common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import platform.util.NetworkUtils;

/**
 * Static access to the app's SharedPreferences files. Calls without a file name use
 * DEFAULT_FILE.
 */
public class SharedPrefs {

    public static final String DEFAULT_FILE = "default_prefs";

    public static SharedPreferences getPreferences() {
        return getPreferences(DEFAULT_FILE);
    }

    public static SharedPreferences getPreferences(String file) {
        // MODE_PRIVATE keeps the file readable only by this app's own user ID.
        return NetworkUtils.context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def, String file) {
        // def comes back only when the key is absent. A key stored with a different type makes
        // SharedPreferences throw ClassCastException.
        return getPreferences(file).getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return getLong(key, def, DEFAULT_FILE);
    }

    public static long getLong(String key, long def, String file) {
        return getPreferences(file).getLong(key, def);
    }

    public static String getString(String key, String def, String file) {
        return getPreferences(file).getString(key, def);
    }

    public static void putInt(String key, int value, String file) {
        // apply() returns without waiting for the disk, so a crash right after may lose the write
        // even though reads already saw it.
        getPreferences(file).edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        putLong(key, value, DEFAULT_FILE);
    }

    public static void putLong(String key, long value, String file) {
        getPreferences(file).edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value, String file) {
        getPreferences(file).edit().putString(key, value).apply();
    }

    public static void remove(String key, String file) {
        getPreferences(file).edit().remove(key).apply();
    }
}
