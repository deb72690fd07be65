/*
 * onCreate runs once per process and wires the app up in order. It fills the NetworkUtils context
 * and app info, registers the activity tracker, and installs the ad config bridge and the
 * AppNavigator implementation. It then stores the first-start time and sets the privacy flags.
 * Only then does it restore the cpm shield and start the ad cache. The static helpers read the ad
 * cache manager's switch and the tracker's foreground state.
 */
package com.wifi.free.application;

import android.app.Application;

import com.wifi.free.R;

import ad.cache.config.AdCacheManager;
import app.ad.cpm.NetworkCpmManager;
import app.ad.device.ConfigFlags;
import ad.cache.provider.AdConfigProvider;
import app.ad.bridge.AppNavigatorImpl;
import app.wifi.lib.api.AppNavigator;
import app.wifi.main.status.AppStatusTracker;
import common.prefs.SharedPrefs;
import common.utils.CollectionUtils;
import platform.util.NetworkUtils;

/**
 * The app's start: context holders, activity tracking, the ad bridge and navigator, the install
 * time, the networks the cpm limits shielded, then the ad configs and the startup preload.
 */
public class WifiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkUtils.context = this;
        NetworkUtils.appInfo.packageName = getPackageName();
        NetworkUtils.appInfo.appName = getString(R.string.app_name);
        CollectionUtils.register(this);
        // Registered here in Application.onCreate, before any activity exists, so the tracker's
        // counts begin at zero.
        registerActivityLifecycleCallbacks(AppStatusTracker.getInstance());
        AdConfigProvider.Holder.INSTANCE.cacheEntry = app.ad.bridge.AdConfigProvider.INSTANCE;
        AppNavigator.Holder.INSTANCE = new AppNavigatorImpl();
        // "indtalled_time" is the key every reader uses; the first start counts as the install.
        if (SharedPrefs.getLong("indtalled_time", 0L) <= 0L) {
            // Later starts find a positive value and leave it alone.
            SharedPrefs.putLong("indtalled_time", System.currentTimeMillis());
        }
        // The consent screen, outside this layer, stores when the user agreed to the privacy terms:
        // the ad preload and the device ids wait for it.
        if (SharedPrefs.getLong("privacy_agreed_time", 0L) > 0L) {
            // A chained assignment sets both flags to true. When no agreement time is stored,
            // neither flag is touched.
            AdConfigProvider.Holder.INSTANCE.privacyAgreed = ConfigFlags.enabled = true;
        }
        // Runs after the privacy flags are set, so the shield restore and the cache init both see
        // the agreement state.
        NetworkCpmManager.InstanceHolder.INSTANCE.restoreShield();
        AdCacheManager.AdCacheManagerHolder.instance.init();
    }

    /**
     * The global ad switch: the remote ad extra config's, on until one is loaded.
     */
    public static boolean isAdEnabled() {
        return AdCacheManager.AdCacheManagerHolder.instance.isAdEnabled();
    }

    public static boolean isForeground() {
        // True while at least one activity is started.
        return AppStatusTracker.getInstance().isForeground();
    }
}
