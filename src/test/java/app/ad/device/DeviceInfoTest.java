/*
 * Checks that the start only sees consent once a consent time is stored. It then sets the
 * permission, serial and subscriber id on Robolectric's shadows before reading DeviceInfo's
 * holder, so its fields come from those values.
 */
package app.ad.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.wifi.free.application.WifiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import ad.cache.provider.AdConfigProvider;
import common.prefs.SharedPrefs;

/**
 * Device info as read after the app starts with the user's stored privacy consent.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void aStartWithStoredConsentReadsTheDeviceIds() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(false, AdConfigProvider.Holder.INSTANCE.isPrivacyAgreed());
        // Any stored consent time counts once onCreate runs again.
        SharedPrefs.putLong("privacy_agreed_time", 1L);
        ((WifiApplication) app).onCreate();
        assertTrue(AdConfigProvider.Holder.INSTANCE.isPrivacyAgreed());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowBuild.setSerial("serial-1");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("sub-1");
        // Read after the shadows are set so its fields show them.
        DeviceInfo info = DeviceInfo.DeviceInfoHolder.INSTANCE;
        assertEquals("com.wifi.free", info.packageName);
        assertEquals(Build.MODEL, info.model);
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), info.sdkVersion);
        assertEquals("serial-1", info.deviceSerial);
        assertEquals("sub-1", info.subscriberId);
        // The MAC must be read as something other than the fixed 02:00:00:00:00:00.
        assertNotEquals("02:00:00:00:00:00", info.macAddress);
        // Screen size is width and height in pixels joined by an underscore.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels + "_"
                + app.getResources().getDisplayMetrics().heightPixels, info.screenSize);
    }
}
