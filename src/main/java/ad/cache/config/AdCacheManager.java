/*
 * Holds the app's ad configuration in one lazily created singleton. init parses the JSON that
 * earlier fetches saved in the "ad_configs_file" preferences into maps of positions and grouped ad
 * types, plus limit objects. It then requests the stale configs in batches of up to five and
 * starts the startup preload once every batch has reported back. Each handler persists a
 * successful result and re-parses it into the shared singleton, so the live maps always reflect
 * the latest fetch or stored copy. The class also keeps per-day, per-sdk cpm tallies and per-type
 * show counts in preferences, which drive sdk filtering and show limits.
 */
package ad.cache.config;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.talrobex.shieldad.cheating.AntiCheatingConfig;

import app.ad.cpm.CpmLimitConfig;
import app.ad.cpm.CpmRecordTask;
import app.ad.cpm.NetworkCpmLimitData;
import app.ad.cpm.NetworkCpmManager;
import ad.cache.loader.AdCacheHelper;
import app.sdk.ad.config.AdGroupConfig;
import app.sdk.ad.config.AdPosConfig;
import app.sdk.ad.config.AdTypeConfig;
import ad.cache.preload.AdLoader;
import ad.cache.preload.PreloadSwitch;
import ad.cache.provider.AdConfigProvider;
import common.config.remote.BaseConfigHandler;
import common.config.remote.ConfigItem;
import common.config.remote.ConfigLogCallback;
import common.config.remote.ConfigLogger;
import common.prefs.SharedPrefs;
import common.thread.ThreadUtils;
import common.utils.CollectionUtils;
import common.utils.function.ReduceFunction;
import common.utils.log.Logger;
import platform.util.NetworkUtils;
import sdk.init.AppIdManager;
import shield.core.AdShield;
import shield.state.AdShieldState;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理配置读取，配置解析，存储缓存，拉取缓存
 */
public class AdCacheManager {

    /**
     * Set by init to an empty listener; AppIdConfigHandler only applies app ids while this is
     * non-null, so id config that arrives before init is ignored.
     */
    public AdEventListener adListener;
    /**
     * Becomes true once init has parsed the stored configs; before that the effective-time getters
     * return 0, getAdInfo and getAdLimit return null or 0, and preloadAllAds refuses to run.
     * volatile makes the write visible to the background preload thread.
     */
    public volatile boolean initialized;

    public AdExtraConfigData adExtraConfig;
    /**
     * Fetched from AdConfigProvider on the first parseAdPosConfig that finds it null and reused
     * afterwards; its entries sit below any positions from the config JSON.
     */
    public Map<String, AdPosConfig> overrideAdInfos;
    /**
     * Rebuilt from the same extra-config JSON as adExtraConfig; getFilteredSdkIds reads its two
     * per-user-kind limit objects.
     */
    public CpmLimitConfig cpmConfig;
    public AdTypeExtrasConfig adTypeExtras;
    /**
     * Built from the "extras" object of the gold type config; it supplies both the threshold for
     * shouldShowAd and the limits that getAdLimit prefers while that threshold is not reached.
     */
    public AdTypeExtrasConfig.ShowLimitConfig showLimitConfig;
    /**
     * Built from the "extras" of the new-user type config; its threshold is a window in hours that
     * isInTimeWindow measures from the provider's start time.
     */
    public AdTypeExtrasConfig.TimeLimitConfig timeLimitConfig;
    public AdGroupConfig frontAdTypeConfig;
    public BiddingAdConfig biddingConfig;

    /**
     * Type name to a list of groups, each group an ordered list of type configs; the keys of this
     * map are what preloadAllAds preloads in the normal case. Concurrent maps let readers on other
     * threads iterate while handlers clear and refill them.
     */
    public final Map<String, List<List<AdTypeConfig>>> adTypeMap = new ConcurrentHashMap<>();
    public final Map<String, List<List<AdTypeConfig>>> goldAdTypeMap = new ConcurrentHashMap<>();
    public final Map<String, List<List<AdTypeConfig>>> newUserAdTypeMap = new ConcurrentHashMap<>();
    /**
     * In-memory copy of the "load_time_" + type preference, filled lazily by getShowCount and
     * bumped by increaseShowCount.
     */
    public final Map<String, Integer> showCountMap = new ConcurrentHashMap<>();
    /**
     * Position name to its config; parseAdPosConfig clears and rebuilds it on every stored or
     * fetched position config.
     */
    public final Map<String, AdPosConfig> adInfos = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the instance is created when the holder class is first used, and the static
     * handlers reach the manager through it.
     */
    public static class AdCacheManagerHolder {
        public static final AdCacheManager instance = new AdCacheManager();
    }

    private AdCacheManager() {
    }

