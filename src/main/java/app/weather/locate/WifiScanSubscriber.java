/*
 * Registers a scan listener; the first one starts the repeating scan, and later ones join it.
 */
package app.weather.locate;

import java.util.Timer;

import app.util.android.common.ScanListener;
import app.util.android.common.WifiScans.ScanResultSet;

public class WifiScanSubscriber implements Runnable {

  public final ScanListener<ScanResultSet> listener;

  public WifiScanSubscriber(ScanListener<ScanResultSet> listener) {
    this.listener = listener;
  }

  @Override public void run() {
    if (WifiScanManager.listeners.isEmpty()) {
      WifiScanManager.listeners.add(listener);
      WifiScanManager.lastResult = new ScanResultSet();
      WifiScanManager.scanTimer = new Timer();
      // Runs the first scan at once and then repeats it every 63000 ms.
      WifiScanManager.scanTimer.schedule(new WifiScanTask(), 0, 63000);
    } else {
      // A late joiner gets the last published result at once instead of waiting for a change.
      listener.accept(WifiScanManager.lastResult);
      WifiScanManager.listeners.add(listener);
    }
  }
}
