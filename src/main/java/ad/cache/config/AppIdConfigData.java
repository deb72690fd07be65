/*
 * Copies six fields from the app id JSON once, at construction. A null object leaves the four
 * strings null and both options 0.
 */
package ad.cache.config;

import org.json.JSONObject;

/**
 * The cloud app ids of the four ad networks (1 csj, 2 gdt, 3 bd, 4 ks) and two options, from the
 * remote "appIdConfig". A null object leaves them empty.
 */
public class AppIdConfigData {

    public String firstAppId;
    public String secondAppId;
    public String thirdAppId;
    public String fourthAppId;
    public int firstOption;
    public int secondOption;

    public AppIdConfigData(JSONObject json) {
        if (json == null) {
            return;
        }
        firstAppId = json.optString("first_app_id");
        secondAppId = json.optString("second_app_id");
        thirdAppId = json.optString("third_app_id");
        fourthAppId = json.optString("fourth_app_id");
        // optInt without a default gives 0 for a missing key.
        firstOption = json.optInt("first_option");
        secondOption = json.optInt("second_option");
    }

    @Override
    public String toString() {
        // Prints the four ids, then the two options, in field order.
        return "AppIdConfigData{" + firstAppId + ", " + secondAppId + ", " + thirdAppId + ", " + fourthAppId
                + ", " + firstOption + ", " + secondOption + '}';
    }
}