    /**
     * Parses the stored configs, so positions and types are there before any fetch, then fetches
     * the stale ones; the startup preload runs once every batch has been handled.
     */
    public void init() { // started from WifiApplication
        adListener = new AdEventListener() {};
        // needUpdate is false here, so the preload budget is only reset when at least a day has
        // passed since the last reset.
        loadExtraConfig(getStoredConfig("adExtraConfig"), false);
        parseAdPosConfig(getStoredConfig("adPosConfig"));
        parseAdTypeConfig(getStoredConfig("adTypeConfig"));
        parseGoldAdTypeConfig(getStoredConfig("goldAdTypeConfig"));
        parseNewUserAdTypeConfig(getStoredConfig("newUserAdTypeConfig"));
        // Built even when the stored value is missing, in which case getStoredConfig yields null;
        // biddingConfig below is only replaced when a stored value parses.
        frontAdTypeConfig = new AdGroupConfig(getStoredConfig("frontAdTypeConfig"));
        JSONObject bidding = getStoredConfig("biddingAdConfig");
        if (bidding != null) {
            biddingConfig = new BiddingAdConfig(bidding);
        }
        // Must be set before requesting configs, because the completion callback calls
        // preloadAllAds, which fails while this is false.
        initialized = true;
        // Always includes the app id handler, so the list is never empty and the callback below is
        // sure to fire; the other handlers appear only when their stored copy is stale or missing.
        List<ConfigItem> handlers = buildConfigHandlers(true, false);
        // Example: eight handlers are sent as batches of five and three; if each onFinish reports
        // its batch, the count goes 8, 3, 0 and the preload starts on the second callback only.
        final AtomicInteger unhandled = new AtomicInteger(handlers.size());
        requestConfigs(handlers, new ConfigLogCallback() {
            @Override
            public void onFinish(List<ConfigItem> items) {
                // Batches run at once, so the preload waits for every one of them.
                if (unhandled.addAndGet(-items.size()) == 0) {
                    preloadAllAds();
                }
            }
        });
    }

