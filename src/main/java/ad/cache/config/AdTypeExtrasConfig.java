/*
 * Wraps a JSON object of per-type counts. The two subclasses parse the same way and only tell the
 * gold and new-user configs apart by type. A null object becomes an empty one, so lookups never
 * meet null and simply give 0.
 */
package ad.cache.config;

import org.json.JSONObject;

/**
 * Per-ad-type limits from the "extras" object of a type config, for example {"feed": 5}. A type
 * that is not listed, or a null object, gives 0.
 */
public class AdTypeExtrasConfig {

    public final JSONObject extras;
    /**
     * The gold and new-user configs' "threshold" (see their classes).
     */
    public final int threshold;

    public AdTypeExtrasConfig(JSONObject extras) {
        this.extras = extras == null ? new JSONObject() : extras;
        // threshold is read from the same object as the per-type limits.
        threshold = this.extras.optInt("threshold", 0);
    }

    public int getLimit(String type) {
        return extras.optInt(type, 0);
    }

    /**
     * Gold-user limits, which apply while a type has been shown fewer than "threshold" times.
     */
    public static class ShowLimitConfig extends AdTypeExtrasConfig {
        public ShowLimitConfig(JSONObject extras) {
            super(extras);
        }
    }

    /**
     * New-user limits, which apply for "threshold" hours after the start time.
     */
    public static class TimeLimitConfig extends AdTypeExtrasConfig {
        public TimeLimitConfig(JSONObject extras) {
            super(extras);
        }
    }
}
