/*
 * Holds the parsed remote extra config. Field initializers give the defaults for a null object,
 * and each opt call repeats the same default. So a missing key and a missing object read alike:
 * ads on, abTestRatio -1, cacheTimes 3, and everything else zero or false.
 */
package ad.cache.config;

import org.json.JSONObject;

/**
 * The remote "adExtraConfig": ad switches, preload budget and times, related-ad switches. A null
 * object keeps the defaults (ads on, 3 cache times, everything else off).
 */
public class AdExtraConfigData {

    public boolean adEnabled = true;
    public double abTestRatio = -1;
    /**
     * Preloads allowed per day, refilled by AdCacheManager.loadExtraConfig.
     */
    public int cacheAdTimes;
    public int cacheTimes = 3;
    public boolean preloadEnabled;
    public long splashEffectiveTime;
    public long commonEffectiveTime;
    public int relatedSwitch;
    public int portraitRelatedSwitch;
    public int landscapeRelatedSwitch;
    public boolean skipDropCheck;
    public boolean matchLockEnabled;
    public boolean matchOuterEnabled;
    public boolean matchInnerEnabled;

    public AdExtraConfigData(JSONObject json) {
        if (json == null) {
            // Returning early leaves every field at its initializer.
            return;
        }
        adEnabled = json.optBoolean("ad_enabled", true);
        // The opt getters return the default both for a missing key and for a value that cannot be
        // converted.
        abTestRatio = json.optDouble("ab_test_ratio", -1);
        cacheAdTimes = json.optInt("cache_ad_times", 0);
        cacheTimes = json.optInt("cache_times", 3);
        preloadEnabled = json.optBoolean("preload_enabled", false);
        splashEffectiveTime = json.optLong("splash_effective_time", 0);
        commonEffectiveTime = json.optLong("common_effective_time", 0);
        relatedSwitch = json.optInt("related_switch", 0);
        portraitRelatedSwitch = json.optInt("portrait_related_switch", 0);
        landscapeRelatedSwitch = json.optInt("landscape_related_switch", 0);
        skipDropCheck = json.optBoolean("skip_drop_check", false);
        matchLockEnabled = json.optBoolean("match_lock_enabled", false);
        matchOuterEnabled = json.optBoolean("match_outer_enabled", false);
        matchInnerEnabled = json.optBoolean("match_inner_enabled", false);
    }
}