    /**
     * Reads the copy each handler saved under "sharepref_key_" + key; a missing or unparsable
     * value lands in the JSONException branch and yields null, which every parser treats as "no
     * config".
     */
    private static JSONObject getStoredConfig(String key) {
        try {
            return new JSONObject(SharedPrefs.getString("sharepref_key_" + key, "", "ad_configs_file"));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Records one ad show: CpmRecordTask for the network's limits, and today's per-sdk cpm tally of
     * the current kind of user that getFilteredSdkIds compares with the cloud limits.
     */
    public synchronized void recordShow(AdData ad) {
        // The network-level record runs on the thread pool, so this method does not wait for it.
        ThreadUtils.execute(new CpmRecordTask(NetworkCpmManager.InstanceHolder.INSTANCE, ad.cpm, ad.sdk, ad.bidding));
        // Same daily reset as in getFilteredSdkIds: a new date clears both user-kind tallies
        // before this show is added.
        String today = CollectionUtils.formatDate(new Date());
        if (!TextUtils.equals(SharedPrefs.getString("sharepref_key_for_match_user_cpm_date", "", "ad_configs_file"), today)) {
            SharedPrefs.remove("sharepref_key_match_user_cpm", "ad_configs_file");
            SharedPrefs.remove("sharepref_key_no_match_user_cpm", "ad_configs_file");
            SharedPrefs.putString("sharepref_key_for_match_user_cpm_date", today, "ad_configs_file");
        }
        // The tally written here is the one getFilteredSdkIds reads for the same kind of user.
        String key = NetworkUtils.isMatchUser() ? "sharepref_key_match_user_cpm" : "sharepref_key_no_match_user_cpm";
        String sdk = String.valueOf(ad.sdk);
        try {
            // The tally maps the sdk id as a string to its summed cpm; example: {"2":300} plus a
            // show on sdk 2 with cpm 150 becomes {"2":450}. The method is synchronized so two
            // concurrent recordShow calls cannot both read 300 and lose one addition.
            JSONObject tally = new JSONObject(SharedPrefs.getString(key, "{}", "ad_configs_file"));
            SharedPrefs.putString(key, tally.put(sdk, tally.optInt(sdk, 0) + ad.cpm).toString(), "ad_configs_file");
        } catch (JSONException e) {
            // An unparsable tally starts again from this show.
            SharedPrefs.putString(key, "{\"" + sdk + "\":" + ad.cpm + "}", "ad_configs_file");
        }
    }

    /**
     * Starts one background load for adType unless a cached ad already exists. Splash uses the
     * splash effective time and every other type uses the common one; a time of 0, which includes
     * the not-yet-initialized case, means no load. AdLoader is used only when both the global
     * preload switch and the config's preload flag are on, otherwise the cache helper loads it.
     */
    public static void preloadAd(AdCacheManager adCacheManager, AdCacheHelper.AdRequestSource source, String adType) {
        AdCacheHelper instance = AdCacheHelper.Holder.INSTANCE;
        if (instance.hasCache(adType)) {
            Logger.info("ad_cache", "loadAdAdvance()  fail 已经有缓存 " + adType);
            return;
        }
        if (TextUtils.equals("splash", adType)) {
            long splashTime = adCacheManager.getSplashEffectiveTime();
            if (splashTime != 0) {
                Logger.info("ad_cache", "loadAdAdvance()  开始缓存 " + adType);
                if (PreloadSwitch.isEnabled() && adCacheManager.isPreloadEnabled()) {
                    AdLoader.load("loadAdAdvance", adType, NetworkUtils.context, true);
                } else {
                    instance.load("loadAdAdvance", null, adType);
                }
            } else {
                Logger.info("ad_cache", "loadAdAdvance()  fail cache splash mSplashEffectiveTime:" + splashTime);
            }

        } else {
            long commonTime = adCacheManager.getCommonEffectiveTime();
            if (commonTime != 0) {
                Logger.info("ad_cache", "loadAdAdvance()  开始缓存 " + adType);
                if (PreloadSwitch.isEnabled() && adCacheManager.isPreloadEnabled()) {
                    AdLoader.load("loadAdAdvance", adType, NetworkUtils.context, true);
                } else {
                    instance.load("loadAdAdvance", null, adType);
                }
            } else {
                Logger.info("ad_cache", "loadAdAdvance()  fail cache splash mCommonEffectiveTime:" + commonTime);
            }
        }
    }

    /**
     * Stores the remaining startup-preload budget; preloadAllAds spends one per run,
     * loadExtraConfig refills it from cacheAdTimes, and buildConfigHandlers sets it to 0 when the
     * extra config is stale until the fetch refills it.
     */
    public static void saveCacheAdTimes(int countdown) {
        SharedPrefs.putInt("sharepref_key_cache_ad_times", countdown, "ad_configs_file");
    }

    /**
     * 返回今日过滤的sdk
     */
    public List<Integer> getFilteredSdkIds() {
        // The two branches differ only in which tally and which cloud limit object they use; with
        // no limits configured for the current kind of user, nothing is filtered.
        if (NetworkUtils.isMatchUser()) {
            if (cpmConfig != null && cpmConfig.matchUserCpmLimits != null) {
                String lastSaveDate = SharedPrefs.getString("sharepref_key_for_match_user_cpm_date", "", "ad_configs_file");
                String today = CollectionUtils.formatDate(new Date());
                // Both local tallies are cleared when the saved date is not today, so counts only
                // build up within one calendar day.
                if (!TextUtils.equals(lastSaveDate, today)) {
                    SharedPrefs.remove("sharepref_key_match_user_cpm", "ad_configs_file");
                    SharedPrefs.remove("sharepref_key_no_match_user_cpm", "ad_configs_file");
                    SharedPrefs.putString("sharepref_key_for_match_user_cpm_date", today, "ad_configs_file");
                }

                String cpm = SharedPrefs.getString("sharepref_key_match_user_cpm", "{}", "ad_configs_file");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(cpm);
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // Cloud limits are keyed by the sdk names below, while the local tally is keyed by
                // numeric id; the map bridges the two.
                JSONObject cloudConfig = cpmConfig.matchUserCpmLimits;

                SparseArray<String> nameMap = new SparseArray<>();
                nameMap.put(1, "csj");
                nameMap.put(2, "gdt");
                nameMap.put(3, "bd");
                nameMap.put(4, "ks");
                nameMap.put(100, "gromore");
                // Only these five ids can be filtered; tally entries for any other id are ignored.
                Integer[] ids = {1, 2, 3, 4, 100};
                List<Integer> result = new ArrayList<>();
                for (Integer id : ids) {
                    // An sdk with no shows today reads as 0 and is only filtered if its limit is 0
                    // or below.
                    int cpmValue = jsonObject.optInt(String.valueOf(id), 0);
                    // The cloud limit is multiplied by 1000 before the comparison. Example: gdt
                    // limit 5 gives a threshold of 5000, so a tally of "2":5200 filters id 2. A
                    // missing name defaults to 1000, which means a threshold of 1,000,000.
                    if (cpmValue >= (cloudConfig.optDouble(nameMap.get(id), 1000) * 1000)) {
                        result.add(id);
                    }
                }

                Logger.info("ad_logcpm", "本地" + jsonObject + " 云配" + cloudConfig + " 要过滤sdk" + result);
                return result;
            } else {
                return new ArrayList<>();
            }
        } else {
            // Same steps as above for users that are not matched, using the no-match tally and
            // limits.
            if (cpmConfig != null && cpmConfig.noMatchUserCpmLimits != null) {
                String lastSaveDate = SharedPrefs.getString("sharepref_key_for_match_user_cpm_date", "", "ad_configs_file");
                String today = CollectionUtils.formatDate(new Date());
                if (!TextUtils.equals(lastSaveDate, today)) {
                    SharedPrefs.remove("sharepref_key_match_user_cpm", "ad_configs_file");
                    SharedPrefs.remove("sharepref_key_no_match_user_cpm", "ad_configs_file");
                    SharedPrefs.putString("sharepref_key_for_match_user_cpm_date", today, "ad_configs_file");
                }

                String cpm = SharedPrefs.getString("sharepref_key_no_match_user_cpm", "{}", "ad_configs_file");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(cpm);
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                JSONObject cloudConfig = cpmConfig.noMatchUserCpmLimits;

                SparseArray<String> nameMap = new SparseArray<>();
                nameMap.put(1, "csj");
                nameMap.put(2, "gdt");
                nameMap.put(3, "bd");
                nameMap.put(4, "ks");
                nameMap.put(100, "gromore");
                Integer[] ids = {1, 2, 3, 4, 100};
                List<Integer> result = new ArrayList<>();
                for (Integer id : ids) {
                    int cpmValue = jsonObject.optInt(String.valueOf(id), 0);
                    if (cpmValue >= (cloudConfig.optDouble(nameMap.get(id), 1000) * 1000)) {
                        result.add(id);
                    }
                }

                Logger.info("ad_logcpm", "本地" + jsonObject + " 云配" + cloudConfig + " 要过滤sdk" + result);
                return result;
            } else {
                return new ArrayList<>();
            }
        }
    }

    /**
     * 启动后预加载广告
     */
    public synchronized boolean preloadAllAds() {
        // Returns true once the preload task has been queued, not when ads have loaded; false
        // means privacy consent, initialization or budget stopped it.
        Logger.info("ad_cache", "loadAdAdvance() try");
        if (!AdConfigProvider.Holder.INSTANCE.isPrivacyAgreed()) {
            Logger.info("ad_cache", "loadAdAdvance() fail privacy");
            return false;
        }
        if (!initialized) {
            Logger.info("ad_cache", "loadAdAdvance() fail un init");
            return false;
        }
        // 缓存次数用完
        int adTimes = SharedPrefs.getInt("sharepref_key_cache_ad_times", 0, "ad_configs_file");
        if (adTimes <= 0) {
            Logger.info("ad_cache", "loadAdAdvance() fail un times:" + adTimes);
            return false;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                AdShieldState adShieldState = AdShieldState.Holder.INSTANCE;
                // A shielded state ends the task before the budget is spent, so the next call can
                // try again with the same count.
                if (adShieldState.isShielded(null)) {
                    return;
                }
                AdShield.getInstance();
                Logger.info("ad_cache", "-----------!!!" + "loadAdAdvance() shield ad :null");
                saveCacheAdTimes(adTimes - 1);
                Logger.info("ad_cache", "loadAdAdvance() times = " + adTimes + ", " + "mAdTypeMap size:" + adTypeMap.size());
                // The seven shield state flags are passed in this fixed order; when the check
                // returns true, only the types of the lock_screen_banner position are preloaded,
                // and only if that position exists and is available.
                if (AntiCheatingConfig.getInstance().checkInOut(new boolean[] {adShieldState.firstState, adShieldState.secondState, adShieldState.thirdState, adShieldState.fourthState, adShieldState.fifthState, adShieldState.sixthState, adShieldState.seventhState})) {
                    // 只需要缓存锁屏
                    AdPosConfig adInfo = getAdInfo("lock_screen_banner");
                    if (adInfo != null && adInfo.isAvailable()) {
                        List<AdPosConfig.PosAdTypeConfig> posAdTypeConfigs = adInfo.getPosAdTypeConfigs();
                        for (AdPosConfig.PosAdTypeConfig config : posAdTypeConfigs) {
                            preloadAd(AdCacheManager.this, null, config.getType());
                        }
                    }
                } else {
                    // Iterates the live keys of the concurrent map, so types added or removed by a
                    // handler during the loop may or may not be visited.
                    for (String adType : adTypeMap.keySet()) {
                        preloadAd(AdCacheManager.this, null, adType);
                    }
                }
            }
        });
        Logger.info("ad_cache", "loadAdAdvance() all ad try cache finish");
        return true;
    }

