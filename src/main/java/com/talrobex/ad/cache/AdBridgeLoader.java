/*
 * Loads an ad for one placement and shows it on a page. startLoad assigns a fresh four-digit
 * requestId and runs the loader on a worker thread. There run() passes config, block, network,
 * shield, removal and probability gates. It then takes an ad from the adIds history, the preset
 * cachedAd, the gromore path or the shared cache registry, in that order. Results reach
 * onAdLoaded, which hands the ad to loadCallback and showAd on the main thread and may fetch a
 * related second ad for secondAdCallback. canLoad is cleared while an ad loads or shows and set
 * again by notifyLoadFailed, and onDestroy drops the page references so later results are not
 * delivered.
 */
package com.talrobex.ad.cache;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import app.core.ad.AdCacheEntry;
import ad.cache.provider.AdConfigProvider;
import ad.cache.loader.AdCacheHelper;
import lib.core.ad.bridge.FeedAdListener;
import lib.core.ad.bridge.FullScreenVideoAdListener;
import lib.core.ad.bridge.InterstitialAdListener;
import lib.core.ad.bridge.RewardAdListener;
import lib.core.ad.bridge.SplashAdListener;
import lib.core.ad.bridge.StreamAdListener;
import app.listener.ValueCallback;
import app.sdk.ad.config.AdPosConfig;
import app.sdk.ad.config.AdRequestParams;
import ad.cache.config.AdCacheManager;
import ad.cache.config.AdData;
import ad.cache.config.AdItem;
import ad.cache.config.BaseAd;
import lib.core.ad.data.FullScreenVideoAd;
import lib.core.ad.data.InterstitialAd;
import lib.core.ad.data.RewardVideoAd;
import lib.core.ad.data.StreamAd;
import lib.core.ad.gromore.AdIdResolver;
import ad.cache.preload.AdLoader;
import lib.core.ad.gromore.FeedLoadCallback;
import lib.core.ad.gromore.RewardLoadCallback;
import lib.core.ad.gromore.SmallFeedLoadCallback;
import lib.core.ad.gromore.SplashLoadCallback;
import app.sdk.core.util.AdTypeNames;
import lib.core.ad.status.premium.PremiumHolder;
import common.thread.ThreadUtils;
import app.sdk.common.util.WeightedRandom;
import common.utils.log.Logger;
import shield.state.AdShieldState;
import shield.core.AdShield;
import platform.util.NetworkUtils;

/**
 * Implements Runnable so startLoad can pass the loader itself to ThreadUtils.execute. It is
 * configured through public fields that both the worker thread in run() and the main-thread posts
 * read.
 */
public class AdBridgeLoader implements Runnable, LifecycleObserver {
    /**
     * Last four digits of the creation time in milliseconds, 0 to 9999; a loader made at
     * 1700000012345 ms gets 2345. Together with placementId it forms the equals/hashCode identity.
     */
    public final long uniqueId = System.currentTimeMillis() % 10000L;
    public String sceneId; // 场景id
    public String placementId; // 广告位id
    /**
     * Ad ids tried first in run() through findCachedAdByIds; null or empty skips that lookup.
     */
    public String[] adIds;
    public Activity activity;
    public Context context;
    @ColorRes
    public int bgColorRes;
    public ViewGroup adContainer;
    public String requestId;
    public ValueCallback<AdData> loadCallback; // 结果监听
    public ValueCallback<AdData> secondAdCallback; // 二次监听
    public AdData currentAd; //当前展示的广告
    /**
     * Related second ad stored by postAdResult on the main thread; onDestroy destroys it along
     * with currentAd.
     */
    public AdData pendingAd;
    /**
     * One-shot ad handed in from outside: run() delivers it once, when the adIds lookup finds
     * nothing, then clears it so the next load goes to the providers.
     */
    public AdData cachedAd;
    /**
     * Set by replaceAd before it reloads and cleared by onResume's auto refresh; nothing in this
     * class reads it.
     */
    public boolean replacing;
    public boolean destroyed = false;
    public boolean autoShow = true;
    public AdListener listener;
    public AdCacheHelper.AdRequestSource requestSource;
    public boolean adEnabled = false;
    public boolean shouldPreload = true; // 相关广告预缓存做的一个开关（比如插屏广告要预加载相关插屏）
    public boolean autoRefresh = true;
    /**
     * Volatile because run() reads it on a worker thread while the main thread clears it in showAd
     * and notifyLoadFailed sets it again. While it is false, run() returns at once.
     */
    public volatile boolean canLoad = true;
    public String relatedAdEventName; //关联广告打点事件名
    public String adEventName; //正常数据打点事件名
    public String eventPrefix;  //事件前缀
    /**
     * Passed to fetchAdForPosition on the registry path of run() only.
     */
    public volatile boolean preferCache = false;
    public boolean interactive = false;  //能否交互
    public float minEcpm = -1; //最小ecpm
    public boolean portrait = true; //是否竖屏

    public boolean premium;

    /**
     * Registered in onCreate and unregistered in onDestroy, both only while remove-ad is enabled.
     */
    public final BroadcastReceiver removeAdReceiver = new RemoveAdReceiver(this);

    /**
     * When true, run() skips the popProbability draw and always goes on to load.
     */
    public boolean disablePopProbability = false;

