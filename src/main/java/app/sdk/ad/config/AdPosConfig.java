/*
 * Holds one ad position's settings read from JSON: on/off switch, pull shielding time, removable
 * flag, pop probability clamped to 0–100, and a weighted list of ad types. isAvailable requires
 * the switch to be 1, a non-empty type list, and a cached entry older than the shielding time, or
 * no cached entry at all. pickAdType chooses a type at random using each type's percent as its
 * weight.
 */
package app.sdk.ad.config;

import java.util.ArrayList;
import java.util.List;

import app.core.ad.AdCacheEntry;
import ad.cache.provider.AdConfigProvider;
import common.utils.CollectionUtils;
import app.sdk.common.util.WeightedRandom;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPosConfig {

    /**
     * 弹出概率，范围0-100
     */
    public int popProbability = 100;
    /**
     * 广告开关，1开启
     */
    public int posSwitch;
    /**
     * 广告类型配置，广告优先级
     */
    public List<PosAdTypeConfig> posAdTypeConfigs;
    /**
     * 一次拉取屏蔽时间, 针对此版位
     */
    public int shieldingTime;
    //是否可以移除广告位
    public int removable;

    public AdPosConfig() {
    }

    public AdPosConfig(int posSwitch, List<PosAdTypeConfig> posAdTypeConfigs, int shieldingTime) {
        this.posSwitch = posSwitch;
        this.posAdTypeConfigs = posAdTypeConfigs;
        this.shieldingTime = shieldingTime;
    }

    public AdPosConfig(JSONObject posObject) {
        if (posObject == null) {
            return;
        }
        // A missing "switch" defaults to 1, so the position is on. The no-arg constructor instead
        // leaves posSwitch at 0, which is off.
        posSwitch = posObject.optInt("switch", 1);
        shieldingTime = posObject.optInt("shielding_time", 0);
        removable = posObject.optInt("removable", 0);
        popProbability = posObject.optInt("pop_prob", 100);
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        if (popProbability > 100) {
            popProbability = 100;
        } else if (popProbability < 0) {
            popProbability = 0;
        }
        // The list is created before type_list is checked, so a missing array leaves an empty list
        // rather than null.
        posAdTypeConfigs = new ArrayList<>();
        JSONArray posAdTypeConfigsJsonArray = posObject.optJSONArray("type_list");
        if (posAdTypeConfigsJsonArray == null) {
            return;
        }
        int length = posAdTypeConfigsJsonArray.length();
        for (int i = 0; i < length; i++) {
            // A non-object element makes optJSONObject return null. That still adds a config with
            // a null type and percent 0.
            PosAdTypeConfig typeConfig = new PosAdTypeConfig(posAdTypeConfigsJsonArray.optJSONObject(i));
            posAdTypeConfigs.add(typeConfig);
        }
    }

    /**
     * Builds an enabled single-type position with weight 1; popProbability keeps its default of
     * 100.
     */
    public AdPosConfig(String type) {
        posSwitch = 1;
        shieldingTime = 0;
        List<PosAdTypeConfig> posAdTypeConfigs = new ArrayList<>();
        posAdTypeConfigs.add(new PosAdTypeConfig(type, 1));
        this.posAdTypeConfigs = posAdTypeConfigs;
    }

    /**
     * 获取广告类型配置,如果为空，返回空的集合
     */
    public List<PosAdTypeConfig> getPosAdTypeConfigs() {
        if (posAdTypeConfigs == null) {
            posAdTypeConfigs = new ArrayList<>();
        }
        return posAdTypeConfigs;
    }

    public boolean isAvailable() {
        if (posSwitch != 1) {//广告关闭
            return false;
        }
        if (isAdTypeListEmpty()) {//广告类型配置为空
            return false;
        }
        AdCacheEntry cacheEntry = AdConfigProvider.Holder.INSTANCE.cacheEntry;
        // 没缓存就win
        if (cacheEntry == null) {
            return true;
        }
        long curTime = System.currentTimeMillis();
        // 时间戳相减，换算成秒
        long result = Math.abs(curTime - cacheEntry.getCreateTime()) / 1000;
        // 多久拉一次广告
        return result > shieldingTime;
    }

    /**
     * @return 广告类型配置集合是否为空
     */
    public boolean isAdTypeListEmpty() {
        return CollectionUtils.isEmpty(posAdTypeConfigs);
    }

    /**
     * 根据广告配置的比例，随机选择一个广告类型
     */
    public PosAdTypeConfig pickAdType() {
        if (isAdTypeListEmpty()) {
            return null;
        }
        // Weights come straight from each type's percent and are not required to sum to 100.
        int[] weights = new int[posAdTypeConfigs.size()];
        for (int i = 0; i < posAdTypeConfigs.size(); i++) {
            weights[i] = posAdTypeConfigs.get(i).percent;
        }
        int pos = WeightedRandom.pick(weights);
        // A -1 from the picker is returned as null, the same result as an empty list.
        if (pos == -1) {
            return null;
        }
        return posAdTypeConfigs.get(pos);
    }

    @Override
    public String toString() {
        return "AdPosConfig{" +
                "posSwitch=" + posSwitch +
                ", posAdTypeConfigs=" + posAdTypeConfigs +
                ", shieldingTime=" + shieldingTime +
                '}';
    }

    public static class PosAdTypeConfig {

        /**
         * 广告类型占比
         */
        public int percent;
        public String type;

        public PosAdTypeConfig() {
        }

        public PosAdTypeConfig(String type, int percent) {
            this.type = type;
            this.percent = percent;
        }

        public PosAdTypeConfig(JSONObject adTypeObject) {
            if (adTypeObject == null) {
                return;
            }
            // A missing "type" becomes an empty string and a missing "percent" becomes weight 0.
            type = adTypeObject.optString("type", "");
            percent = adTypeObject.optInt("percent", 0);
        }

        public String getType() {
            // Callers always get a non-null type; null maps to "".
            return type == null ? "" : type;
        }

        @Override
        public String toString() {
            return "PosAdTypeConfig{" +
                    "type='" + type + '\'' +
                    ", percent=" + percent +
                    '}';
        }
    }

}
