package app.ad.cpm;

import org.json.JSONObject;

/**
 * Either field stays null when its key is missing or is not an object.
 */
public class CpmLimitConfig {
    public JSONObject noMatchUserCpmLimit;
    public JSONObject matchUserCpmLimit;
    public CpmLimitConfig(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        noMatchUserCpmLimit = jsonObject.optJSONObject("no_match_user_cpm_limit");
        matchUserCpmLimit = jsonObject.optJSONObject("match_user_cpm_limit");
    }
}
