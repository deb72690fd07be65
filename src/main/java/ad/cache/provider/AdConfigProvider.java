/*
 * Keeps one process-wide instance, reached through Holder.INSTANCE. The host writes its public
 * fields, and the ad cache and renderers read them through the getters. Stat events, position
 * configs and the install time go through cacheEntry. Each of those reads the field once and,
 * while it is unset, drops the event or answers null or 0. The override JSON objects and
 * privacyAgreed are plain fields with no synchronisation, returned as they stand.
 */
package ad.cache.provider;

import android.util.DisplayMetrics;

import org.json.JSONObject;

import java.util.Map;

import ad.AdEventReporter;
import ad.render.AdLoaderFactory;
import app.core.ad.AdCacheEntry;
import app.sdk.ad.config.AdPosConfig;
import platform.util.NetworkUtils;

/**
 * The ad manager: holds the host app's AdCacheEntry and the host's settings that the ad cache,
 * loaders and renderers read. The app sets cacheEntry (and privacyAgreed) at start.
 */
public class AdConfigProvider {

    /**
     * The instance is created when the holder class is first initialised, on the first access to
     * INSTANCE, under the JVM's class-initialisation rules.
     */
    public static class Holder {
        public static final AdConfigProvider INSTANCE = new AdConfigProvider();
    }

    /**
     * The host app's bridge.
     */
    public AdCacheEntry cacheEntry;

    /**
     * Inner-class reporter bound to this instance, so it reads this instance's cacheEntry on each
     * call.
     */
    public final Reporter reporter = new Reporter();

    /**
     * Reports the life of shown ads (exposure, click, close).
     */
    public final AdEventReporter eventReporter = new AdEventReporter();

    /**
     * One shared object; callers toggle enabled on it rather than replacing it.
     */
    public final GlobalConfig globalConfig = new GlobalConfig();

    /**
     * Whether the user agreed to the privacy policy; no ad is preloaded before.
     */
    public boolean privacyAgreed;

    /**
     * Host overrides of the server configs; null leaves the server config in force.
     */
    public JSONObject overrideAdExtraConfig;
    public JSONObject overrideAdPosConfig;
    public JSONObject overrideAdTypeConfig;
    public JSONObject overrideGoldAdTypeConfig;
    public JSONObject overrideNewUserAdTypeConfig;

    /**
     * Sends stat events through the host's cacheEntry; without one they are dropped.
     */
    public class Reporter {

        public void report(String statType, String action) {
            // Read once into a local, so the null check and the call use the same entry even if
            // the field is reassigned meanwhile.
            AdCacheEntry entry = cacheEntry;
            if (entry != null) {
                entry.logStat(statType, action);
            }
        }

        public void reportWithParams(String statType, String action, Map<String, String> params) {
            // Same single read of cacheEntry as in report().
            AdCacheEntry entry = cacheEntry;
            if (entry != null) {
                entry.logStatWithParams(statType, action, params);
            }
        }
    }

    public static class GlobalConfig {
        /**
         * Whether loads are dropped while the network is down (for the placements whose check
         * is on).
         */
        public boolean enabled;
    }

    /**
     * Makes sure the network's SDK is initialised before an ad is loaded from it.
     */
    public void prepareSdk(int sdkId) {
        // Delegates to AdLoaderFactory.prepareSdk, which does nothing for an id it does not list.
        AdLoaderFactory.prepareSdk(sdkId);
    }

    /**
     * Request priority of an ad type: splash first, then the full-screen kinds, then the rest.
     */
    public int getPriority(String adType) {
        // The equals calls are made on the literals, so a null or unlisted type gets 0. For
        // example, "splash" gives 2, "interstitial" gives 1 and "feed" gives 0.
        if ("splash".equals(adType)) {
            return 2;
        }
        if ("reward_video".equals(adType) || "full_screen_video_ad".equals(adType)
                || "interstitial".equals(adType) || "full_screen_interstitial".equals(adType)) {
            return 1;
        }
        return 0;
    }

    /**
     * How many ads one feed request asks for.
     */
    public int getAdCount(String adType) {
        // Always 1, whatever the type.
        return 1;
    }

    /**
     * Ad width in dp for the type: the screen width.
     */
    public int getAdWidth(String adType) {
        // Pixels divided by density gives dp, truncated by the int cast: 1080 px at density 3.0
        // gives 360. The type is ignored, and NetworkUtils.context must already be set or this
        // throws.
        DisplayMetrics dm = NetworkUtils.context.getResources().getDisplayMetrics();
        return (int) (dm.widthPixels / dm.density);
    }

    public boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public JSONObject getOverrideAdExtraConfig() {
        return overrideAdExtraConfig;
    }

    public JSONObject getOverrideAdPosConfig() {
        return overrideAdPosConfig;
    }

    public JSONObject getOverrideAdTypeConfig() {
        return overrideAdTypeConfig;
    }

    public JSONObject getOverrideGoldAdTypeConfig() {
        return overrideGoldAdTypeConfig;
    }

    public JSONObject getOverrideNewUserAdTypeConfig() {
        return overrideNewUserAdTypeConfig;
    }

    /**
     * The host's built-in position configs, or null without a host.
     */
    public Map<String, AdPosConfig> getOverrideAdPosMap() {
        AdCacheEntry entry = cacheEntry;
        // Null when no host is attached; otherwise whatever the host returns.
        return entry == null ? null : entry.getAdPosConfigs();
    }

    /**
     * When the app was installed (ms), the start of the new-user time window.
     */
    public long getStartTime() {
        AdCacheEntry entry = cacheEntry;
        // Answers 0 while no host is attached.
        return entry == null ? 0L : entry.getInstallTime();
    }
}
