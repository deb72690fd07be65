/*
 * Parses a map from ad position to bidding setup once, at construction, and answers lookups by
 * position. The constructor walks every key, so the object must not be null; values that are not
 * objects are skipped. AdGroupController treats a position with no setup, or with an empty
 * placements list, as having no bidding. The example config gives startCpm 200, a 2000 ms wait,
 * trigger 500 and one sdk 1 placement.
 */
package ad.cache.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bidding setups per ad position, from the remote "biddingAdConfig", for example
 * {"result_banner": {"label": "b1", "start_cpm": 200, "max_wait": 2000, "trigger_price": 500,
 * "placements": [{"sdk": 1, "id": "tt_bid_feed"}]}}.
 */
public class BiddingAdConfig {

    private final Map<String, PosBidding> posMap = new HashMap<>();

    public BiddingAdConfig(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String adPos = keys.next();
            JSONObject posJson = json.optJSONObject(adPos);
            if (posJson != null) {
                posMap.put(adPos, new PosBidding(posJson));
            }
        }
    }

    /**
     * The position's bidding setup, or null when it has none.
     */
    public PosBidding get(String adPos) {
        return posMap.get(adPos);
    }

    public static class PosBidding {
        public final String label;
        /**
         * Tiers priced above this cpm wait for the bidding result before the next group loads.
         */
        public final int startCpm;
        /**
         * Longest wait for bids in ms before they are compared.
         */
        public final long maxWait;
        /**
         * A bid at or above this cpm is compared at once; with no value bids wait for maxWait.
         */
        public final int triggerPrice;
        public final List<PlacementItem> placements = new ArrayList<>();

        public PosBidding(JSONObject json) {
            label = json.optString("label", "");
            startCpm = json.optInt("start_cpm", 0);
            // With no max_wait the wait is 2000 ms. With no trigger_price the trigger is
            // Integer.MAX_VALUE, so in practice bids wait for the max wait.
            maxWait = json.optLong("max_wait", 2000);
            triggerPrice = json.optInt("trigger_price", Integer.MAX_VALUE);
            JSONArray array = json.optJSONArray("placements");
            // A missing array leaves placements empty. Entries that are not objects are skipped,
            // and a placement without sdk or id gets sdk 0 and an empty id.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    placements.add(new PlacementItem(item.optInt("sdk", 0), item.optString("id", "")));
                }
            }
        }
    }

    public static class PlacementItem {
        public final int sdk;
        public final String id;

        public PlacementItem(int sdk, String id) {
            this.sdk = sdk;
            this.id = id;
        }
    }
}
