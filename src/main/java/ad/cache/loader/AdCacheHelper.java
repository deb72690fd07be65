/*
 * Keeps one list per ad type, sorted by descending cpm and guarded by this object's monitor. It
 * serves requests in three ways: a peek that leaves the ad in place (getCachedAd, then consume), a
 * take that removes it, and a blocking load. Every loaded ad enters through cacheAd, whether it
 * comes from a background load, a controller's loser or a waited request. So a waited request ends
 * by taking from the cache, not by using its loaded ad directly. The peeked map ties a request to
 * its shown ad until consume.
 */
package ad.cache.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import ad.cache.AdGroupController;
import ad.cache.config.AdData;
import ad.cache.provider.AdConfigProvider;
import app.listener.ValueCallback;
import app.sdk.ad.config.AdPosConfig;
import app.sdk.core.util.AdTypeNames;
import platform.util.NetworkUtils;

/**
 * The ad cache: loaded ads per ad type, best cpm first. Ads are taken from it for a request, and
 * a request the cache cannot serve loads through an AdGroupController.
 */
public class AdCacheHelper {

    public static class Holder {
        /**
         * Created when Holder is first used, following the holder idiom.
         */
        public static final AdCacheHelper INSTANCE = new AdCacheHelper();
    }

    /**
     * Where a request comes from; passed through by the callers.
     */
    public interface AdRequestSource {
    }

    /**
     * Which cached ads may serve a request: not the ad with this id, nor an ad of this sdk.
     */
    public static class CacheQuery {
        public final String excludedId;
        public final int excludedSdk;

        public CacheQuery(String excludedId, int excludedSdk) {
            this.excludedId = excludedId;
            this.excludedSdk = excludedSdk;
        }

        boolean matches(AdData ad) {
            // The sdk test always applies, so CacheQuery("a1", 2) rejects every ad of sdk 2 and
            // the ad with id a1. A null excludedId drops only the id test.
            return ad.sdk != excludedSdk && (excludedId == null || !excludedId.equals(ad.id));
        }
    }

    private final Map<String, List<AdData>> cache = new HashMap<>();
    /**
     * The ad last shown to a request by getCachedAd, by request id and type, until consumed.
     */
    private final Map<String, AdData> peeked = new HashMap<>();

    /**
     * Starts a background load of the type; what it brings is cached.
     */
    public void load(final String tag, AdRequestSource source, final String adType) {
        // tag serves as request id, event id and position. compareEnabled is false, so tiered ads
        // go straight out, and a failure is dropped.
        new AdGroupController(NetworkUtils.context, tag, tag, tag, adType, false, new ValueCallback<AdData>() {
            @Override
            public void onLoadFail(int code, String value) {
            }

            @Override
            public void onLoaded(AdData item) {
                cacheAd(tag, item, adType);
            }
        }).start();
    }

    public void cacheAd(String eventId, AdData ad, String adType) {
        ad.eventId = eventId;
        synchronized (this) {
            List<AdData> ads = cache.get(adType);
            if (ads == null) {
                ads = new ArrayList<>();
                cache.put(adType, ads);
            }
            int i = 0;
            // Skips every ad priced at or above the new one, which keeps descending order with
            // ties in arrival order. Into [90, 50], an ad at 50 goes to index 2 and one at 60 to
            // index 1.
            while (i < ads.size() && ads.get(i).cpm >= ad.cpm) {
                i++;
            }
            ads.add(i, ad);
        }
        // Reported outside the lock, once per cached ad.
        AdConfigProvider.Holder.INSTANCE.reporter.report("hierarchy", adType + "_" + AdTypeNames.getSdkName(ad.sdk) + "_cache");
    }

    public synchronized boolean hasCache(String adType) {
        return peek(adType, null) != null;
    }

    /**
     * The best cached ad of the type that the query allows, left in the cache.
     */
    public synchronized AdData peek(String adType, CacheQuery query) {
        List<AdData> ads = cache.get(adType);
        if (ads != null) {
            // The list is sorted, so the first match is the best allowed ad.
            for (AdData ad : ads) {
                if (query == null || query.matches(ad)) {
                    return ad;
                }
            }
        }
        return null;
    }

    /**
     * The best cached ad of the type for the request; it stays cached until consume, unless
     * remove is set.
     */
    public synchronized AdData getCachedAd(String requestId, AdRequestSource source, String adType, boolean remove, String placementId) {
        AdData ad = peek(adType, null);
        if (ad != null) {
            ad.placementId = placementId;
            // The key is requestId followed by adType. A second call for the same pair replaces
            // the remembered ad, and consume then removes only that one.
            peeked.put(requestId + adType, ad);
            if (remove) {
                consume(requestId, adType);
            }
        }
        return ad;
    }

