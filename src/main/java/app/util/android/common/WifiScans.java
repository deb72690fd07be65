/*
 * subscribe and unsubscribe both post a runnable through ScanExecutor. The change therefore
 * happens on the main thread, after the caller returns, in call order.
 */
package app.util.android.common;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.List;

import app.weather.locate.WifiScanSubscriber;
import app.weather.locate.WifiScanUnsubscriber;

/**
 * Subscription to periodic Wi-Fi scans: listeners get each changed result.
 */
public class WifiScans {

    public static void subscribe(ScanListener<ScanResultSet> listener) {
        ScanExecutor.execute(new WifiScanSubscriber(listener));
    }

    public static void unsubscribe(ScanListener<ScanResultSet> listener) {
        ScanExecutor.execute(new WifiScanUnsubscriber(listener));
    }

    /**
     * One scan's results; null until a scan has delivered a list.
     */
    public static class ScanResultSet {
        public List<ScanResult> results;

        public void setResults(List<ScanResult> results) {
            // Copies the list, so later changes to the caller's list don't show here; results must
            // not be null.
            this.results = new ArrayList<>(results);
        }
    }
}
