/*
 * Fetches one ad of a type from network 100 and holds the calling thread until that network
 * answers. load() runs this on a background thread and puts the result into the shared ad cache.
 * loadAdSync() returns the result to its caller. Both first ask AdIdResolver for the type's unit
 * id. The blocking call builds one request, picks the loader method by type, and waits on a latch
 * that either callback releases.
 */
package ad.cache.preload;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

import ad.cache.config.AdData;
import ad.cache.loader.AdCacheHelper;
import ad.render.AdLoaderFactory;
import ad.render.NetworkAdLoader;
import app.listener.ValueCallback;
import app.sdk.ad.config.AdRequestParams;
import common.thread.ThreadUtils;
import common.utils.log.Logger;
import lib.core.ad.gromore.AdIdResolver;

/**
 * Loads ads through GroMore (sdk 100) with the type's GroMore unit id: load() fills the ad cache
 * for the type in the background, loadAdSync() blocks until one ad is there. A type without a
 * GroMore unit id is preloaded through the waterfall instead, and not loaded synchronously.
 */
public class AdLoader {

    /**
     * Returns at once in both branches, so the caller is never held. With a unit id, the blocking
     * load runs through ThreadUtils.execute.
     */
    public static void load(final String tag, final String adType, final Context context, final boolean preload) {
        // No unit id: the type goes to the cache helper with a null second argument. It stops here
        // because loadAdSync would only answer null for this type.
        if (AdIdResolver.getAdId(adType) == null) {
            AdCacheHelper.Holder.INSTANCE.load(tag, null, adType);
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Holds this worker thread until the network answers. Scene and placement are null
                // for a cache fill.
                AdData ad = loadAdSync(tag, context, adType, null, null);
                // A failed load yields null and nothing is cached; the failure callback has
                // already written the log line.
                if (ad != null) {
                    AdCacheHelper.Holder.INSTANCE.cacheAd(tag, ad, adType);
                }
            }
        });
    }

    /**
     * Returns the loaded ad, or null when there is no unit id, when the network fails, or when the
     * wait is interrupted before an answer.
     */
    public static AdData loadAdSync(final String requestId, Context context, final String adType, String sceneId, String placementId) {
        String adId = AdIdResolver.getAdId(adType);
        if (adId == null) {
            return null;
        }
        AdRequestParams params = new AdRequestParams(context, null);
        // Always network 100 with one ad per request. NetworkAdLoader uses this request id as the
        // event id when the request's eventId is null.
        params.sdk = 100;
        params.adId = adId;
        params.adType = adType;
        params.adCount = 1;
        params.requestId = requestId;
        params.placementId = placementId;
        // A one-element array lets the anonymous callback store the ad, because a captured local
        // must be effectively final.
        final AdData[] slot = {null};
        // The latch has a count of 1, so whichever callback runs first releases the waiting
        // thread.
        final CountDownLatch latch = new CountDownLatch(1);
        ValueCallback<AdData> callback = new ValueCallback<AdData>() {
            @Override
            public void onLoadFail(int code, String value) {
                // A failure leaves slot[0] null, so the caller gets null.
                Logger.log("ad_cache", requestId + ": gromore " + adType + " fail " + code + " " + value);
                latch.countDown();
            }

            @Override
            public void onLoaded(AdData item) {
                slot[0] = item;
                latch.countDown();
            }
        };
        // Initialises the network-100 SDK before its loader is used.
        AdLoaderFactory.prepareSdk(100);
        NetworkAdLoader loader = new AdLoaderFactory().create(100);
        // This switch only picks the loader method; the kind of wrapper built later follows
        // params.adType. For example, "small_feed" goes through loadFeed, while "interstitial" or
        // any unknown type falls to loadInterstitial.
        switch (adType) {
            case "splash":
                loader.loadSplash(params, callback);
                break;
            case "feed":
            case "small_feed":
                loader.loadFeed(params, callback);
                break;
            case "stream":
                loader.loadStream(params, callback);
                break;
            case "full_screen_video_ad":
                loader.loadFullScreenVideo(params, callback);
                break;
            case "reward_video":
                loader.loadRewardVideo(params, callback);
                break;
            default:
                loader.loadInterstitial(params, callback);
                break;
        }
        try {
            // Waits with no time limit until onLoaded or onLoadFail counts down.
            latch.await();
        } catch (InterruptedException ignored) {
        }
        // Null unless onLoaded ran before the latch opened.
        return slot[0];
    }
}