    /**
     * Removes the ad that getCachedAd gave the request.
     */
    public synchronized void consume(String requestId, String adType) {
        AdData ad = peeked.remove(requestId + adType);
        List<AdData> ads = cache.get(adType);
        if (ad != null && ads != null) {
            // List.remove uses equals, and AdData does not override it, so only this instance is
            // removed. An ad already taken elsewhere is not found and nothing changes.
            ads.remove(ad);
        }
    }

    /**
     * A cached ad of the type that the query allows, or one loaded now; null when neither. Blocks
     * until the load ends, so it runs off the main thread.
     */
    public AdData fetchAd(String requestId, CacheQuery query, String adType, Context context, String sceneId, String placementId) {
        AdData ad = take(adType, query, placementId);
        // A cache hit returns without loading; a miss blocks in loadSync.
        return ad != null ? ad : loadSync(requestId, query, adType, context, placementId);
    }

    /**
     * An ad for the position: one of its ad types is picked, then a cached ad (when preferred) or
     * a new load, which also competes with the cache.
     */
    public AdData fetchAdForPosition(String requestId, AdRequestSource source, AdPosConfig posConfig, Context context,
                                     boolean preferCache, String sceneId, String placementId) {
        AdPosConfig.PosAdTypeConfig typeConfig = posConfig.pickAdType();
        if (typeConfig == null) {
            return null;
        }
        // Without preferCache the cache is not read first. loadSync still ends with take, though,
        // so a pricier cached ad can come back instead of the new one.
        AdData ad = preferCache ? take(typeConfig.getType(), null, placementId) : null;
        return ad != null ? ad : loadSync(requestId, null, typeConfig.getType(), context, placementId);
    }

    /**
     * Takes the best cached ad whose id is one of the given ids.
     */
    public synchronized AdData findCachedAdByIds(String requestId, String[] adIds, String placementId) {
        List<String> ids = Arrays.asList(adIds);
        // Types are visited in HashMap order, so the first type with a match wins, and within that
        // type the priciest match.
        for (List<AdData> ads : cache.values()) {
            for (AdData ad : ads) {
                if (ids.contains(ad.id)) {
                    // Returning right after the removal ends the loop, so the list is never
                    // iterated after it changes.
                    ads.remove(ad);
                    ad.placementId = placementId;
                    return ad;
                }
            }
        }
        return null;
    }

    private synchronized AdData take(String adType, CacheQuery query, String placementId) {
        AdData ad = peek(adType, query);
        if (ad != null) {
            // peek found the ad in this list, so get is non-null, and the monitor held throughout
            // keeps the list from changing in between.
            cache.get(adType).remove(ad);
            ad.placementId = placementId;
        }
        return ad;
    }

    /**
     * Loads the type for the request and waits; the loaded ad joins the cache, and the best
     * cached ad the query allows is the answer (a pricier cached ad wins over the new one).
     */
    private AdData loadSync(final String requestId, CacheQuery query, final String adType, Context context, String placementId) {
        final CountDownLatch latch = new CountDownLatch(1);
        // compareEnabled true makes the controller hold its tiered ad for the bids. requestId
        // serves as tag and event id, and placementId becomes the position.
        new AdGroupController(context, requestId, requestId, placementId, adType, true, new ValueCallback<AdData>() {
            @Override
            public void onLoadFail(int code, String value) {
                latch.countDown();
            }

            @Override
            public void onLoaded(AdData item) {
                HashMap<String, String> params = new HashMap<>(2);
                params.put("ex_ary[event_id]", requestId);
                params.put("ex_ary[ad_pos]", item.adPos);
                AdConfigProvider.Holder.INSTANCE.reporter.reportWithParams("hierarchy",
                        adType + "_" + AdTypeNames.getSdkName(item.sdk) + "_success", params);
                // The loaded ad joins the cache before the latch opens, so the take below can see
                // it.
                cacheAd(requestId, item, adType);
                latch.countDown();
            }
        }).start();
        try {
            // On interrupt the wait ends early, and the take below goes on with whatever is
            // cached.
            latch.await();
        } catch (InterruptedException ignored) {
        }
        // The query may exclude the new ad; then another allowed cached ad, or null, comes back.
        return take(adType, query, placementId);
    }
}
