/*
 * Holds the scan state shared by the subscriber, task and unsubscriber: the listener set, the last
 * published result and the running timer. It also provides the text comparison and the Wi-Fi state
 * check that the scan task uses.
 */
package app.weather.locate;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.annotation.RequiresPermission;

import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArraySet;

import app.common.android.context.AppContextProvider;
import app.util.android.common.ScanListener;
import app.util.android.common.WifiScans.ScanResultSet;

public class WifiScanManager {

  /**
   * Copy-on-write lets the task iterate while listeners are added or removed, and adding the same
   * listener twice keeps one entry.
   */
  public static final Set<ScanListener<ScanResultSet>> listeners = new CopyOnWriteArraySet<>();

  public static ScanResultSet lastResult;
  public static Timer scanTimer;

  /**
   * Compares content and handles nulls: two nulls match, one null never does, and non-String
   * sequences are compared character by character.
   */
  public static boolean sameText(CharSequence s1, CharSequence s2) {
    boolean same;
    if (s1 == s2) {
      same = true;
    } else if (s1 == null || s2 == null) {
      same = false;
    } else {
      int length = s1.length();
      if (length == s2.length()) {
        if (s1 instanceof String && s2 instanceof String) {
          same = s1.equals(s2);
        } else {
          same = true;
          for (int i = 0; i < length; i++) {
            if (s1.charAt(i) != s2.charAt(i)) {
              same = false;
              break;
            }
          }
        }
      } else {
        same = false;
      }
    }
    return same;
  }

  @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
  public static boolean isWifiEnabled() {
    WifiManager wifiManager = (WifiManager) AppContextProvider.getContext().getSystemService(
        Context.WIFI_SERVICE);
    // A missing Wi-Fi service counts as disabled.
    if (wifiManager == null) {
      return false;
    } else {
      return wifiManager.isWifiEnabled();
    }
  }
}