    /**
     * A loader for a page: with an owner it follows the page's lifecycle. The page's lifecycle
     * keys its observers by equals/hashCode, which change with placementId, so a forwarding
     * observer is registered in the loader's place.
     */
    public AdBridgeLoader(LifecycleOwner owner) {
        // A null owner registers nothing, so the caller must then invoke onCreate, onResume and
        // onDestroy itself.
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // ON_START, ON_PAUSE and ON_STOP are ignored; only create, resume and destroy
                    // reach the loader.
                    if (event == Lifecycle.Event.ON_CREATE) {
                        onCreate();
                    } else if (event == Lifecycle.Event.ON_RESUME) {
                        onResume();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        onDestroy();
                    }
                }
            });
        }
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return context;
    }

    /**
     * 在主线程保存关联加载的第二广告并通知二次监听
     */
    public static void postAdResult(final AdBridgeLoader loader, final AdData ad) {
        // Runs on the main thread and stores pendingAd before onLoaded fires. A null ad reports
        // code -1 with an empty message and leaves pendingAd unchanged.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // A null result never touches pendingAd, so an earlier related ad stays stored.
                if (ad == null) {
                    if (loader.secondAdCallback != null) {
                        loader.secondAdCallback.onLoadFail(-1, "");
                    }
                    return;
                }
                loader.pendingAd = ad;
                if (loader.secondAdCallback != null) {
                    loader.secondAdCallback.onLoaded(ad);
                }
            }
        });
    }

    public static class AdListener {
        public void onAdShow(AdData ad) {

        }

        public void onAdReward(AdData ad) {

        }

        public void onAdFail(AdData ad) {

        }

        public void onAdClose(AdData ad) {

        }

        public void onAdClick(AdData ad) {

        }

        public void onAdSkip(AdData ad) {

        }

        public void onAdComplete(AdData ad) {

        }

        public void onAdLoad(AdData ad) {

        }

        public void onAdError(AdData ad) {

        }

    }

    /**
     * 替换正在展示的广告
     */
    public void replaceAd(final AdData ad) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread, so ad must be the one being shown; its own click-reload
                // support gates the whole replacement.
                if (!ad.supportsClickReload()) {
                    log("ad_log", "replace ad err current ad not support click reload");
                    return;
                }
                AdCacheManager adCacheManager = AdCacheManager.AdCacheManagerHolder.instance;
                if (!adCacheManager.isAdEnabled()) {
                    log("ad_log", "replace ad but not enable");
                    return;
                }
                AdPosConfig adPosConfig = adCacheManager.getAdInfo(placementId);
                if (null == adPosConfig) {
                    log("ad_log", "replace ad err current ad config");
                    return;
                }
                if (!adPosConfig.isAvailable()) {
                    log("ad_log", "replace ad err current ad config");
                    return;
                }

                // Checked after the config lookups but before any reporting, so a finished page
                // neither reports a download nor starts a load.
                if (destroyed) {
                    log("ad_log", "replace ad err current ad page finish");
                    return;
                }

                // The download event is reported before the cache search, whether the replacement
                // later comes from cache or from a fresh load.
                AdBridgeLoader.reportDownloadEvent(eventPrefix, ad);
                replacing = true;
                List<AdPosConfig.PosAdTypeConfig> posAdTypeConfigs = adPosConfig.getPosAdTypeConfigs();
                AdData cachedPosAd;
                // Ad types are tried in config order and the first one with a cached ad wins. It
                // is consumed from the registry so it is not handed out twice, and it is delivered
                // directly, without a new requestId.
                for (AdPosConfig.PosAdTypeConfig posAdTypeConfig : posAdTypeConfigs) {
                    AdCacheHelper registry = AdCacheHelper.Holder.INSTANCE;
                    cachedPosAd = registry.getCachedAd(
                            requestId, requestSource, posAdTypeConfig.getType(), false, ad.placementId
                    );
                    if (cachedPosAd != null) {
                        registry.consume(requestId, posAdTypeConfig.getType());
                        log("ad_log", "replace ad ok find cached ad");
                        onAdLoaded(cachedPosAd);
                        return;
                    }
                }
                log("ad_log", "replace ad ok load ad");
                // No cached ad for any type: a full load under a new requestId, with all of
                // run()'s gates.
                startLoad();
            }
        });
    }

    /**
     * 检查是否启用了此广告位
     */
    public static boolean isAdConfigured(String placement) {
        // True only when the placement has config, is available and pickAdType yields a type; a
        // missing or disabled placement returns false.
        AdPosConfig adInfo = AdCacheManager.AdCacheManagerHolder.instance.getAdInfo(placement);
        AdPosConfig.PosAdTypeConfig posAdTypeConfig = null;
        if (null != adInfo && adInfo.isAvailable()) {
            posAdTypeConfig = adInfo.pickAdType();
        }
        return null != posAdTypeConfig;
    }

    /**
     * 广告下载打点
     *
     * @param eventPrefix 打点前缀
     * @param ad 广告位信息
     */
    public static void reportDownloadEvent(String eventPrefix, AdData ad) {
        // With adType "feed", index 2 and prefix "home", the name becomes "feed_ad_download_2",
        // then "home_feed_ad_download_2".
        String eventName = String.format(Locale.getDefault(), "%s_ad_download_%d", ad.adType, ad.index);
        if (!TextUtils.isEmpty(eventPrefix)) {
            eventName = eventPrefix + "_" + eventName;
        }
        AdConfigProvider.Holder.INSTANCE.cacheEntry.report("hierarchy", eventName);
    }

    /**
     * 广告刷新打点
     *
     * @param eventPrefix 打点前缀
     * @param ad 广告位信息
     */
    public static void reportRefreshEvent(String eventPrefix, AdData ad) {
        // Same naming as reportDownloadEvent with "refresh": "feed", index 1 and no prefix give
        // "feed_ad_refresh_1".
        String eventName = String.format(Locale.getDefault(), "%s_ad_refresh_%d", ad.adType, ad.index);
        if (!TextUtils.isEmpty(eventPrefix)) {
            eventName = eventPrefix + "_" + eventName;
        }
        AdConfigProvider.Holder.INSTANCE.cacheEntry.report("hierarchy", eventName);
    }

    /**
     * 通知广告加载失败
     */
    public static void notifyLoadFailed(AdBridgeLoader loader, int code, String message) {
        // canLoad is reset even for a destroyed loader, so it never stays stuck at false after a
        // failure.
        loader.canLoad = true;
        // Once destroyed, loadCallback is null anyway, so failures after onDestroy are dropped.
        if (!loader.destroyed && loader.loadCallback != null) {
            loader.loadCallback.onLoadFail(code, message);
        }
    }

    /**
     * 广告加载完成
     */
    public final void onAdLoaded(final AdData ad) {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // A null ad is the shared "nothing loaded" signal from run(), loadFromProvider and
                // replaceAd, turned here into failure code -1 with an empty message.
                if (ad == null) {
                    notifyLoadFailed(AdBridgeLoader.this, -1, "");
                } else {
                    log("AdBridgeLoader", String.format(Locale.CHINA, "loadAdSuccess, isDestroyed?:%b mAutoShow:%b ", destroyed, autoShow));
                    // A removed placement returns before currentAd or loadCallback are touched and
                    // reports no failure either.
                    if (isAdRemoved()) {
                        log("AdBridgeLoader", "loadAdSuccess, but has call remove ad");
                        return;
                    }
                    // The loader's interaction and orientation flags are copied onto the ad before
                    // callbacks see it, and loadRelatedAd reads portrait as well.
                    ad.interactive = interactive;
                    ad.portrait = portrait;
                    currentAd = ad;
                    if (loadCallback != null) {
                        loadCallback.onLoaded(ad);
                    }
                    // With autoShow off the caller gets the ad through loadCallback and must call
                    // showAd itself.
                    if (autoShow) {
                        showAd(ad);
                    }
                }
            }
        });

        // Runs right away on the calling thread rather than inside the posted block, so the
        // related fetch starts even when that block later returns early for a removed or destroyed
        // page; a null ad matches neither type.
        boolean isRelated = ad instanceof InterstitialAd || ad instanceof AdItem;
        if (shouldPreload && isRelated) {
            loadRelatedAd(ad);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdBridgeLoader that = (AdBridgeLoader) o;

        // Two loaders created in the same millisecond modulo 10000 with the same placementId
        // compare equal.
        if (uniqueId != that.uniqueId) return false;
        return placementId != null ? placementId.equals(that.placementId) : that.placementId == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields as equals, so it changes whenever placementId is reassigned,
        // as run() can do.
        int result = (int) uniqueId;
        result = 31 * result + (placementId != null ? placementId.hashCode() : 0);
        return result;
    }

    /**
     * 通过gromore加载广告
     */
    @WorkerThread
    public final void loadFromProvider(AdPosConfig adPosConfig) {
        // Picks one ad type from the placement config; with none available the load fails through
        // onAdLoaded(null).
        AdPosConfig.PosAdTypeConfig posAdTypeConfig = adPosConfig.pickAdType();
        AdData ad = null;
        if (null == posAdTypeConfig) {
            onAdLoaded(null);
            return;
        }
        List<Integer> filteredSdkIds = AdCacheManager.AdCacheManagerHolder.instance.getFilteredSdkIds();
        // Sdk id 100 is the one every gromore request below uses, so filtering it out ends this
        // path with a failed load.
        if (!filteredSdkIds.isEmpty() && filteredSdkIds.contains(100)) {
            Logger.print("ad_logcpm", "屏蔽gm");
            onAdLoaded(null);
            return;
        }
        String requestId = this.requestId;
        String type = posAdTypeConfig.getType();
        // The activity is preferred as request context and the application context is used only
        // when no activity is set.
        Context ctx = activity;
        if (ctx == null) {
            ctx = context;
        }
        // Copied into locals so the requests keep the values of this load even if the fields
        // change meanwhile.
        String sceneId = this.sceneId;
        String placementId = this.placementId;
        // An empty type leaves ad null, so the call ends in a failed load.
        if (!TextUtils.isEmpty(type)) {
            AdShield.refresh();
            Logger.print("ad_cache", requestId + "-----------!!!getAdSync GM shield ad :" + null);
            AdData cached = AdCacheHelper.Holder.INSTANCE.getCachedAd(requestId, null, type, false, placementId);
            if (cached != null) {
                Logger.print("ad_cache", requestId + ": gromore 有缓存，使用缓存:" + type);
                // On a cache hit the cached ad is used and AdLoader.load is still called for the
                // same type, presumably to refill the cache.
                AdLoader.load(requestId, type, ctx, false);
                ad = cached;
            } else {
                Logger.print("ad_cache", requestId + ": gremore GMAdProvider 获取广告： " + type);
                switch (type) {
                    case "splash": {
                        String adId = AdIdResolver.getAdId("splash");
                        AdRequestParams params = new AdRequestParams(ctx, null);
                        params.sdk = 100;
                        params.adId = adId;
                        params.adCount = 0;
                        params.adType = "splash";
                        params.preload = false;
                        params.requestId = requestId;
                        params.silent = false;
                        params.retryCount = 0;
                        params.extras = null;
                        params.sceneId = sceneId;
                        params.placementId = placementId;
                        AdItem[] splashAds = {null};
                        // Callback-based loads block this worker thread until the callback counts
                        // the latch down and stores its result in slot 0. An interrupt ends the
                        // wait early and whatever the slot then holds, possibly null, is used.
                        CountDownLatch latch = new CountDownLatch(1);
                        NetworkUtils.loadSplashAd(params, new SplashLoadCallback(splashAds, latch));
                        try {
                            latch.await();
                        } catch (InterruptedException ignored) {
                        }
                        ad = splashAds[0];
                        break;
                    }
                    case "full_screen_interstitial":
                    case "interstitial":
                        ad = AdLoader.loadAdSync(requestId, ctx, type, sceneId, placementId);
                        break;
                    // This type is requested as "full_screen_interstitial" and type is rewritten
                    // so the refill below uses the same type.
                    case "full_screen_video_ad":
                        ad = AdLoader.loadAdSync(requestId, ctx, "full_screen_interstitial", sceneId, placementId);
                        type = "full_screen_interstitial";
                        break;
                    case "feed": {
                        // Feed requests ask for the count configured for "feed", while splash and
                        // reward requests ask for 0.
                        int adCount = AdConfigProvider.Holder.INSTANCE.getAdCount("feed");
                        String adId = AdIdResolver.getAdId("feed");
                        AdRequestParams params = new AdRequestParams(ctx, null);
                        params.sdk = 100;
                        params.adId = adId;
                        params.adCount = adCount;
                        params.adType = "feed";
                        params.preload = false;
                        params.requestId = requestId;
                        params.silent = false;
                        params.retryCount = 0;
                        params.extras = null;
                        params.sceneId = sceneId;
                        params.placementId = placementId;
                        BaseAd[] feedAds = {null};
                        CountDownLatch latch = new CountDownLatch(1);
                        NetworkUtils.loadFeedAd(params, new FeedLoadCallback(feedAds, latch));
                        try {
                            latch.await();
                        } catch (InterruptedException ignored) {
                        }
                        ad = feedAds[0];
                        break;
                    }
                    case "small_feed": {
                        int adCount = AdConfigProvider.Holder.INSTANCE.getAdCount("small_feed");
                        String adId = AdIdResolver.getAdId("small_feed");
                        AdRequestParams params = new AdRequestParams(ctx, null);
                        params.sdk = 100;
                        params.adId = adId;
                        params.adCount = adCount;
                        params.adType = "small_feed";
                        params.preload = false;
                        params.requestId = requestId;
                        params.silent = false;
                        params.retryCount = 0;
                        params.extras = null;
                        params.sceneId = sceneId;
                        params.placementId = placementId;
                        BaseAd[] feedAds = {null};
                        CountDownLatch latch = new CountDownLatch(1);
                        NetworkUtils.loadFeedAd(params, new SmallFeedLoadCallback(feedAds, latch));
                        try {
                            latch.await();
                        } catch (InterruptedException ignored) {
                        }
                        ad = feedAds[0];
                        break;
                    }
                    case "reward_video": {
                        String adId = AdIdResolver.getAdId("reward_video");
                        AdRequestParams params = new AdRequestParams(ctx, null);
                        params.sdk = 100;
                        params.adId = adId;
                        params.adCount = 0;
                        params.adType = "reward_video";
                        params.preload = false;
                        params.requestId = requestId;
                        params.silent = false;
                        params.retryCount = 0;
                        params.extras = null;
                        params.sceneId = sceneId;
                        params.placementId = placementId;
                        RewardVideoAd[] rewardAds = {null};
                        CountDownLatch latch = new CountDownLatch(1);
                        NetworkUtils.loadRewardVideoAd(params, new RewardLoadCallback(rewardAds, latch));
                        try {
                            latch.await();
                        } catch (InterruptedException ignored) {
                        }
                        ad = rewardAds[0];
                        break;
                    }
                    // Unknown types leave ad null, so the load fails while AdLoader.load is still
                    // called with that type.
                    default:
                        break;
                }
                AdLoader.load(requestId, type, ctx, false);
            }
        }
        onAdLoaded(ad);
    }

    /**
     * 加载相关广告（预加载）
     */
    public void loadRelatedAd(final AdData ad) {

        // Gromore ads (sdk 100) get no second ad, and secondAdCallback is not notified.
        if (null != ad && ad.sdk == 100) {
            Logger.print("ad_cache", "gromore 广告不支持加载第二个插屏/开屏/全屏视频");
            return;
        }

        final AdCacheEntry cacheEntry = AdConfigProvider.Holder.INSTANCE.cacheEntry;
        if (null != cacheEntry) {
            final String blockReason = cacheEntry.getBlockReason(placementId);
            // A blocked placement fails the second-ad listener on the main thread with the block
            // reason as message.
            if (!TextUtils.isEmpty(blockReason)) {
                log("AdBridgeLoader", placementId, "当前广告位不能加载第二广告-------");
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (null != secondAdCallback) {
                            secondAdCallback.onLoadFail(-1, blockReason);
                        }
                    }
                });
                return;
            }
        }
        // The lookups run on a worker thread; the result returns to the main thread through
        // postAdResult.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (ad instanceof InterstitialAd) {
                    // Portrait pages need portraitRelatedSwitch and landscape pages
                    // landscapeRelatedSwitch equal to 1; a missing extra config or another value
                    // returns without notifying secondAdCallback.
                    if (portrait) {
                        //竖屏需服务器开启竖屏关联开关
                        if (AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig == null || AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig.portraitRelatedSwitch != 1) {
                            return;
                        }
                    } else {
                        //横屏需服务器开启横屏关联开关
                        if (AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig == null || AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig.landscapeRelatedSwitch != 1) {
                            return;
                        }
                    }
                    // A missing extra config counts as skipping the check, as does the
                    // skipDropCheck flag.
                    boolean skipCheck = AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig == null || AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig.skipDropCheck;
                    AdCacheHelper.CacheQuery seekCriteria;
                    // Sdk 3 always searches with a query bound to the same sdk; other sdks do so
                    // only when the check is skipped, and otherwise the query is null.
                    if (skipCheck || ad.sdk == 3) {
                        seekCriteria = new AdCacheHelper.CacheQuery(null, ad.sdk);
                    } else {
                        seekCriteria = null;
                    }
                    AdCacheHelper registry = AdCacheHelper.Holder.INSTANCE;
                    // The "-2" suffix keeps the second request apart from the first: requestId
                    // "0427" fetches under "0427-2".
                    AdData relatedAd = registry.fetchAd(
                            requestId + "-2", seekCriteria, ad.adType, activity != null ? activity : context, sceneId, placementId
                    );
                    if (null != relatedAd) {
                        // displayState marks the related origin for isRelatedAd: 2 for plain
                        // interstitial, 3 for other interstitial types, 4 for reward and 1 for
                        // splash items.
                        relatedAd.displayState = "interstitial".equals(relatedAd.adType) ? 2 : 3;
                    }
                    postAdResult(AdBridgeLoader.this, relatedAd);
                } else if (ad instanceof RewardVideoAd) {
                    // Reward ads take their second ad from the separate "reward_video_ad_post"
                    // placement, which must exist, be available, list ad types and yield a picked
                    // type, or the listener gets a failure.
                    AdPosConfig adPosConfig = AdCacheManager.AdCacheManagerHolder.instance.getAdInfo("reward_video_ad_post");
                    if (null == adPosConfig) {
                        postAdResult(AdBridgeLoader.this, null);
                        return;
                    }
                    if (!adPosConfig.isAvailable() || adPosConfig.isAdTypeListEmpty()) {
                        postAdResult(AdBridgeLoader.this, null);
                        return;
                    }
                    AdPosConfig.PosAdTypeConfig conf = adPosConfig.pickAdType();
                    if (null == conf) {
                        postAdResult(AdBridgeLoader.this, null);
                        return;
                    }
                    AdCacheHelper registry = AdCacheHelper.Holder.INSTANCE;
                    AdData rewardFound = registry.fetchAd(
                            requestId + "-2", null, conf.getType(), activity != null ? activity : context, sceneId, placementId
                    );
                    if (null != rewardFound) {
                        rewardFound.displayState = 4;
                    }
                    postAdResult(AdBridgeLoader.this, rewardFound);
                } else if (ad instanceof AdItem) {
                    // Splash items need relatedSwitch equal to 1; otherwise the method returns
                    // without notifying secondAdCallback.
                    boolean enable = AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig != null && AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig.relatedSwitch == 1;
                    if (!enable) {
                        return;
                    }
                    AdCacheHelper registry = AdCacheHelper.Holder.INSTANCE;
                    AdData splashFound = registry.fetchAd(
                            requestId + "-2", null, ad.adType, activity != null ? activity : context, sceneId, placementId
                    );
                    if (null != splashFound) {
                        splashFound.displayState = 1;
                    }
                    postAdResult(AdBridgeLoader.this, splashFound);
                }
            }
        });

    }

    public final void log(String tag, Object... args) {
        // Args are joined with ", " and prefixed by requestId and placementId glued together:
        // "0427" and "home" with args a, b print "0427home: a, b".
        String s = TextUtils.join(", ", args);
        Logger.print(tag, String.format("%s: %s", requestId + placementId, s));
    }

    public final boolean isAdRemoved() {
        AdCacheEntry adManager = AdConfigProvider.Holder.INSTANCE.cacheEntry;
        // Three conditions must all hold: remove-ad enabled globally, the placement config marked
        // removable == 1, and the cache entry agreeing for this placement.
        if (!adManager.isRemoveAdEnabled()) {
            return false;
        }
        AdPosConfig adInfo = AdCacheManager.AdCacheManagerHolder.instance.getAdInfo(placementId);
        if (null == adInfo || adInfo.removable != 1) {
            return false;
        }
        return adManager.shouldRemoveAd(placementId);
    }

    /**
     * 展示广告
     */
    @MainThread
    public void showAd(AdData ad) {
        // A destroyed page never shows the ad; only an ad that had already timed out is reported
        // as a timeout show failure.
        if (destroyed) {
            if (!ad.timedOut) {
                return;
            }
            AdConfigProvider.Holder.INSTANCE.cacheEntry.report("cache_compare", "show_fail_timeout");
            return;
        }
        AdCacheEntry adManager = AdConfigProvider.Holder.INSTANCE.cacheEntry;
        if (null != adManager) {
            final String blockReason = adManager.getBlockReason(placementId);
            if (!TextUtils.isEmpty(blockReason)) {
                log("AdBridgeLoader", placementId, "当前广告位不能加载广告-------");
                return;
            }
        }
        // Set before the type checks, so it holds the ad even when a missing activity or container
        // stops the show.
        currentAd = ad;
        // Only the first matching type branch runs. Feed, stream and splash ads need both activity
        // and adContainer, while interstitial, full-screen video and reward ads need only the
        // activity. Each branch that shows sets canLoad to false, and run() ignores loads from
        // then on.
        if (ad instanceof BaseAd) {
            if (adContainer == null) {
                log("AdBridgeLoader", "fail show FeedAdData null mAdContainer");
                return;
            }
            final BaseAd feed = (BaseAd) ad;
            if (activity != null && adContainer != null) {
                log("AdBridgeLoader", "show feed ad");
                feed.setListener(new FeedAdListener(this));
                canLoad = false;
                feed.show(activity);
            }
        } else if (ad instanceof StreamAd) {
            if (adContainer == null) {
                log("AdBridgeLoader", "fail show StreamAdData null mAdContainer");
                return;
            }
            final StreamAd stream = (StreamAd) ad;
            if (activity != null && adContainer != null) {
                log("AdBridgeLoader", "show stream ad");
                stream.setListener(new StreamAdListener(this));
                canLoad = false;
                stream.show(activity);
            }
        } else if (ad instanceof InterstitialAd) {
            final InterstitialAd interstitial = (InterstitialAd) ad;
            if (activity != null) {
                log("AdBridgeLoader", "show interstitial ad");
                interstitial.setListener(new InterstitialAdListener(this));
                canLoad = false;
                interstitial.show(activity);
            }
        } else if (ad instanceof FullScreenVideoAd) {
            final FullScreenVideoAd fullScreenVideo = (FullScreenVideoAd) ad;
            if (activity != null) {
                log("AdBridgeLoader", "show full_screen_video ad");
                fullScreenVideo.setListener(new FullScreenVideoAdListener(this));
                canLoad = false;
                fullScreenVideo.showOn(activity);
            }
        } else if (ad instanceof RewardVideoAd) {
            final RewardVideoAd rewardVideo = (RewardVideoAd) ad;
            if (activity != null) {
                log("AdBridgeLoader", "show reward_video ad");
                rewardVideo.setListener(new RewardAdListener(this));
                canLoad = false;
                rewardVideo.showOn(activity);
            }
        } else if (ad instanceof AdItem) {
            final AdItem splash = (AdItem) ad;
            if (adContainer != null && activity != null) {
                log("AdBridgeLoader", "show splash ad");
                splash.setListener(new SplashAdListener(this));
                canLoad = false;
                splash.show(activity, adContainer);
            }
        }

    }

    /**
     * Drops the event when either the name or the content is empty, so a missing eventName
     * silently skips reporting.
     */
    public final void reportEvent(String event, String param) {
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(param)) {
            return;
        }
        AdConfigProvider.Holder.INSTANCE.cacheEntry.report(event, param);
    }

    /**
     * 广告点击统计
     */
    public void reportAdClick(AdData ad) {
        // The format string is chosen per ad by AdTypeNames, and the ad type and sdk name are
        // filled into it; eventPrefix is then prepended with "_".
        String content = String.format(
                Locale.getDefault(), AdTypeNames.getClickFormat(ad), ad.adType, AdTypeNames.getSdkName(ad.sdk, ad.platform)
        );
        if (!TextUtils.isEmpty(eventPrefix)) {
            content = eventPrefix + "_" + content;
        }
        // Related ads, as judged by isRelatedAd, report under relatedAdEventName and others under
        // adEventName. An unset name makes reportEvent drop the event.
        String eventName = isRelatedAd(ad) ? relatedAdEventName : adEventName;
        reportEvent(eventName, content);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Registered only while remove-ad is enabled; onDestroy checks the same flag before
        // unregistering.
        if (AdConfigProvider.Holder.INSTANCE.cacheEntry.isRemoveAdEnabled()) {
            LocalBroadcastManager.getInstance(NetworkUtils.context).
                    registerReceiver(removeAdReceiver, new IntentFilter("ADBRIDGELOADER_ACTION_REMOVE_AD"));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // destroyed is set first so that main-thread posts arriving later, in onAdLoaded and
        // showAd, see a finished page.
        destroyed = true;
        context = null;
        activity = null;
        adContainer = null;
        loadCallback = null;
        // Both the shown ad and the stored second ad are destroyed and cleared, so a later destroy
        // call does nothing to them.
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
        if (pendingAd != null) {
            pendingAd.destroy();
            pendingAd = null;
        }
        if (AdConfigProvider.Holder.INSTANCE.cacheEntry.isRemoveAdEnabled()) {
            LocalBroadcastManager.getInstance(NetworkUtils.context).unregisterReceiver(removeAdReceiver);
        }
    }

    /**
     * 是否为关联加载的第二广告
     */
    public final boolean isRelatedAd(AdData ad) {
        // displayState 0 means a normal ad; loadRelatedAd writes 1 for splash, 2 or 3 for
        // interstitials and 4 for reward. Any other value also counts as not related.
        int state = ad.displayState;
        if (state == 0) {
            return false;
        }
        return state == 1 || state == 2 || state == 3 || state == 4;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (currentAd != null) {
            currentAd.resume();
        }
        // Every resume with autoRefresh on starts a new load under a new requestId; run() still
        // returns early while canLoad is false, for example while an ad is showing.
        if (autoRefresh) {
            log("AdBridgeLoader", "auto refresh");
            replacing = false;
            startLoad();
        }
    }

    /**
     * 广告展示
     */
    public void reportAdShow(AdData ad) {
        Logger.print("AdBridgeLoader", "statOnAdShow: sdk = " + ad.sdk + ", platform = " + ad.platform);
        // Built like reportAdClick but with the show format from AdTypeNames.
        String content = String.format(
                Locale.getDefault(), AdTypeNames.getShowFormat(ad), ad.adType, AdTypeNames.getSdkName(ad.sdk, ad.platform)
        );
        if (!TextUtils.isEmpty(eventPrefix)) {
            content = eventPrefix + "_" + content;
        }
        reportEvent(isRelatedAd(ad) ? relatedAdEventName : adEventName, content);

    }

    /**
     * 渲染失败打点
     */
    public void reportRenderFail(AdData ad, int reason) {
        String content;
        String platformName;
        // Gromore ads name the underlying platform and end in "_gm". Others end in "_bidding" when
        // bidding: adType "feed", short name "X", reason 3 and bidding give
        // "feed_X_cache_render_fail_3_bidding".
        if (ad.sdk == 100) {
            platformName = AdTypeNames.getSdkShortName(AdIdResolver.resolvePlatformName(ad.platform));
            content = String.format(Locale.getDefault(), "%s_%s_cache_render_fail_%d_gm", ad.adType, platformName, reason);
        } else {
            platformName = AdTypeNames.getSdkShortName(ad.sdk);
            String format;
            if (ad.bidding) {
                format = "%s_%s_cache_render_fail_%d_bidding";
            } else {
                format = "%s_%s_cache_render_fail_%d";
            }
            content = String.format(Locale.getDefault(), format, ad.adType, platformName, reason);
        }
        String eventName = isRelatedAd(ad) ? relatedAdEventName : adEventName;
        reportEvent(eventName, content);
    }

    @Override
    public void run() {
        // Holding the loader's lock makes concurrent executions of run() wait, and the check below
        // then stops a second one after the first has cleared canLoad.
        synchronized (this) {
            if (destroyed || !canLoad) {
                return;
            }
            // 渠道广告开关
            if (!TextUtils.equals("enable", "enable")) {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadFailed(AdBridgeLoader.this, -2, "this flavor no ad");
                    }
                });
                return;
            }
            final AdCacheEntry adManager = AdConfigProvider.Holder.INSTANCE.cacheEntry;
            if (null != adManager) {
                // A block reason ends the load as a failure carrying that reason, without reading
                // the placement config.
                final String blockReason = adManager.getBlockReason(placementId);
                if (!TextUtils.isEmpty(blockReason)) {
                    log("AdBridgeLoader", placementId, "当前广告位不能加载广告-------");
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            notifyLoadFailed(AdBridgeLoader.this, -1, blockReason);
                        }
                    });
                    return;
                }
            }
            // 开启匹配广告但校验失败时丢弃加载
            if (shouldDropLoad()) {
                return;
            }
            //检查是否被屏蔽
            if (AdShieldState.Holder.INSTANCE.isShielded(placementId)) {
                return;
            }
            if (premium) {
                if (((PremiumHolder) null).config.mode == 1) {
                    placementId = placementId.endsWith("_premium") ? placementId : placementId + "_premium";
                } else {
                    placementId = placementId.endsWith("_premium") ? placementId.substring(0, placementId.length() - 8) : placementId;
                }
                log("AdBridgeLoader", placementId, "当前广告位-------");
            }
            AdCacheManager adCacheManager = AdCacheManager.AdCacheManagerHolder.instance;
            AdPosConfig adPosConfig = adCacheManager.getAdInfo(placementId);
            // 广告配置为空
            if (null == adPosConfig) {
                onAdLoaded(null);
                return;
            }
            // 广告没启用
            if (!adPosConfig.isAvailable()) {
                onAdLoaded(null);
                return;
            }
            // 广告启用了但是没有任何广告

            if (adPosConfig.isAdTypeListEmpty()) {
                onAdLoaded(null);
                return;
            }

            // Removal needs the placement marked removable == 1 plus global remove-ad and the
            // cache entry agreeing.
            final boolean shouldRemoveAd = adPosConfig.removable == 1 && adManager.isRemoveAdEnabled() && adManager.shouldRemoveAd(placementId);
            if (shouldRemoveAd) {
                // Existing ad views are cleared on the main thread before the load is reported as
                // failed.
                if (null != adContainer && adContainer.getChildCount() > 0) {
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            adContainer.removeAllViews();
                        }
                    });
                }
                log("AdBridgeLoader", placementId, "shieldRemoveAd", placementId);
                onAdLoaded(null);
                return;
            }

            if (!disablePopProbability) {
                boolean successful = false;
                final int probability = adPosConfig.popProbability;
                // 100 always passes and 0 never does; otherwise a draw from
                // WeightedRandom.nextInRange(0, 100) passes when it is at most the value. With 30,
                // a draw of 25 passes and 31 fails.
                if (probability == 100) {
                    successful = true;
                } else if (probability != 0) {
                    if (WeightedRandom.nextInRange(0, 100) <= adPosConfig.popProbability) {
                        successful = true;
                    }
                }

                if (!successful) {
                    log("AdBridgeLoader", placementId, "pop probability fail");
                    onAdLoaded(null);
                    return;
                }
            } else {
                log("AdBridgeLoader", placementId, "disable pop probability");
            }
            // 开始搜索缓存
            canLoad = false;
            // canLoad is cleared before any source is tried, so a second run() stops at the first
            // check until notifyLoadFailed or a later reset.
            final String pid = placementId;
            AdData foundInHistory = null;
            if (adIds != null && adIds.length > 0) {
                AdCacheHelper registry = AdCacheHelper.Holder.INSTANCE;
                foundInHistory = registry.findCachedAdByIds(requestId, adIds, pid);
            }
            // Sources are tried in priority order: an ad found by id, then the one-shot cachedAd,
            // then gromore when enabled, and last the registry fetch.
            if (foundInHistory != null) {
                onAdLoaded(foundInHistory);
            } else if (cachedAd != null) {
                onAdLoaded(cachedAd);
                cachedAd = null;
            } else if (AdIdResolver.isGromoreEnabled()) {
                // gromore处理
                loadFromProvider(adPosConfig);
            } else {
                AdCacheHelper registry = AdCacheHelper.Holder.INSTANCE;
                AdData adData = registry.fetchAdForPosition(
                        requestId, requestSource, adPosConfig, context, preferCache, sceneId, placementId
                );
                onAdLoaded(adData);
            }
        }
    }

    public final boolean shouldDropLoad() {
        // With matching disabled globally, or no global config, loads are never dropped.
        boolean matchEnabled = AdConfigProvider.Holder.INSTANCE.globalConfig != null && AdConfigProvider.Holder.INSTANCE.globalConfig.enabled;
        if (!matchEnabled) {
            return false;
        }
        // Placements matched as match, outer or inner ads each have their own switch. When the
        // switch is on and the network is down, the load fails with -1 on the main thread and is
        // dropped. A network that is up lets the load continue.
        if (AdConfigProvider.Holder.INSTANCE.cacheEntry.isMatchAd(placementId)) {
            boolean lockCheck = AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig != null && AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig.matchLockEnabled;
            if (lockCheck) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    log("AdBridgeLoader", "drop load lock ad cause enable match ad but fail");
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            notifyLoadFailed(AdBridgeLoader.this, -1, "");
                        }
                    });
                    return true;
                }
            } else {
                return false;
            }
        } else if (AdConfigProvider.Holder.INSTANCE.cacheEntry.isOuterAd(placementId)) {
            // For outer ads a missing extra config keeps the check on; only an explicit
            // matchOuterEnabled false turns it off.
            boolean outerCheckOff = AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig != null && !AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig.matchOuterEnabled;
            if (!outerCheckOff) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    log("AdBridgeLoader", "drop load outer ad cause enable match ad but fail");
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            notifyLoadFailed(AdBridgeLoader.this, -1, "");
                        }
                    });
                    return true;
                }
            } else {
                return false;
            }
        } else {
            boolean innerCheck = AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig != null && AdCacheManager.AdCacheManagerHolder.instance.adExtraConfig.matchInnerEnabled;
            if (innerCheck) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    log("AdBridgeLoader", "drop load inner ad cause enable match ad but fail");
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            notifyLoadFailed(AdBridgeLoader.this, -1, "");
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 生成新的requestId并在后台开始加载
     */
    public void startLoad() {
        // Four random digits such as "0427"; a leading zero is kept because the id is a string.
        StringBuilder digits = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 4; ++i) {
            digits.append(random.nextInt(10));
        }
        requestId = digits.toString();
        // The loader itself runs on a background thread, so run() sees the new requestId.
        ThreadUtils.execute(AdBridgeLoader.this);
    }


}
