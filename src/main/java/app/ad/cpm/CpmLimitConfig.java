/*
 * Holds the two optional limit objects read from JSON. A null input, a missing key or a non-object
 * value leaves the field null.
 */
package app.ad.cpm;

import org.json.JSONObject;

public class CpmLimitConfig {
    public JSONObject noMatchUserCpmLimits;
    public JSONObject matchUserCpmLimits;
    public CpmLimitConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        noMatchUserCpmLimits = jsonObject.optJSONObject("no_match_user_cpm_limit");
        matchUserCpmLimits = jsonObject.optJSONObject("match_user_cpm_limit");
    }
}
