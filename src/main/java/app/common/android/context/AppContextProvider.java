package app.common.android.context;

import android.content.Context;

/**
 * The application context, set by WifiApplication.
 */
public class AppContextProvider {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
