/*
 * Names the running process, falling back to the package name from the context that NetworkUtils
 * holds.
 */
package app.main.common.util;

import android.app.Application;

import platform.util.NetworkUtils;

public class ProcessUtils {

    /**
     * The current process's name, e.g. "com.wifi.free:work"; the package name when unknown.
     */
    public static String getProcessName() {
        // Application.getProcessName is a static call the platform added in API 28.
        String name = Application.getProcessName();
        return name != null ? name : NetworkUtils.context.getPackageName();
    }
}
