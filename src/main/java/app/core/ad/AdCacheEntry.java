/*
 * Declares what the ad library needs from the host app. The abstract methods are the app's to
 * supply, and the default methods derive placement decisions from them. getBlockReason checks the
 * global switch before the new-user block, so a disabled app always reports ad_disabled. isMatchAd
 * and isOuterAd reuse the lock screen and general position checks, and getCreateTime is the
 * install time. Remove-ad support stays off unless an implementation overrides it.
 */
package app.core.ad;

import android.content.Intent;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import ad.cache.config.AdData;
import app.sdk.ad.config.AdPosConfig;
import app.sdk.ad.config.AdTypeConfig;

/**
 * The host app's side of the ad library: global switch, stat logging, intents, repeat install
 * and built-in position and type configs. The app hands its implementation to
 * ad.cache.provider.AdConfigProvider.Holder.INSTANCE.cacheEntry.
 */
public interface AdCacheEntry {

    boolean isEnabled();

    void logStat(String statType, String action);

    void logStatWithParams(String statType, String action, Map<String, String> params);

    void logShowEvent(AdData adData);

    void logClickEvent(AdData adData);

    void startIntent(Intent intent);

    void checkRepeatInstall(boolean checkPermission);

    boolean isGeneralPos(String posName);

    boolean isLockScreenBanner(String posName);

    boolean isSplashPos(String posName);

    Map<String, AdPosConfig> getAdPosConfigs();

    List<AdTypeConfig> getAdTypeConfigs(String adPos);

    JSONObject getStatExtra();

    JSONObject getPageExtra();

    JSONObject getEventExtra();

    JSONObject getTrackConfig();

    boolean isNewUserBlocked();

    boolean isOpenSwitch();

    long getInstallTime();

    String getStatName(String posName);

    JSONObject getExtraInfo();

    void onAdClicked(AdData adData);

    void onAdShown(AdData adData);

    /**
     * report goes through logStat, so an implementation that overrides logStat changes report as
     * well.
     */
    default void report(String statType, String action) {
        logStat(statType, action);
    }

    /**
     * Why the placement may not load an ad now, or null when it may.
     */
    default String getBlockReason(String placementId) {
        // The default ignores placementId. For example, enabled and not blocked for new users
        // gives null, which means loading is allowed.
        if (!isEnabled()) {
            return "ad_disabled";
        }
        return isNewUserBlocked() ? "new_user_blocked" : null;
    }

    default boolean isRemoveAdEnabled() {
        return false;
    }

    default boolean shouldRemoveAd(String placementId) {
        return false;
    }

    /**
     * Match placements are the lock screen ones.
     */
    default boolean isMatchAd(String placementId) {
        return isLockScreenBanner(placementId);
    }

    /**
     * Outer placements are the general pop-up and post ones, shown outside the app's pages.
     */
    default boolean isOuterAd(String placementId) {
        return isGeneralPos(placementId);
    }

    default long getCreateTime() {
        return getInstallTime();
    }
}
