package com.wifi.lib.ui;

import com.talrobex.framework.base.BaseFrameActivity;

/**
 * The Wi-Fi hot news page, opened through AppNavigator.openWifiHotNews.
 */
public class WifiHotNewsActivity extends BaseFrameActivity {
}
