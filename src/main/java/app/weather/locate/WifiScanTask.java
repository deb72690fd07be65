/*
 * On each timer tick, asks the system for a Wi-Fi scan and reads its current results. Only if they
 * differ from the last published set does it store them and notify every registered listener
 * through ScanExecutor.
 */
package app.weather.locate;

import android.Manifest;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.annotation.RequiresPermission;

import java.util.List;
import java.util.TimerTask;

import app.common.android.context.AppContextProvider;
import app.util.android.common.ScanExecutor;
import app.util.android.common.ScanListener;
import app.util.android.common.WifiScans.ScanResultSet;

public class WifiScanTask extends TimerTask {

  @RequiresPermission(allOf = { Manifest.permission.ACCESS_WIFI_STATE,
      Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION })
  @Override
  public void run() {
    // startScan only requests a scan, so the getScanResults call below returns whatever the system
    // holds at that moment, which can come from an earlier scan.
    if (WifiScanManager.isWifiEnabled()) {
      ((WifiManager) AppContextProvider.getContext().getSystemService(Context.WIFI_SERVICE))
          .startScan();
    }
    // With Wi-Fi off or a null system list, the fresh set goes into the comparison as-is, so Wi-Fi
    // turning off is published once when the previous set held entries.
    ScanResultSet result = new ScanResultSet();
    if (WifiScanManager.isWifiEnabled()) {
      List<ScanResult> systemResult =
          ((WifiManager) AppContextProvider.getContext().getSystemService(Context.WIFI_SERVICE))
              .getScanResults();
      if (systemResult != null) {
        result.setResults(systemResult);
      }
    }
    List<ScanResult> lastResults = WifiScanManager.lastResult.results;
    List<ScanResult> newResults = result.results;
    boolean same = false;
    if (lastResults == null && newResults == null) {
      same = true;
    } else if (lastResults != null && newResults != null) {
      // The comparison depends on order: lists of different sizes, or the same networks in another
      // order, count as changed.
      if (lastResults.size() == newResults.size()) {
        // Equal-sized lists count as unchanged unless an entry differs.
        same = true;
        for (int i = 0; i < lastResults.size(); i++) {
          ScanResult lastResult = lastResults.get(i);
          ScanResult newResult = newResults.get(i);
          // Example: the same BSSID, SSID and capabilities with level -50 and then -52 makes same
          // false, so the new set is published; a null entry on either side also counts as a
          // change.
          same = lastResult != null && newResult != null
              && WifiScanManager.sameText(lastResult.BSSID, newResult.BSSID)
              && WifiScanManager.sameText(lastResult.SSID, newResult.SSID)
              && WifiScanManager.sameText(lastResult.capabilities, newResult.capabilities)
              && lastResult.level == newResult.level;
          if (!same) {
            break;
          }
        }
      }
    }
    if (same) {
      return;
    }
    WifiScanManager.lastResult = result;
    ScanExecutor.execute(new Runnable() {
      @Override public void run() {
        for (ScanListener<ScanResultSet> listener : WifiScanManager.listeners) {
          listener.accept(WifiScanManager.lastResult);
        }
      }
    });
  }
}
