package com.wifi.lib.ui.pop;

import android.app.Activity;

/**
 * The Wi-Fi pop-up, which never hosts a pop ad.
 */
public class WifiPopupActivity extends Activity {
}
