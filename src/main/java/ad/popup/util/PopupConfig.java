/*
 * Parses the popup settings JSON into public fields and a nested list of low-power levels. The
 * field initialisers match the optInt fallbacks, so a null JSON and a JSON without the keys leave
 * the same defaults.
 */
package ad.popup.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopupConfig {

    public int allMaxPopTimes;

    public long popAdDisplayTime = 6L;

    public int tempBounds = 34;

    public final Set<Integer> openApps = new HashSet<>();

    public final List<PowerLevel> lowPowerLevels = new ArrayList<>();

    public static class PowerLevel {

        public int power = 0;

        /**
         * A null JSON object leaves power at 0.
         */
        public PowerLevel(JSONObject json) {
            if (json != null) {
                this.power = json.optInt("power", 0);
                json.optString("desc", "");
            }
        }
    }

    public PopupConfig(JSONObject json) {
        this.allMaxPopTimes = 0;
        if (json != null) {
            json.optInt("trash_bounds", 500);
            json.optInt("ram_bounds", 50);
            this.tempBounds = json.optInt("temp_bounds", 34);
            this.popAdDisplayTime = (long) json.optInt("pop_ad_display_time", 6);
            this.allMaxPopTimes = json.optInt("all_max_pop_times", 0);
            JSONArray openAppArray = json.optJSONArray("open_app");
            if (openAppArray != null && openAppArray.length() > 0) {
                for (int i = 0; i < openAppArray.length(); i++) {
                    // A non-integer entry is stored as -1, and repeated values collapse into one
                    // entry of the set.
                    this.openApps.add(Integer.valueOf(openAppArray.optInt(i, -1)));
                }
            }
            JSONArray powerLevelArray = json.optJSONArray("low_power_level");
            if (powerLevelArray != null) {
                for (int i = 0; i < powerLevelArray.length(); i++) {
                    // A non-object entry gives a null JSON object, which produces a PowerLevel
                    // with power 0.
                    this.lowPowerLevels.add(new PowerLevel(powerLevelArray.optJSONObject(i)));
                }
            }
        }
    }
}
