/*
 * Parses per-audience scene tables from the "gold", "new" and "old" JSON objects, plus a merge
 * group count, and uses a scene table to filter ad groups by cpm. With a null input every field
 * keeps its default: the three tables stay null and the merge count stays 0. filterByScene keeps
 * only groups whose first entry's cpm is allowed for the scene. When no table or no allowed cpms
 * are available, it falls back to the last six groups.
 */
package app.sdk.ad.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import common.utils.CollectionUtils;

import org.json.JSONObject;

public class AdGroupConfig {

    public SceneAdTypes goldConfig;

    public SceneAdTypes newConfig;

    public SceneAdTypes oldConfig;

    /**
     * 融合数量
     */
    public int mergeGroupCount;

    public AdGroupConfig(@Nullable JSONObject postData) {
        if(postData == null){
            return;
        }
        // 转换成我们需要的数据结构
        JSONObject goldJsonObject = postData.optJSONObject("gold");
        JSONObject newJsonObject = postData.optJSONObject("new");
        JSONObject oldJsonObject = postData.optJSONObject("old");
        goldConfig = new SceneAdTypes(goldJsonObject);
        newConfig = new SceneAdTypes(newJsonObject);
        oldConfig = new SceneAdTypes(oldJsonObject);

        // A missing key yields 0.
        mergeGroupCount = postData.optInt("merge_group_count", 0);
    }

    public final List<List<AdTypeConfig>> filterByScene(SceneAdTypes adTypes,String scene, List<List<AdTypeConfig>> adGroupTypes) {
        if (CollectionUtils.isEmpty(adGroupTypes)) {
            return adGroupTypes;
        }
        // 没有配置表过滤用
        if (adTypes == null) {
            // 兜底 最多6组
            return trimToLastSix(adGroupTypes);
        }
        // An empty or null scene skips the lookup, so the method falls back to trimming as if no
        // cpms were configured.
        HashSet<Integer> allowedCpms = TextUtils.isEmpty(scene) ? null : adTypes.cpmsByScene.get(scene);
        if (CollectionUtils.isEmpty(allowedCpms)) {
            return trimToLastSix(adGroupTypes);
        }
        List<List<AdTypeConfig>> targetConfigs = new ArrayList<>(adGroupTypes.size());
        for (List<AdTypeConfig> groupTypeConfig : adGroupTypes) {
            if (CollectionUtils.isEmpty(groupTypeConfig)) {
                continue;
            }
            AdTypeConfig head = groupTypeConfig.get(0);
            // Only the head entry decides. With allowed cpms {50, 80}, a group whose first cpm is
            // 50 is kept even if later entries have other cpms. Empty groups were already skipped.
            if (head != null && allowedCpms.contains(head.cpm)) {
                targetConfigs.add(groupTypeConfig);
            }
        }
        return targetConfigs;
    }

    public static List<List<AdTypeConfig>> trimToLastSix(List<List<AdTypeConfig>> groups) {
        if (!CollectionUtils.isEmpty(groups)) {
            int size = groups.size();
            // With 8 groups, subList(2, 8) keeps the last six. The result is a view backed by the
            // input list, not a copy.
            if (size > 6) {
                groups = groups.subList(size - 6, size);
            }
        }
        return groups;
    }
}
