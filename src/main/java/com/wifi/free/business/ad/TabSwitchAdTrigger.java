/*
 * Two static limits, zero until the config sets them.
 */
package com.wifi.free.business.ad;

/**
 * Limits of the tab-switch interstitial, set from the tab_switch_key config.
 */
public class TabSwitchAdTrigger {
    public static int maxPopTimes;
    // Milliseconds between two pops
    public static long intervalTime;
}
