/*
 * Exercises AdBridgeLoader against the in-process AdCacheManager singleton. setUp swaps the app's
 * AdCacheEntry bridge into the provider, parses a home_feed position backed by one sdk-4 feed id
 * and one interstitial id, and drains every cached ad type, so each test starts from an empty
 * cache. Tests build loaders with loader(), which routes load results and second-ad results into
 * the shared Result, and then call run() directly. A run that delivers an ad leaves canLoad false,
 * so tests set it back before running again. recordingEntry wraps the bridge to record reports and
 * control the remove-ad switch, and waitFor pumps the main looper on asynchronous paths.
 */
package com.talrobex.ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kwad.sdk.api.KsLoadManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.cache.config.AdCacheManager;
import ad.cache.config.AdData;
import ad.cache.config.AdExtraConfigData;
import ad.cache.loader.AdCacheHelper;
import ad.cache.provider.AdConfigProvider;
import ad.render.InterstitialAdWrapper;
import ad.render.NativeAdWrapper;
import ad.render.RewardVideoAdWrapper;
import ad.render.SplashAdWrapper;
import app.core.ad.AdCacheEntry;
import app.listener.ValueCallback;
import lib.core.ad.gromore.AdIdResolver;
import platform.util.NetworkUtils;

/**
 * A page's placement loader against the network stand-ins, then its rules: lookup order, removal,
 * pop probability, related-ad switches and event names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBridgeLoaderTest {

    AdCacheManager manager;
    /**
     * A singleton shared by every test in the JVM, which is why setUp drains it.
     */
    final AdCacheHelper cache = AdCacheHelper.Holder.INSTANCE;
    /**
     * A thread-safe list, so the recording proxy can append from whichever thread the loader
     * reports on.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * The recording proxy returns this for both remove-ad queries; tests flip it between
     * broadcasts.
     */
    boolean removeAd;
    final Result result = new Result();

    /**
     * Collects both the listener events and the ValueCallback results. The fields are volatile
     * because waitFor polls them from the test thread.
     */
    static class Result extends AdBridgeLoader.AdListener implements ValueCallback<AdData> {
        volatile AdData ad;
        volatile int code;
        volatile AdData shown;
        volatile AdData second;

        @Override
        public void onLoadFail(int code, String value) {
            this.code = code;
            // Clearing ad makes a failed run after a successful one show up as null, which the
            // removal test checks.
            ad = null;
        }

        @Override
        public void onLoaded(AdData item) {
            ad = item;
        }

        @Override
        public void onAdShow(AdData ad) {
            shown = ad;
        }
    }

    /**
     * Holds the provider's original entry so that tearDown can restore it for other test classes.
     */
    AdCacheEntry previous;

    @Before
    public void setUp() throws Exception {
        NetworkUtils.context = RuntimeEnvironment.getApplication();
        manager = AdCacheManager.AdCacheManagerHolder.instance;
        previous = AdConfigProvider.Holder.INSTANCE.cacheEntry;
        AdConfigProvider.Holder.INSTANCE.cacheEntry = app.ad.bridge.AdConfigProvider.INSTANCE;
        // Reset so that a failure code set by an earlier test does not carry over.
        KsLoadManager.failCode = 0;
        AdIdResolver.adIds.clear();
        manager.adExtraConfig = null;
        manager.initialized = true;
        positions("{\"type_list\":[{\"type\":\"feed\",\"percent\":1}]}");
        manager.parseAdTypeConfig(new JSONObject("{\"feed\":[[{\"sdk\":4,\"id\":\"ks1\",\"cpm\":3}]],"
                + "\"interstitial\":[[{\"sdk\":4,\"id\":\"ks2\",\"cpm\":3}]]}"));
        for (String type : new String[]{"feed", "interstitial", "splash", "reward_video"}) {
            // Each call must take an ad out of the cache, or this loop would never end. That is
            // why the body is empty.
            while (cache.getCachedAd("drain", null, type, true, null) != null) {
            }
        }
    }

    @After
    public void tearDown() {
        // Restores the provider's entry, because the provider is shared with other test classes.
        AdConfigProvider.Holder.INSTANCE.cacheEntry = previous;
        manager.adExtraConfig = null;
    }

    /**
     * Parses a position config with home_feed set to the given JSON, next to a fixed
     * reward_video_ad_post entry.
     */
    void positions(String homeFeed) throws Exception {
        manager.parseAdPosConfig(new JSONObject("{\"home_feed\":" + homeFeed
                + ",\"reward_video_ad_post\":{\"type_list\":[{\"type\":\"reward_video\",\"percent\":1}]}}"));
    }

    /** The host bridge with the remove-ad switch and recorded reports. */
    void recordingEntry() {
        final AdCacheEntry host = app.ad.bridge.AdConfigProvider.INSTANCE;
        // Only report and the two remove-ad queries are intercepted. Every other AdCacheEntry
        // method goes on to the real bridge.
        AdConfigProvider.Holder.INSTANCE.cacheEntry = (AdCacheEntry) Proxy.newProxyInstance(
                AdCacheEntry.class.getClassLoader(), new Class<?>[]{AdCacheEntry.class}, (proxy, m, a) -> {
                    switch (m.getName()) {
                        case "report":
                            // Recorded as first/second argument, for example
                            // hierarchy/home_feed_ad_download_2, the form the event test expects.
                            events.add(a[0] + "/" + a[1]);
                            return null;
                        case "isRemoveAdEnabled":
                        case "shouldRemoveAd":
                            return removeAd;
                        default:
                            return m.invoke(host, a);
                    }
                });
    }

    AdBridgeLoader loader() {
        // With no activity and autoShow false, tests read the outcome from the two callbacks
        // rather than from a container.
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.context = NetworkUtils.context;
        loader.placementId = "home_feed";
        loader.autoShow = false;
        loader.loadCallback = result;
        loader.secondAdCallback = new ValueCallback<AdData>() {
            @Override
            public void onLoadFail(int code, String value) {
            }

            @Override
            public void onLoaded(AdData item) {
                // Only successful second ads are recorded. After a failure, waitFor fails when its
                // deadline passes.
                result.second = item;
            }
        };
        return loader;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is 20 s. Each pass idles the main looper so posted callbacks run, then
        // sleeps 5 ms so background threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            // Fails the test once the deadline has passed, instead of looping forever.
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Waits until the app start's config fetch (no server answers here) has been handled, so that
     * the configs a test parses after it stay.
     */
    public static void startConfigsHandled() throws Exception {
        // The exact message is matched. If that log text changes, every caller waits until the 20
        // s deadline and then fails.
        waitFor(() -> ShadowLog.getLogsForTag("ad_cache").stream().anyMatch(l -> "loadAdAdvance() try".equals(l.msg)));
    }

    @Test
    public void pageShowsTheFeedOfItsPositionReplacesItOnAClickAndReleasesItOnDestroy() throws Exception {
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = page.get();
        FrameLayout container = new FrameLayout(activity);
        AdBridgeLoader loader = new AdBridgeLoader(activity);
        loader.activity = activity;
        loader.context = activity;
        loader.adContainer = container;
        loader.placementId = "home_feed";
        loader.listener = result;
        // The loader's fields are set before setup, so they are in place when the lifecycle
        // callbacks run.
        page.setup();
        activity.setContentView(container);
        waitFor(() -> result.shown != null);

        NativeAdWrapper ad = (NativeAdWrapper) loader.currentAd;
        assertSame(ad, result.shown);
        assertEquals(4, ad.sdk);
        assertEquals(1, container.getChildCount());
        // The ad view's first child shows the network and the id, here the ks1 feed id from
        // setUp's config.
        assertEquals("KS ad ks1", ((TextView) ((FrameLayout) ad.getAdView()).getChildAt(0)).getText().toString());
        // A shown ad leaves canLoad false, so run() will not load again until it is reset.
        assertFalse(loader.canLoad);

        // A click on the feed ad closes it and puts another ad of the position in its place
        ((FrameLayout) ad.getAdView()).getChildAt(0).performClick();
        // Waits for both the new ad and the container swap, because the replacement happens
        // asynchronously.
        waitFor(() -> loader.currentAd != ad && container.getChildCount() == 1);
        NativeAdWrapper next = (NativeAdWrapper) loader.currentAd;
        assertSame(next.getAdView(), container.getChildAt(0));

        // Destroying the page releases the loader's ad: currentAd becomes null and the replacement
        // ad is destroyed.
        page.pause().stop().destroy();
        assertTrue(loader.destroyed);
        assertNull(loader.currentAd);
        assertTrue(next.destroyed);
    }

    @Test
    public void lookupGoesAdIdsThenPresetAdThenGroMoreThenThePositionConfig() {
        AdData byId = new AdData();
        byId.id = "wanted";
        cache.cacheAd("e", byId, "feed");
        AdData preset = new AdData();
        AdBridgeLoader loader = loader();
        loader.adIds = new String[]{"wanted"};
        loader.cachedAd = preset;
        // A match on adIds wins first: the cached ad with id wanted is delivered even though
        // cachedAd is set.
        loader.run();
        assertSame(byId, result.ad);

        loader.canLoad = true;
        loader.run();
        assertSame(preset, result.ad);
        // Delivering the preset ad consumes it.
        assertNull(loader.cachedAd);

        // With a resolver id for feed, the lookup returns an sdk-100 ad before it falls back to
        // the position config.
        AdIdResolver.adIds.put("feed", "gm-feed");
        loader.canLoad = true;
        loader.run();
        assertEquals(100, result.ad.sdk);
        assertEquals("pangle", result.ad.platform);

        // Without resolver ids, the position config's sdk-4 feed ad is loaded.
        AdIdResolver.adIds.clear();
        loader.canLoad = true;
        loader.run();
        assertEquals(4, result.ad.sdk);
        assertFalse(loader.canLoad);
        loader.run();
        assertEquals(4, result.ad.sdk);
    }

    @Test
    public void removableAdsAreRemovedOnLoadAndOnTheBroadcast() throws Exception {
        recordingEntry();
        // removable 1 makes this position obey the remove-ad switch.
        positions("{\"removable\":1,\"type_list\":[{\"type\":\"feed\",\"percent\":1}]}");
        AdBridgeLoader loader = loader();
        loader.adContainer = new FrameLayout(NetworkUtils.context);
        loader.adContainer.addView(new View(NetworkUtils.context));
        loader.cachedAd = new AdData();
        removeAd = true;
        // With removeAd true, the run empties the container, reports failure -1 and leaves canLoad
        // true, so a later run may still load.
        loader.run();
        assertEquals(0, loader.adContainer.getChildCount());
        assertNull(result.ad);
        assertEquals(-1, result.code);
        assertTrue(loader.canLoad);

        // Called so that the loader listens for the remove broadcast sent below.
        loader.onCreate();
        loader.adContainer.addView(new View(NetworkUtils.context));
        Intent remove = new Intent("ADBRIDGELOADER_ACTION_REMOVE_AD");
        // The broadcast removes views only when the switch says so: false keeps the view, and true
        // clears it.
        removeAd = false;
        LocalBroadcastManager.getInstance(NetworkUtils.context).sendBroadcast(remove);
        // LocalBroadcastManager delivers through a main-looper handler, so the looper is idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loader.adContainer.getChildCount());
        removeAd = true;
        LocalBroadcastManager.getInstance(NetworkUtils.context).sendBroadcast(remove);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loader.adContainer.getChildCount());
    }

    @Test
    public void popProbabilityZeroFailsHundredPassesAndTheSwitchSkipsIt() throws Exception {
        positions("{\"pop_prob\":0,\"type_list\":[{\"type\":\"feed\",\"percent\":1}]}");
        AdBridgeLoader loader = loader();
        AdData preset = new AdData();
        loader.cachedAd = preset;
        // pop_prob 0 fails every run with -1 and leaves cachedAd unused.
        loader.run();
        assertEquals(-1, result.code);
        assertSame(preset, loader.cachedAd);

        // This switch skips the probability check, so the same preset is delivered.
        loader.disablePopProbability = true;
        loader.run();
        assertSame(preset, result.ad);

        // pop_prob 100 always passes. cachedAd and canLoad are set again because the previous
        // delivery used them up.
        positions("{\"pop_prob\":100,\"type_list\":[{\"type\":\"feed\",\"percent\":1}]}");
        loader.disablePopProbability = false;
        loader.cachedAd = preset;
        loader.canLoad = true;
        loader.run();
        assertSame(preset, result.ad);
    }

    @Test
    public void relatedAdsFollowTheirSwitchesAndAreMarked() throws Exception {
        AdBridgeLoader loader = loader();
        InterstitialAdWrapper shown = new InterstitialAdWrapper(null);
        shown.adType = "interstitial";
        shown.sdk = 2;
        AdData related = new AdData();
        related.adType = "interstitial";
        cache.cacheAd("e", related, "interstitial");
        // portraitRelatedSwitch 1 enables related ads for portrait loaders only. The landscape
        // loader ends with no pendingAd, as the last assert shows.
        manager.adExtraConfig = new AdExtraConfigData(new JSONObject());
        manager.adExtraConfig.portraitRelatedSwitch = 1;
        AdBridgeLoader landscape = loader();
        landscape.portrait = false;
        // Loading an sdk-2 interstitial fetches a related interstitial from the cache, which the
        // portrait loader keeps as pendingAd.
        landscape.onAdLoaded(shown);
        loader.onAdLoaded(shown);
        waitFor(() -> result.second != null);
        assertSame(related, result.second);
        assertSame(related, loader.pendingAd);
        // Related ads are marked through displayState: 2 for this interstitial, 1 for the splash
        // and 4 for the reward video below.
        assertEquals(2, related.displayState);

        SplashAdWrapper splash = new SplashAdWrapper(new View(NetworkUtils.context));
        splash.adType = "splash";
        AdData relatedSplash = new AdData();
        cache.cacheAd("e", relatedSplash, "splash");
        result.second = null;
        // relatedSwitch 1 covers the splash. The loader is asked with sdk 100 and then with sdk 1,
        // and the wait checks only that relatedSplash arrives.
        manager.adExtraConfig.relatedSwitch = 1;
        splash.sdk = 100;
        loader.loadRelatedAd(splash);
        splash.sdk = 1;
        loader.loadRelatedAd(splash);
        waitFor(() -> result.second != null);
        assertSame(relatedSplash, result.second);
        assertEquals(1, relatedSplash.displayState);

        AdData reward = new AdData();
        cache.cacheAd("e", reward, "reward_video");
        loader.loadRelatedAd(new RewardVideoAdWrapper(null));
        // Waits for this exact ad, because result.second still holds relatedSplash.
        waitFor(() -> result.second == reward);
        assertEquals(4, reward.displayState);
        assertNull(landscape.pendingAd);
    }

    @Test
    public void eventNamesCarryPrefixTypeIndexAndNetwork() {
        recordingEntry();
        AdData ad = new AdData();
        ad.adType = "feed";
        ad.index = 2;
        ad.sdk = 1;
        // The static report joins the prefix, type and index: home, feed and 2 give
        // home_feed_ad_download_2 under hierarchy.
        AdBridgeLoader.reportDownloadEvent("home", ad);
        AdBridgeLoader.reportRefreshEvent(null, ad);
        AdBridgeLoader loader = loader();
        // adEventName is not set yet, so this call records nothing; the expected list has no entry
        // for it.
        loader.reportAdShow(ad);
        loader.adEventName = "ev";
        loader.relatedAdEventName = "gm";
        loader.eventPrefix = "p";
        // sdk 1 is named csj and the prefix p comes first, which gives ev/p_feed_csj_show.
        loader.reportAdShow(ad);
        // displayState 2 switches to relatedAdEventName, and bidding appends _bidding to the name.
        ad.displayState = 2;
        ad.bidding = true;
        loader.reportAdClick(ad);
        // Render failures drop the prefix, name sdk 1 tt and add the code 3.
        loader.reportRenderFail(ad, 3);
        ad.displayState = 0;
        // sdk 100 takes its name from platform in lower case and appends _gm. displayState 0 goes
        // back to adEventName.
        ad.sdk = 100;
        ad.platform = "KS";
        loader.reportRenderFail(ad, 3);
        assertEquals(List.of("hierarchy/home_feed_ad_download_2", "hierarchy/feed_ad_refresh_2",
                "ev/p_feed_csj_show", "gm/p_feed_csj_click_bidding", "gm/feed_tt_cache_render_fail_3_bidding",
                "ev/feed_ks_cache_render_fail_3_gm"), events);
    }
}
