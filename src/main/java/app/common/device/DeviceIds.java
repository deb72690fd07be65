/*
 * Reads device identifiers through the application context from AppContextProvider. One is the
 * Android ID from secure settings. The other is the hardware serial, which comes back as an empty
 * string instead of an exception when permission is missing.
 */
package app.common.device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.common.android.context.AppContextProvider;

/**
 * Device identifiers for DeviceInfo.
 */
public class DeviceIds {
    /** The subscriber id, cached by DeviceInfo once read. */
    public static String cachedSubscriberId;

    public static String getDeviceId() {
        return Settings.Secure.getString(AppContextProvider.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The hardware serial; with checkPermission, empty unless READ_PHONE_STATE is granted.
     */
    public static String getDeviceSerial(boolean checkPermission) {
        if (checkPermission && AppContextProvider.getContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            // Build.getSerial throws SecurityException without phone-state permission, so this
            // catch also covers callers that pass checkPermission as false.
            return Build.getSerial();
        } catch (SecurityException e) {
            return "";
        }
    }
}