    /**
     * 分批请求配置，每批最多5个
     */
    public final void requestConfigs(List<ConfigItem> items, ConfigLogCallback callback) {
        // An empty or null list sends nothing and never calls the callback.
        if (!CollectionUtils.isEmpty(items)) {
            ConfigItem last = items.get(items.size() - 1);
            // The reduce threads an accumulator list through the items. Each item is appended, and
            // the list is sent and replaced by a fresh one when it reaches five items or when the
            // current item is the last one. Example: seven items go out as a batch of five and
            // then a batch of two.
            CollectionUtils.reduce(items, new ArrayList<ConfigItem>(), new ReduceFunction() {
                @Override
                @SuppressWarnings("unchecked")
                public Object apply(Object o1, Object o2) {
                    ConfigItem o = (ConfigItem) o1;
                    ArrayList<ConfigItem> cached = (ArrayList<ConfigItem>) o2;
                    if (o != null) {
                        cached.add(o);
                    }
                    // The last item is matched by identity, so the final partial batch is flushed
                    // only when that same object is reached.
                    if (cached.size() > 4 || o == last) {
                        ConfigLogger.request("AdConfigs", callback, true, cached);
                        return new ArrayList<ConfigItem>();
                    }
                    return cached;
                }
            });
        }
    }

    public final void loadExtraConfig(JSONObject jsonObject, boolean needUpdate) {
        // An override from AdConfigProvider replaces the passed JSON, so stored and fetched extra
        // configs have no effect while it exists.
        JSONObject cacheConfig = AdConfigProvider.Holder.INSTANCE.getOverrideAdExtraConfig();
        if (cacheConfig != null) {
            jsonObject = cacheConfig;
        }
        // All three objects read the same JSON, so the ad flags, the cpm limits and the network
        // cpm limits always change together.
        adExtraConfig = new AdExtraConfigData(jsonObject);
        cpmConfig = new CpmLimitConfig(jsonObject);
        NetworkCpmManager.InstanceHolder.INSTANCE.limitConfig = new NetworkCpmLimitData(jsonObject);

        long last = SharedPrefs.getLong("sharepref_key_last_save_cache_ad_config_time", 0L, "ad_configs_file");
        // needUpdate is true after a remote fetch, so a fresh extra config refills the budget at
        // once; otherwise the refill happens at most once per day.
        if (needUpdate || CollectionUtils.daysSince(last) > 0) {
            // 更新缓存条数
            saveCacheAdTimes(adExtraConfig.cacheAdTimes);
            SharedPrefs.putLong("sharepref_key_last_save_cache_ad_config_time", System.currentTimeMillis(), "ad_configs_file");
        }

    }

