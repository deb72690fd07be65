package com.wifi.free.business.setting;

import com.talrobex.framework.base.BaseFrameActivity;

/**
 * The settings page, opened through AppNavigator.openSettings.
 */
public class SettingActivity extends BaseFrameActivity {
}
