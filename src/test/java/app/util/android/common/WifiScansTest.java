/*
 * Follows Wi-Fi scan results set on WifiManager's shadow through WifiScanTask to WifiScanManager's
 * listeners. The home tab of MainActivity shows how many networks were found, and a scan is only
 * passed on when it differs from lastResult. Both tests leave WifiScanManager's static listener
 * list as they found it.
 */
package app.util.android.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.wifi.free.R;
import com.wifi.free.business.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.android.common.WifiScans.ScanResultSet;
import app.weather.locate.WifiScanManager;
import app.weather.locate.WifiScanTask;

@RunWith(RobolectricTestRunner.class)
public class WifiScansTest {

    private static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    private static ScanResult net(String ssid, int level) {
        // Each network gets a bssid built from its ssid, WPA2 capabilities and 2412 MHz, so only
        // ssid and level vary between networks.
        return ShadowScanResult.newInstance(ssid, "bssid-" + ssid, "[WPA2]", level, 2412);
    }

    @Test
    public void homeTabShowsScannedNetworks() throws Exception {
        shadowOf(wifi()).setScanResults(Arrays.asList(net("a", -40), net("b", -70)));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView count = controller.get().findViewById(R.id.home_wifi_count);
        // The count is filled in asynchronously, so this polls for up to 400 rounds of 50 ms,
        // draining the main looper each round.
        for (int i = 0; i < 400 && !count.getText().toString().startsWith("2 "); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2 Wi-Fi networks nearby", count.getText().toString());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the activity removes its listener.
        assertEquals(0, WifiScanManager.listeners.size());
    }

    @Test
    public void onlyChangedScansAreDispatched() {
        List<ScanResultSet> received = new ArrayList<>();
        ScanListener<ScanResultSet> listener = received::add;
        WifiScanManager.listeners.add(listener);
        // A fresh empty lastResult makes the first scan count as a change.
        WifiScanManager.lastResult = new ScanResultSet();
        try {
            ScanResult a = net("a", -40);
            ScanResult b = net("b", -70);
            // Running totals per scan: new networks 1, the same scan again still 1, b moving from
            // -70 to -60 gives 2, the same networks in swapped order 3, Wi-Fi off 4, off again
            // still 4.
            int[] expected = {1, 1, 2, 3, 4, 4};
            Object[] scans = {Arrays.asList(a, b), Arrays.asList(a, b), Arrays.asList(a, net("b", -60)),
                    Arrays.asList(net("b", -60), a), null, null};
            for (int i = 0; i < scans.length; i++) {
                if (scans[i] == null) {
                    // A null entry is a scan with Wi-Fi turned off rather than new results.
                    wifi().setWifiEnabled(false);
                } else {
                    @SuppressWarnings("unchecked")
                    List<ScanResult> results = (List<ScanResult>) scans[i];
                    shadowOf(wifi()).setScanResults(results);
                }
                new WifiScanTask().run();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("scan " + i, expected[i], received.size());
            }
        } finally {
            WifiScanManager.listeners.remove(listener);
            wifi().setWifiEnabled(true);
        }
    }
}
