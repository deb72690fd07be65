/*
 * Drives the ad cache and the waterfall end to end under Robolectric against the network SDK
 * classes. Each test sets their static failCode, delayMs and ecpm fields to script which network
 * fails, how late it answers and what it bids. A test writes the group layout through groups() and
 * optionally bidding(), then requests an ad through AdGroupController via request() or through
 * AdCacheHelper's fetch methods. It then checks the returned ad and what lands in the shared cache
 * with takeCached and cachedAfter. A failCode of 0 lets a network load; any other value makes it
 * fail.
 */
package ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsLoadManager;
import com.qq.e.ads.nativ.NativeExpressAD;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.cache.config.AdCacheManager;
import ad.cache.config.AdData;
import ad.cache.config.BiddingAdConfig;
import ad.cache.loader.AdCacheHelper;
import app.listener.ValueCallback;
import app.sdk.ad.config.AdGroupConfig;
import app.sdk.ad.config.AdPosConfig;
import app.sdk.ad.config.AdTypeConfig;
import platform.util.NetworkUtils;

/**
 * Ad requests through the cache and the waterfall, then the rules of one request: group order, stop on a pricier cache, in-group comparison, late
 * ads, and bidding's trigger price, max wait and late bids, against the network stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaterfallTest {

    /**
     * Every group and cached ad in these tests uses this single ad type.
     */
    static final String TYPE = "interstitial";
    AdCacheManager manager;
    /**
     * The cache is a process-wide singleton, so ads cached by one test survive into the next
     * unless setUp removes them.
     */
    final AdCacheHelper cache = AdCacheHelper.Holder.INSTANCE;

    @Before
    public void setUp() {
        // Must be set before any request, since requests and fetches pass NetworkUtils.context.
        NetworkUtils.context = RuntimeEnvironment.getApplication();
        manager = AdCacheManager.AdCacheManagerHolder.instance;
        // Resets every network to load at once without failing, so no behaviour carries over from
        // an earlier test.
        TTAdNative.failCode = NativeExpressAD.failCode = BaiduNativeManager.failCode = KsLoadManager.failCode = 0;
        TTAdNative.delayMs = NativeExpressAD.delayMs = BaiduNativeManager.delayMs = KsLoadManager.delayMs = 0;
        // Bid prices are cleared too; a test that bids sets its own.
        NativeExpressAD.ecpm = BaiduNativeManager.ecpm = 0;
        // Without these, a merge setting or bidding config from an earlier test would still apply.
        manager.frontAdTypeConfig = null;
        manager.biddingConfig = null;
        // Takes cached ads of TYPE until none is returned, emptying the shared cache. The loop
        // body is empty because the call itself removes each ad.
        while (cache.getCachedAd("drain", null, TYPE, true, null) != null) {
        }
    }

    /** Groups as JSON: each {sdk, cpm}, e.g. {{1, 500}}, {{2, 300}} gives two groups. */
    void groups(int[][]... groups) throws Exception {
        // Example: groups({{1, 500}}, {{2, 300}}) builds
        // {"interstitial":[[{"sdk":1,"id":"src00","cpm":500}],[{"sdk":2,"id":"src10","cpm":300}]]}.
        // Each source id is src followed by its group and slot index.
        StringBuilder json = new StringBuilder("{\"" + TYPE + "\":[");
        for (int g = 0; g < groups.length; g++) {
            json.append(g > 0 ? ",[" : "[");
            for (int s = 0; s < groups[g].length; s++) {
                json.append(s > 0 ? "," : "").append("{\"sdk\":").append(groups[g][s][0])
                        .append(",\"id\":\"src").append(g).append(s).append("\",\"cpm\":").append(groups[g][s][1]).append("}");
            }
            json.append("]");
        }
        // The trailing ]} closes the type's array and the object before the manager parses them.
        manager.parseAdTypeConfig(new JSONObject(json.append("]}").toString()));
    }

    void bidding(String json) throws Exception {
        // The config is keyed under the position name pos, which request() and the position
        // fetches use.
        manager.biddingConfig = new BiddingAdConfig(new JSONObject("{\"pos\":" + json + "}"));
    }

    /**
     * Collects one request outcome: the ad or the failure code, and how long the request took. The
     * latch lets the test thread wait for whichever callback comes.
     */
    static class Result implements ValueCallback<AdData> {
        final CountDownLatch done = new CountDownLatch(1);
        volatile AdData ad;
        volatile int code;
        long elapsed;
        /**
         * Taken when the Result is made, which request() does just before starting the controller,
         * so elapsed covers the whole request.
         */
        final long startTime = System.currentTimeMillis();

        @Override
        public void onLoadFail(int code, String value) {
            this.code = code;
            finish();
        }

        @Override
        public void onLoaded(AdData item) {
            ad = item;
            finish();
        }

        void finish() {
            elapsed = System.currentTimeMillis() - startTime;
            done.countDown();
        }

        AdData await() throws InterruptedException {
            // Fails the test if no callback came within 10 seconds. On a load failure the ad is
            // null and code holds the reason.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return ad;
        }
    }

    Result request() {
        Result result = new Result();
        // The event id ev1 passed here is the one a late ad carries once cached, as the timeout
        // test checks.
        new AdGroupController(NetworkUtils.context, "t", "ev1", "pos", TYPE, true, result).start();
        return result;
    }

    AdData cachedAfter(long ms) throws InterruptedException {
        // Sleeps so background loads can land in the cache, then takes the best cached ad, or
        // null.
        Thread.sleep(ms);
        return cache.getCachedAd("check", null, TYPE, true, null);
    }

    /** Waits (10 s at most) until the best cached ad has this cpm, and takes it. */
    AdData takeCached(int cpm) throws InterruptedException {
        // Polls every 20 ms for up to 10000 ms, peeking without taking, so an ad still loading has
        // time to arrive. Running out of time also ends the loop, and the assertion below then
        // reports the miss.
        for (long waited = 0; waited < 10000; waited += 20) {
            AdData best = cache.peek(TYPE, null);
            if (best != null && best.cpm == cpm) {
                break;
            }
            Thread.sleep(20);
        }
        AdData ad = cachedAfter(0);
        // A missing ad is compared as cpm -1, so the failure shows the expected cpm against -1.
        assertEquals(cpm, ad == null ? -1 : ad.cpm);
        return ad;
    }

    @Test
    public void fetchTakesACachedAdTheQueryAllowsElseLoadsOne() throws Exception {
        // Worked case: sdk 1 at cpm 100 in the only group, and a cached sdk-2 ad at cpm 200.
        groups(new int[][]{{1, 100}});
        AdData gdt = new AdData();
        gdt.sdk = 2;
        gdt.cpm = 200;
        cache.cacheAd("e0", gdt, TYPE);
        // The query keeps the cached sdk-2 ad from being returned here, so the result is a freshly
        // loaded sdk-1 ad.
        AdData ad = cache.fetchAd("r1", new AdCacheHelper.CacheQuery(null, 2), TYPE, NetworkUtils.context, null, "home");
        assertEquals(1, ad.sdk);
        TTAdNative.failCode = 3;
        // With sdk 1 failing and no query, the cached sdk-2 ad is returned and stamped with the
        // placement home.
        ad = cache.fetchAd("r2", null, TYPE, NetworkUtils.context, null, "home");
        assertSame(gdt, ad);
        assertEquals("home", ad.placementId);
        // The cache is now empty and the load still fails, so the fetch returns null.
        assertNull(cache.fetchAd("r3", null, TYPE, NetworkUtils.context, null, "home"));
    }

    @Test
    public void aPositionRequestComparesBidsAndABackgroundLoadCachesThem() throws Exception {
        groups(new int[][]{{1, 300}});
        bidding("{\"placements\":[{\"sdk\":2,\"id\":\"gdt\"}]}");
        // A bid's ecpm is a hundred times the cpm used here: 70000 becomes cpm 700, which beats
        // the tiered 300.
        NativeExpressAD.ecpm = 70000;
        AdData ad = cache.fetchAdForPosition("r1", null, new AdPosConfig(TYPE), NetworkUtils.context, true, null, "pos");
        assertEquals(2, ad.sdk);
        assertTrue(ad.bidding);
        // the losing tiered ad is cached
        takeCached(300);

        // A background load for pos runs both the bid and the group and caches both ads.
        // takeCached then sees them best first: 700, then 300.
        cache.load("pos", null, TYPE);
        takeCached(700);
        takeCached(300);
    }

    @Test
    public void aBackgroundLoadFillsTheCacheThatTheBridgeTakesFrom() throws Exception {
        groups(new int[][]{{1, 100}});
        // The load fills the cache without any request waiting on it.
        cache.load("preload", null, TYPE);
        AdData ad = takeCached(100);
        assertEquals(1, ad.sdk);
        cache.cacheAd("e1", ad, TYPE);
        // With false, the ad is returned without being taken, so hasCache stays true until consume
        // is called. placementId is set to p on the way out.
        assertSame(ad, cache.getCachedAd("r1", null, TYPE, false, "p"));
        assertEquals("p", ad.placementId);
        assertTrue(cache.hasCache(TYPE));
        cache.consume("r1", TYPE);
        assertFalse(cache.hasCache(TYPE));
    }

    @Test
    public void groupsLoadInOrderAndTheFirstFillEndsTheRequest() throws Exception {
        // Three groups priced 500, 300 and 100. sdk 1 failing sends the request on to the second
        // group, whose 300 ad ends it.
        groups(new int[][]{{1, 500}}, new int[][]{{2, 300}}, new int[][]{{4, 100}});
        TTAdNative.failCode = 3;
        AdData ad = request().await();
        assertEquals(2, ad.sdk);
        assertEquals(300, ad.cpm);
        // the third group never loaded
        assertNull(cachedAfter(200));

        // Now every group fails: sdk 1 as before, plus sdk 2 and sdk 4 here, so the request ends
        // with failure code -1.
        NativeExpressAD.failCode = 5;
        KsLoadManager.failCode = 5;
        Result failed = request();
        assertNull(failed.await());
        assertEquals(-1, failed.code);
    }

    @Test
    public void aPricierCacheStopsTheGroupsBelowIt() throws Exception {
        // Three groups at 500, 300 and 100, plus a cached 400 ad. The first group fails, and so
        // does the bid.
        groups(new int[][]{{1, 500}}, new int[][]{{2, 300}}, new int[][]{{4, 100}});
        // with bidding on (its one placement fails) the stop must hold too
        bidding("{\"placements\":[{\"sdk\":3,\"id\":\"bd\"}]}");
        BaiduNativeManager.failCode = 7;
        TTAdNative.failCode = 3;
        AdData cached = new AdData();
        cached.cpm = 400;
        cache.cacheAd("old", cached, TYPE);

        // The request gets the cached 400 ad back while loading goes on in the background.
        AdData ad = cache.fetchAdForPosition("r1", null, new AdPosConfig(TYPE), NetworkUtils.context, false, null, "pos");
        assertSame(cached, ad);
        // After 200 ms the second group's sdk-2 ad is cached and nothing else is, so the third
        // group was never loaded.
        AdData loaded = cachedAfter(200);
        assertEquals(2, loaded.sdk);
        assertNull(cachedAfter(0));
    }

    @Test
    public void inGroupComparisonOnlyWhenMerging() throws Exception {
        // One group: sdk 1 at 30 answers at once, sdk 4 at 40 after 400 ms, and sdk 2 at 50 after
        // 800 ms.
        groups(new int[][]{{1, 30}, {2, 50}, {4, 40}});
        NativeExpressAD.delayMs = 800;
        KsLoadManager.delayMs = 400;
        // without merging the first ad is taken and the later ones are cached
        assertEquals(1, request().await().sdk);
        // The later ads come out best first, 50 then 40, once both have landed.
        takeCached(50);
        takeCached(40);

        // merge_group_count 1 makes the group's ads compared before one is returned, so 50 wins
        // over 40 and 30.
        manager.frontAdTypeConfig = new AdGroupConfig(new JSONObject("{\"merge_group_count\":1}"));
        AdData ad = request().await();
        assertEquals(2, ad.sdk);
        assertEquals(50, ad.cpm);
        // the losers are dropped, not cached
        assertNull(cachedAfter(100));
    }

    @Test
    public void anAdAfterItsTimeoutIsCachedUnderTheEventId() throws Exception {
        groups(new int[][]{{1, 200}});
        // sdk 1 answers a second after the per-source timeout, when the request has already ended
        // without an ad.
        TTAdNative.delayMs = AdGroupController.SOURCE_TIMEOUT_MS + 1000;
        // the request ends at the timeout with no ad
        assertNull(request().await());
        AdData late = takeCached(200);
        assertTrue(late.timedOut);
        // ev1 is the event id that request() passed to the controller.
        assertEquals("ev1", late.eventId);
        assertEquals(200, late.cpm);
    }

    @Test
    public void aSourceThatThrowsWhileStartingItsLoadStillFinishesItsGroup() {
        // A group with two sources, whose observer output goes to a TestObserver.
        GroupLoader group = new GroupLoader();
        group.sources.add(new AdTypeConfig(1, "src00"));
        group.sources.add(new AdTypeConfig(2, "src01"));
        TestObserver<Object> out = new TestObserver<>();
        group.observer = out;
        // merged as GroupLoader merges its sources, errors delayed
        Observable.mergeArrayDelayError(Observable.just(new AdGroupController.TimeoutEvent()),
                Observable.create(emitter -> {
                    // The throw inside create becomes an error of that source. The delay-error
                    // merge holds it until the other source has finished.
                    throw new IllegalStateException("sdk not ready");
                })).subscribe(new GroupObserver(group));
        // The output still completes, and its second value is a FinishEvent, so the group is
        // reported finished despite the error.
        out.assertComplete();
        assertTrue(out.values().get(1) instanceof AdGroupController.FinishEvent);
    }

    @Test
    public void aBidAtTheTriggerPriceIsComparedAtOnce() throws Exception {
        groups(new int[][]{{1, 300}});
        // trigger_price 500 with max_wait 60000: sdk 2 bids 600 at once, and sdk 3 bids 200 after
        // 3000 ms, against the tiered 300.
        bidding("{\"trigger_price\":500,\"max_wait\":60000,\"placements\":[{\"sdk\":2,\"id\":\"gdt\"},{\"sdk\":3,\"id\":\"bd\"}]}");
        NativeExpressAD.ecpm = 60000;
        BaiduNativeManager.ecpm = 20000;
        BaiduNativeManager.delayMs = 3000;
        Result result = request();
        AdData ad = result.await();
        assertEquals(2, ad.sdk);
        assertEquals(600, ad.cpm);
        assertTrue(ad.bidding);
        // neither the max wait nor the slow bidder was awaited
        assertTrue(result.elapsed < BaiduNativeManager.delayMs);
        // the losing tiered ad and the late bid are cached
        takeCached(300);
        // The late sdk-3 bid at 200 is in the cache after the tiered 300 ad is taken.
        takeCached(200);
    }

    @Test
    public void bidsBelowTheTriggerPriceLoseToAPricierGroupAdThatComesAfterThem() throws Exception {
        groups(new int[][]{{1, 300}});
        // trigger_price 900 is above both bids (250 and 200), so neither ends the wait. sdk 1 at
        // 300 answers after 300 ms, well within max_wait 1500.
        bidding("{\"trigger_price\":900,\"max_wait\":1500,\"placements\":[{\"sdk\":2,\"id\":\"gdt\"},{\"sdk\":3,\"id\":\"bd\"}]}");
        NativeExpressAD.ecpm = 25000;
        BaiduNativeManager.ecpm = 20000;
        TTAdNative.delayMs = 300;
        // The group ad at 300 is returned over both bids, which are then cached best first.
        AdData ad = cache.fetchAdForPosition("r1", null, new AdPosConfig(TYPE), NetworkUtils.context, true, null, "pos");
        assertEquals(1, ad.sdk);
        assertEquals(300, ad.cpm);
        takeCached(250);
        takeCached(200);
    }

    @Test
    public void lowBidsWaitForTheMaxWaitAndLateBidsAreCached() throws Exception {
        groups(new int[][]{{1, 150}});
        // trigger_price 500 with max_wait 1500: sdk 2 bids 100 at once, sdk 3 bids 800 after 3000
        // ms, and sdk 1 offers 150.
        bidding("{\"trigger_price\":500,\"max_wait\":1500,\"placements\":[{\"sdk\":2,\"id\":\"gdt\"},{\"sdk\":3,\"id\":\"bd\"}]}");
        NativeExpressAD.ecpm = 10000;
        BaiduNativeManager.ecpm = 80000;
        BaiduNativeManager.delayMs = 3000;
        Result result = request();
        AdData ad = result.await();
        // at the max wait (not before) the tiered ad (150) beats the bid (100), which is cached;
        // the pricier bid (800) was not awaited
        assertEquals(1, ad.sdk);
        assertTrue(result.elapsed >= 1400);
        // The losing 100 bid from sdk 2 is already in the cache right after the result.
        assertEquals(2, cachedAfter(0).sdk);
        // the bid after the comparison is cached
        assertEquals(3, takeCached(800).sdk);
    }
}
