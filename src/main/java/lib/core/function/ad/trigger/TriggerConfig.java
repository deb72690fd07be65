/*
 * Describes one trigger read from a JSON object: its ad position and a per-day show counter kept
 * in shared preferences. onTriggered records one show. The static preloadAd and secondAd fields
 * are shared by every trigger.
 */
package lib.core.function.ad.trigger;

import java.util.Calendar;

import ad.cache.config.AdData;
import common.prefs.SharedPrefs;

import org.json.JSONObject;

/**
 * One pop or post trigger. Today's shows are stored under the trigger's key in "sp_mm_ad_times"
 * as times * 1000 + day of the year.
 */
public class TriggerConfig {
    // Ads loaded before the post page opens, each handed over once
    public static AdData preloadAd;
    public static AdData secondAd;

    public final String key;
    public final String adPos;

    public TriggerConfig(String key, JSONObject config) {
        this.key = key;
        // A missing ad_pos becomes an empty string rather than null.
        this.adPos = config.optString("ad_pos", "");
    }

    public String getAdPos() {
        return adPos;
    }

    /**
     * Counts the show of the trigger that fired.
     */
    public void onTriggered() {
        updateConfig();
    }

    /**
     * Counts one more show today; a count stored on another day starts again from one.
     */
    public void updateConfig() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int stored = SharedPrefs.getInt(key, 0, "sp_mm_ad_times");
        // Worked example: on day 45, a stored 2045 decodes to 2 shows, so 3045 is written. A
        // stored 2044 from day 44, or 0, counts as no shows, so 1045 is written.
        int times = stored != 0 && stored % 1000 == day ? stored / 1000 : 0;
        SharedPrefs.putInt(key, (times + 1) * 1000 + day, "sp_mm_ad_times");
    }
}
