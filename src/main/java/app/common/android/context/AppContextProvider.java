/*
 * Gives one accessor for the application context, read from NetworkUtils on every call.
 */
package app.common.android.context;

import android.content.Context;

import platform.util.NetworkUtils;

/**
 * The application context, as NetworkUtils holds it.
 */
public class AppContextProvider {

    public static Context getContext() {
        return NetworkUtils.context;
    }
}
