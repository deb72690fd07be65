/*
 * Removes a scan listener and stops the repeating scan once none remain; the last result stays
 * until the next first subscriber replaces it.
 */
package app.weather.locate;

import app.util.android.common.ScanListener;
import app.util.android.common.WifiScans.ScanResultSet;

public class WifiScanUnsubscriber implements Runnable {

  public final ScanListener<ScanResultSet> listener;

  public WifiScanUnsubscriber(ScanListener<ScanResultSet> listener) {
    this.listener = listener;
  }

  @Override public void run() {
    WifiScanManager.listeners.remove(listener);
    if (WifiScanManager.listeners.isEmpty()) {
      if (WifiScanManager.scanTimer != null) {
        WifiScanManager.scanTimer.cancel();
        WifiScanManager.scanTimer = null;
      }
    }
  }
}