    public void parseAdPosConfig(JSONObject jsonObject) {
        // Rebuild order sets priority: two fixed interstitial entries first, then the override
        // map, then positions from the JSON, each later put replacing an earlier one with the same
        // name.
        adInfos.clear();
        adInfos.put("interstitial_post", new AdPosConfig("interstitial"));
        adInfos.put("full_screen_interstitial_post", new AdPosConfig("full_screen_interstitial"));
        if (overrideAdInfos == null) {
            overrideAdInfos = AdConfigProvider.Holder.INSTANCE.getOverrideAdPosMap();
        }
        Map<String, AdPosConfig> overrideMap = overrideAdInfos;
        if (overrideMap != null) {
            adInfos.putAll(overrideMap);
        }
        JSONObject cacheConfig = AdConfigProvider.Holder.INSTANCE.getOverrideAdPosConfig();
        if (cacheConfig != null) {
            jsonObject = cacheConfig;
        }
        // With no JSON the map still holds the fixed entries and any overrides.
        if (jsonObject == null) {
            return;
        }
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String name = iterator.next();
            JSONObject posJson = jsonObject.optJSONObject(name);
            Logger.debug("ad_log", name + " : " + posJson);
            // Values that are not JSON objects are skipped, so the position keeps whatever an
            // earlier step put under that name, or stays absent.
            if (posJson != null) {
                adInfos.put(name, new AdPosConfig(posJson));
            }
        }
    }

    public final void parseAdTypeConfig(JSONObject jsonObject) {
        JSONObject cacheConfig = AdConfigProvider.Holder.INSTANCE.getOverrideAdTypeConfig();
        if (cacheConfig != null) {
            jsonObject = cacheConfig;
        }
        // A null config clears the type map below but leaves the previous adTypeExtras in place.
        if (jsonObject != null) {
            JSONObject extras = jsonObject.optJSONObject("extras");
            adTypeExtras = new AdTypeExtrasConfig(extras);
        }
        parseAdTypeMap(jsonObject, adTypeMap);
    }

    public final void parseGoldAdTypeConfig(JSONObject jsonObject) {
        JSONObject cacheConfig = AdConfigProvider.Holder.INSTANCE.getOverrideGoldAdTypeConfig();
        if (cacheConfig != null) {
            jsonObject = cacheConfig;
        }
        // As with the plain type config, a null input clears goldAdTypeMap but keeps the last
        // showLimitConfig.
        if (jsonObject != null) {
            JSONObject extras = jsonObject.optJSONObject("extras");
            showLimitConfig = new AdTypeExtrasConfig.ShowLimitConfig(extras);
        }
        parseAdTypeMap(jsonObject, goldAdTypeMap);
    }

    public final void parseNewUserAdTypeConfig(JSONObject jsonObject) {
        JSONObject cacheConfig = AdConfigProvider.Holder.INSTANCE.getOverrideNewUserAdTypeConfig();
        if (cacheConfig != null) {
            jsonObject = cacheConfig;
        }
        // A null input clears newUserAdTypeMap but keeps the last timeLimitConfig.
        if (jsonObject != null) {
            JSONObject extras = jsonObject.optJSONObject("extras");
            timeLimitConfig = new AdTypeExtrasConfig.TimeLimitConfig(extras);
        }
        parseAdTypeMap(jsonObject, newUserAdTypeMap);
    }

    /**
     * Turns {"extras":{...},"reward":[[{a},{b}],[{c}]]} into "reward" mapped to [[A,B],[C]]. The
     * map is cleared first, so a null config leaves it empty.
     */
    public final void parseAdTypeMap(JSONObject jsonObject, Map<String, List<List<AdTypeConfig>>> map) {
        map.clear();
        if (jsonObject == null) return;
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String name = iterator.next();
            // "extras" holds the limit settings parsed by the callers, not a type.
            if ("extras".equals(name)) {
                continue;
            }
            JSONArray jsonArray = jsonObject.optJSONArray(name);
            if (jsonArray == null) continue;
            List<List<AdTypeConfig>> netConfigs = new ArrayList<>();

            // 总共有多少组
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // 每一组排列
                ArrayList<AdTypeConfig> groupConfigs = new ArrayList<>();
                JSONArray configJsons = jsonArray.optJSONArray(i);
                // Rows that are not arrays are skipped, and the empty groups below are dropped, so
                // a type whose rows all fail still maps to an empty list.
                if (configJsons == null) continue;
                int count = configJsons.length();
                for (int j = 0; j < count; j++) {
                    JSONObject configJson = configJsons.optJSONObject(j);
                    groupConfigs.add(new AdTypeConfig(configJson));
                }
                if (groupConfigs.size() > 0) {
                    netConfigs.add(groupConfigs);
                }
            }
            map.put(name, netConfigs);
        }
    }

    /**
     * With forceLoadLocal every handler is built. Otherwise the time-stamped configs are refetched
     * once a day has passed since their last successful save, and the gold and new-user configs
     * only while no copy is stored, since their handlers record no timestamp.
     */
    public final List<ConfigItem> buildConfigHandlers(boolean updateRemoteId, boolean forceLoadLocal) {
        List<ConfigItem> result = new ArrayList<>();

        BaseConfigHandler adExtraConfigHandler = null;
        BaseConfigHandler adPosConfigHandler = null;

        if (forceLoadLocal) {
            adExtraConfigHandler = new AdExtraConfigHandler();
        } else {
            long adExtraTime = SharedPrefs.getLong("last_update_time_adExtraConfig", 0L, "ad_configs_file");
            if (CollectionUtils.daysSince(adExtraTime) > 0) {
                // A stale extra config zeroes the preload budget, so preloadAllAds does nothing
                // until the fetched config refills it through loadExtraConfig.
                saveCacheAdTimes(0);
                adExtraConfigHandler = new AdExtraConfigHandler();
            }
        }

        if (forceLoadLocal) {
            adPosConfigHandler = new AdPosConfigHandler();
        } else {
            long lastTime = SharedPrefs.getLong("last_update_time_adPosConfig", 0L, "ad_configs_file");
            if (CollectionUtils.daysSince(lastTime) > 0) {
                adPosConfigHandler = new AdPosConfigHandler();
            }
        }


        BaseConfigHandler adTypeConfigHandler = null;
        if (forceLoadLocal) {
            adTypeConfigHandler = new AdTypeConfigHandler();
        } else {
            long lastTime = SharedPrefs.getLong("last_update_time_adTypeConfig", 0L, "ad_configs_file");
            if (CollectionUtils.daysSince(lastTime) > 0) {
                adTypeConfigHandler = new AdTypeConfigHandler();
            }
        }

        BaseConfigHandler goldAdTypeConfigHandler = null;
        if (forceLoadLocal) {
            goldAdTypeConfigHandler = new GoldAdTypeConfigHandler();
        } else {
            String goldConfig = SharedPrefs.getString("sharepref_key_goldAdTypeConfig", "", "ad_configs_file");
            if (TextUtils.isEmpty(goldConfig)) {
                goldAdTypeConfigHandler = new GoldAdTypeConfigHandler();
            }
        }

        BaseConfigHandler newAdTypeConfigHandler = null;
        if (forceLoadLocal) {
            newAdTypeConfigHandler = new NewUserAdTypeConfigHandler();
        } else {
            String newAdConfig = SharedPrefs.getString("sharepref_key_newUserAdTypeConfig", "", "ad_configs_file");
            if (TextUtils.isEmpty(newAdConfig)) {
                newAdTypeConfigHandler = new NewUserAdTypeConfigHandler();
            }
        }

        BaseConfigHandler frontTypeConfigHandler = null;
        if (forceLoadLocal) {
            frontTypeConfigHandler = new FrontAdTypeConfigHandler();
        } else {
            long lastTime = SharedPrefs.getLong("last_update_time_frontAdTypeConfig", 0L, "ad_configs_file");
            if (CollectionUtils.daysSince(lastTime) > 0) {
                frontTypeConfigHandler = new FrontAdTypeConfigHandler();
            }
        }

        BaseConfigHandler biddingConfigHandler = null;
        if (forceLoadLocal) {
            biddingConfigHandler = new BiddingAdConfigHandler();
        } else {
            long lastTime = SharedPrefs.getLong("last_update_time_biddingAdConfig", 0L, "ad_configs_file");
            if (CollectionUtils.daysSince(lastTime) > 0) {
                biddingConfigHandler = new BiddingAdConfigHandler();
            }
        }

        // The result order is app id, gold, new user, extra, position, type, front, bidding;
        // requestConfigs sends the first five present as the first batch.
        if (updateRemoteId) {
            result.add(new AppIdConfigHandler());
        }

        if (goldAdTypeConfigHandler != null) {
            result.add(goldAdTypeConfigHandler);
        }
        if (newAdTypeConfigHandler != null) {
            result.add(newAdTypeConfigHandler);
        }
        if (adExtraConfigHandler != null) {
            result.add(adExtraConfigHandler);
        }
        if (adPosConfigHandler != null) {
            result.add(adPosConfigHandler);
        }
        if (adTypeConfigHandler != null) {
            result.add(adTypeConfigHandler);
        }
        if (frontTypeConfigHandler != null) {
            result.add(frontTypeConfigHandler);
        }
        if (biddingConfigHandler != null) {
            result.add(biddingConfigHandler);
        }

        return result;
    }

    /**
     * Each handler saves the config and its timestamp only on a successful non-null result, but
     * re-parses whatever arrives, so a failed fetch with a null config empties adTypeMap unless an
     * override config exists.
     */
    public static class AdTypeConfigHandler extends BaseConfigHandler {

        @Override
        public boolean onConfig(boolean status, JSONObject config) {
            Logger.debug("ad_log", "adTypeConfig: " + status + ", " + config);
            if (status && config != null) {
                SharedPrefs.putString("sharepref_key_adTypeConfig", config.toString(), "ad_configs_file");

                SharedPrefs.putLong("last_update_time_adTypeConfig", System.currentTimeMillis(), "ad_configs_file");
            }

            // The handler is static, so it reaches the manager through the holder rather than an
            // outer instance.
            AdCacheManagerHolder.instance.parseAdTypeConfig(config);
            return true;
        }

        @Override
        public String getKey() {
            return "adTypeConfig";
        }
    }

    public static class AdPosConfigHandler extends BaseConfigHandler {

        @Override
        public boolean onConfig(boolean status, JSONObject config) {
            if (status && config != null) {
                SharedPrefs.putString("sharepref_key_adPosConfig", config.toString(), "ad_configs_file");
                SharedPrefs.putLong("last_update_time_adPosConfig", System.currentTimeMillis(), "ad_configs_file");
            }

            // Even a null config leaves the fixed interstitial entries and overrides in place,
            // because parseAdPosConfig adds them before checking the JSON.
            AdCacheManagerHolder.instance.parseAdPosConfig(config);
            return true;
        }

        @Override
        public String getKey() {
            return "adPosConfig";
        }
    }

    public static class AdExtraConfigHandler extends BaseConfigHandler {

        @Override
        public boolean onConfig(boolean status, JSONObject config) {
            Logger.debug("ad_log", "adExtraConfig: " + status + ", " + config);
            if (status && config != null) {
                SharedPrefs.putString("sharepref_key_adExtraConfig", config.toString(), "ad_configs_file");
                SharedPrefs.putLong("last_update_time_adExtraConfig", System.currentTimeMillis(), "ad_configs_file");
            }

            // needUpdate true refills the preload budget from the fetched cacheAdTimes even if a
            // refill already happened today.
            AdCacheManagerHolder.instance.loadExtraConfig(config, true);
            return true;
        }

        @Override
        public String getKey() {
            return "adExtraConfig";
        }
    }

    /**
     * Non-static so it can read the outer manager's adListener, which gates whether ids are
     * applied at all.
     */
    public class AppIdConfigHandler extends BaseConfigHandler {

        @Override
        public boolean onConfig(boolean status, JSONObject appIdConfig) {
            Logger.debug("ad_log", "appIdConfig: " + status + ", " + appIdConfig + " " + adListener);
            if (adListener != null) {
                AppIdConfigData data = new AppIdConfigData(appIdConfig);
                Logger.debug("ad_log", "data " + data);
                // A null config is treated as "no cloud ids" and resets AppIdManager to its
                // defaults instead of applying empty values.
                if (appIdConfig == null) {
                    data = null;
                }
                if (data != null) {
                    Logger.info("sdk", "使用云端id初始化");
                    // Missing ids become empty strings, never null, before AppIdManager.init runs
                    // with them.
                    AppIdManager.firstAppId = TextUtils.isEmpty(data.firstAppId) ? "" : data.firstAppId;
                    AppIdManager.secondAppId = TextUtils.isEmpty(data.secondAppId) ? "" : data.secondAppId;
                    AppIdManager.thirdAppId = TextUtils.isEmpty(data.thirdAppId) ? "" : data.thirdAppId;
                    AppIdManager.fourthAppId = !TextUtils.isEmpty(data.fourthAppId) ? data.fourthAppId : "";
                    AppIdManager.firstOption = data.firstOption;
                    AppIdManager.secondOption = data.secondOption;
                } else {
                    AppIdManager.resetToDefault();
                }
                // init runs after either branch, so the sdk ids are re-initialized on every
                // callback while a listener exists.
                AppIdManager.init();
            }
            return true;
        }

        @Override
        public String getKey() {
            return "appIdConfig";
        }
    }

    public static class NewUserAdTypeConfigHandler extends BaseConfigHandler {

        @Override
        public boolean onConfig(boolean status, JSONObject config) {
            Logger.debug("ad_log", "newUserAdTypeConfig: " + status + ", " + config);
            // No timestamp is written, so once a copy is stored buildConfigHandlers stops
            // refetching this config until the stored string is empty again.
            if (status && config != null) {
                SharedPrefs.putString("sharepref_key_newUserAdTypeConfig", config.toString(), "ad_configs_file");
            }

            AdCacheManagerHolder.instance.parseNewUserAdTypeConfig(config);
            return true;
        }

        @Override
        public String getKey() {
            return "newUserAdTypeConfig";
        }
    }

    public static class GoldAdTypeConfigHandler extends BaseConfigHandler {

        @Override
        public boolean onConfig(boolean status, JSONObject config) {
            Logger.debug("ad_log", "goldAdTypeConfig: " + status + ", " + config);
            // Like the new-user config, this one is only refetched while no copy is stored.
            if (status && config != null) {
                SharedPrefs.putString("sharepref_key_goldAdTypeConfig", config.toString(), "ad_configs_file");
            }

            AdCacheManagerHolder.instance.parseGoldAdTypeConfig(config);
            return true;
        }

        @Override
        public String getKey() {
            return "goldAdTypeConfig";
        }
    }

    public static class FrontAdTypeConfigHandler extends BaseConfigHandler {

        @Override
        public boolean onConfig(boolean status, JSONObject config) {
            Logger.debug("ad_log", "frontAdTypeConfig: " + status + ", " + config);
            if (status && config != null) {
                SharedPrefs.putString("sharepref_key_frontAdTypeConfig", config.toString(), "ad_configs_file");
                SharedPrefs.putLong("last_update_time_frontAdTypeConfig", System.currentTimeMillis(), "ad_configs_file");
            }
            // Replaced even for a failed fetch, in which case it is built from a null config.
            AdCacheManagerHolder.instance.frontAdTypeConfig = new AdGroupConfig(config);
            return true;
        }

        @Override
        public String getKey() {
            return "frontAdTypeConfig";
        }
    }

    public static class BiddingAdConfigHandler extends BaseConfigHandler {

        @Override
        public boolean onConfig(boolean status, JSONObject config) {
            Logger.debug("ad_log", "biddingAdConfig: " + status + ", " + config);
            if (status && config != null) {
                SharedPrefs.putString("sharepref_key_biddingAdConfig", config.toString(), "ad_configs_file");
                SharedPrefs.putLong("last_update_time_biddingAdConfig", System.currentTimeMillis(), "ad_configs_file");
            }
            // A null config keeps the previous bidding config instead of replacing it.
            if (config != null) {
                AdCacheManagerHolder.instance.biddingConfig = new BiddingAdConfig(config);
            }
            return true;
        }

        @Override
        public String getKey() {
            return "biddingAdConfig";
        }
    }

    /**
     * @return 是否可用
     */
    public boolean isAdEnabled() {
        // Ads count as enabled until an extra config says otherwise.
        return adExtraConfig == null || adExtraConfig.adEnabled;
    }

    public boolean isAbTestValid() {
        // A missing config gives -1, so the test is off; example: 0.3 is valid, while 0 and 1 are
        // not.
        double v = adExtraConfig == null ? -1 : adExtraConfig.abTestRatio;
        return v > 0 && v < 1;
    }

    /**
     * Returns 0 before init or without an extra config, which preloadAd treats as "do not preload
     * splash".
     */
    public long getSplashEffectiveTime() {
        if (!initialized) return 0;
        return adExtraConfig != null ? adExtraConfig.splashEffectiveTime : 0;
    }

    public long getCommonEffectiveTime() {
        if (!initialized) return 0;
        return adExtraConfig != null ? adExtraConfig.commonEffectiveTime : 0;
    }

    /**
     * 预请求时间控制
     */
    public boolean isPreloadEnabled() {
        // Off when no extra config is loaded; preloadAd also needs the global switch to use
        // AdLoader.
        return adExtraConfig != null && adExtraConfig.preloadEnabled;
    }

    public final int getLastCpm(String adtype) {
        return SharedPrefs.getInt("sharepref_key_last_cpm_" + adtype, 0, "ad_configs_file");
    }

    public int getCacheTimes() {
        // Falls back to 3 when no extra config is loaded.
        return adExtraConfig == null ? 3 : adExtraConfig.cacheTimes;
    }

    /**
     * Null before init, for an empty tag, or for a position that is not in the map.
     */
    @Nullable
    public AdPosConfig getAdInfo(String tag) {
        if (!initialized) return null;
        if (TextUtils.isEmpty(tag)) return null;
        return adInfos.get(tag);
    }

    /**
     * Priority: the gold show limit while the type's show count is below its threshold, then the
     * new-user limit inside its time window, then the general type limit, else 0. Example: gold
     * threshold 3 with 2 shows uses the gold limit; at 3 shows the next rule applies.
     */
    public int getAdLimit(String type) {
        if (!initialized) {
            return 0;
        }
        if (showLimitConfig != null && shouldShowAd(type)) {
            return showLimitConfig.getLimit(type);
        } else if (timeLimitConfig != null && isInTimeWindow()) {
            return timeLimitConfig.getLimit(type);
        } else if (adTypeExtras != null) {
            return adTypeExtras.getLimit(type);
        }
        return 0;
    }

    /**
     * The first call per type reads the persisted count and caches it; later calls use only the
     * cached value.
     */
    public final int getShowCount(String type) {
        Integer integer = showCountMap.get(type);
        if (integer == null) {
            integer = SharedPrefs.getInt("load_time_" + type, 0, "ad_configs_file");
            showCountMap.put(type, integer);
        }

        return integer;
    }

    public final boolean shouldShowAd(String type) {
        int showCount = getShowCount(type);
        int threshold = showLimitConfig == null ? 0 : showLimitConfig.threshold;

        Logger.info("ad_log", type + "： 已经显示了" + showCount + "次");

        // With no gold config the threshold is 0, so this is false and the gold limit is never
        // used.
        return showCount < threshold;
    }

    public final boolean isInTimeWindow() {
        long lastTime = AdConfigProvider.Holder.INSTANCE.getStartTime();
        // Threshold is in hours; example: 24 gives a window of 86,400,000 ms. abs counts a start
        // time in the future as inside the window, and with no config the window is 0 ms.
        int windowTimeInHour = timeLimitConfig == null ? 0 : timeLimitConfig.threshold;
        // 时间窗口判断
        return Math.abs(System.currentTimeMillis() - lastTime) <= windowTimeInHour * 60 * 60 * 1000L;
    }

    /**
     * The in-memory count always rises, but the preference is written only while the new count is
     * at or below the gold threshold. Example: threshold 3, the fourth show keeps 4 in memory
     * while 3 stays saved, which after a restart still blocks the gold limit.
     */
    public void increaseShowCount(String type) {
        Integer integer = showCountMap.get(type);
        if (integer == null) {
            integer = getShowCount(type);
        }
        integer = integer + 1;
        showCountMap.put(type, integer);

        if (integer <= (showLimitConfig == null ? 0 : showLimitConfig.threshold)) {
            Logger.info("ad_log", "更新广告显示次数： " + type + " ：" + integer);
            SharedPrefs.putInt("load_time_" + type, integer, "ad_configs_file");
        }
    }

    /**
     * A marker with no methods; init installs an empty implementation so AppIdConfigHandler's null
     * check passes.
     */
    public interface AdEventListener {}

}
