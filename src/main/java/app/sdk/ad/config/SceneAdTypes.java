/*
 * Maps each of seven fixed scene names to the set of cpm values allowed for that scene, read from
 * a JSON object.
 */
package app.sdk.ad.config;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SceneAdTypes {
    /**
     * key: scene
     * value：用于过滤广告组的cpm集合
     */
    public final Map<String, HashSet<Integer>> cpmsByScene = new HashMap<>();

    /**
     * A null input leaves the map empty. Otherwise every listed scene gets an entry.
     */
    public SceneAdTypes(@Nullable JSONObject adTypesJsonObject) {
        if(adTypesJsonObject == null){
            return;
        }
        // Only these keys are read; any other scene key in the JSON is ignored.
        String[] allAdScenes = {
                "splash"
                , "feed"
                , "small_feed"
                , "interstitial"
                , "full_screen_interstitial"
                , "full_screen_video_ad"
                , "reward_video"
        };
        for (String allAdScene : allAdScenes) {
            HashSet<Integer> cpms;
            JSONArray jsonArray = adTypesJsonObject.optJSONArray(allAdScene);
            // A missing or empty array still stores an empty set for that scene.
            if(jsonArray == null || jsonArray.length() <= 0){
                cpms = new HashSet<>();
            }else{
                cpms = new HashSet<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-numeric element becomes 0 and is added as an allowed cpm. Duplicate
                    // values collapse into one entry in the set.
                    int cpm = jsonArray.optInt(i,0);
                    cpms.add(cpm);
                }
            }
            cpmsByScene.put(allAdScene,cpms);
        }
    }


}
