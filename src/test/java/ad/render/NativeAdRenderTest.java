/*
 * Drives the loaders that AdLoaderFactory creates for each sdk number, and the wrappers they
 * return, steering each network SDK class through static switches such as failCode, ecpm,
 * interactionType and initialized. load sends one AdRequestParams to loadStream,
 * loadFullScreenVideo or loadFeed by type and keeps the callback's result in ad or code. render
 * then hooks a StepListener that appends each callback to steps. The bridge entry is swapped for a
 * proxy that appends every called method name to host, so tests can check which bridge calls
 * rendering made and in what order.
 */
package ad.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.lx.sdk.open.LXNative;
import com.lx.sdk.open.LXNativeData;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.talrobex.ad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.cache.config.AdData;
import ad.cache.config.BaseAd;
import ad.cache.provider.AdConfigProvider;
import app.core.ad.AdCacheEntry;
import app.config.AdState;
import app.listener.StateListener;
import app.listener.StepListener;
import app.listener.ValueCallback;
import app.sdk.ad.config.AdRequestParams;
import platform.util.NetworkUtils;

/**
 * Network loaders' answers, native rendering per network with its listeners, win and loss
 * notices, full-screen video callbacks and the half-size ad snapshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdRenderTest {

    /**
     * Listener callbacks in the order they fired; JUnit makes a new instance per test, so each
     * test starts with it empty.
     */
    final List<String> steps = new ArrayList<>();
    /** What the host bridge was told. */
    final List<String> host = new ArrayList<>();
    /**
     * Bridge entry in place before setUp, restored in tearDown so the recording proxy stays
     * limited to this class's tests.
     */
    AdCacheEntry previous;
    Activity activity;
    /**
     * Result of the last load: the ad on success, the failure code otherwise; load clears both
     * first, so a failure leaves ad null and a success leaves code 0.
     */
    AdData ad;
    int code;

    @Before
    public void setUp() {
        NetworkUtils.context = RuntimeEnvironment.getApplication();
        // Sdk 5 is left out here, and loading it fails with -1 in the loader test.
        for (int sdk : new int[]{1, 2, 3, 4, 6, 100}) {
            AdLoaderFactory.prepareSdk(sdk);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        previous = AdConfigProvider.Holder.INSTANCE.cacheEntry;
        AdConfigProvider.Holder.INSTANCE.cacheEntry = (AdCacheEntry) Proxy.newProxyInstance(
                AdCacheEntry.class.getClassLoader(), new Class<?>[]{AdCacheEntry.class}, (proxy, m, a) -> {
                    host.add(m.getName());
                    return null;
                });
    }

    @After
    public void tearDown() {
        AdConfigProvider.Holder.INSTANCE.cacheEntry = previous;
    }

    /**
     * Runs both before and after each test because the switches are static and outlive the test
     * instance; initialized goes back to true because one test clears it.
     */
    @Before
    @After
    public void resetSwitches() {
        // A failCode of 0 lets the load succeed; the loader test shows a non-zero one reaching
        // onLoadFail as the code.
        TTAdNative.failCode = BaiduNativeManager.failCode = KsLoadManager.failCode = LXNative.failCode = 0;
        NativeExpressAD.ecpm = BaiduNativeManager.ecpm = KsLoadManager.ecpm = 0;
        LXNative.interactionType = 0;
        TTAdNative.initialized = true;
    }

    /**
     * Loads one ad for the given sdk number and type and returns it, or null with the failure left
     * in code.
     */
    AdData load(int sdk, String type, boolean bidding) {
        AdRequestParams request = new AdRequestParams(activity, null);
        request.adType = type;
        // The id is type plus sdk number, such as "feed6", which the LX layout shows as its title
        // "LX ad feed6".
        request.adId = type + sdk;
        request.bidding = bidding;
        ad = null;
        code = 0;
        ValueCallback<AdData> callback = new ValueCallback<AdData>() {
            @Override
            public void onLoadFail(int code, String value) {
                NativeAdRenderTest.this.code = code;
            }

            @Override
            public void onLoaded(AdData item) {
                ad = item;
            }
        };
        // Only "stream" and "full_screen_video_ad" have their own entry points; any other type,
        // "small_feed" included, goes through loadFeed.
        NetworkAdLoader loader = new AdLoaderFactory().create(sdk);
        if ("stream".equals(type)) {
            loader.loadStream(request, callback);
        } else if ("full_screen_video_ad".equals(type)) {
            loader.loadFullScreenVideo(request, callback);
        } else {
            loader.loadFeed(request, callback);
        }
        // Read as soon as the loader call returns, so only a callback made during that call is
        // seen.
        return ad;
    }

    /**
     * Loads a native ad, records each StepListener callback in steps and renders it into the
     * activity; the cast means it only suits types that load a NativeAdWrapper.
     */
    NativeAdWrapper render(int sdk, String type, boolean bidding) {
        NativeAdWrapper wrapper = (NativeAdWrapper) load(sdk, type, bidding);
        wrapper.setListener(new StepListener() {
            public void onAdError(BaseAd ad, int position, String message) {
                steps.add("error " + position);
            }

            public void onAdAttached(BaseAd ad) {
                steps.add("attached");
            }

            public void onAdClose(BaseAd ad) {
                steps.add("closed");
            }

            public void onAdShow(BaseAd ad) {
                steps.add("exposed");
            }

            public void onRenderSuccess(BaseAd ad) {
                steps.add("rendered");
            }
        });
        wrapper.render(activity);
        return wrapper;
    }

    @Test
    public void loadersAnswerTheNetworksAdOrTheFailure() {
        // An ecpm of 1234 becomes cpm 12: divided by 100 with the remainder dropped.
        NativeExpressAD.ecpm = 1234;
        AdData gdt = load(2, "feed", true);
        assertTrue(((NativeAdWrapper) gdt).sdkAd instanceof NativeExpressADView);
        assertEquals(2, gdt.sdk);
        assertEquals(12, gdt.cpm);
        assertEquals("feed_gdt_show_bidding", gdt.statShowAction);
        assertTrue(load(1, "stream", false) instanceof NativeAdOwner);
        assertEquals(KsFullScreenVideoAd.class, ((AdWrapperBase) load(4, "full_screen_video_ad", false)).sdkAd.getClass());

        load(4, "stream", false);
        assertEquals(40004, code);
        BaiduNativeManager.failCode = 7;
        load(3, "feed", false);
        assertEquals(7, code);
        load(5, "feed", false);
        assertEquals(-1, code);
        // An uninitialized sdk 1 fails with -1 rather than with a code from the network.
        TTAdNative.initialized = false;
        load(1, "feed", false);
        assertEquals(-1, code);
    }

    @Test
    public void lxFeedFillsItsLayoutAndFollowsTheDownload() {
        // With interaction type 1 the ad carries a Download button, which reads Install once the
        // click has followed the download.
        LXNative.interactionType = 1;
        NativeAdWrapper lx = render(6, "feed", false);
        assertEquals(List.of("rendered"), steps);
        Button action = lx.adView.findViewById(R.id.btn_action);
        TextView title = lx.adView.findViewById(R.id.tv_title);
        assertEquals("Download", action.getText().toString());
        assertEquals("LX ad feed6", title.getText().toString());
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(lx.getAdView());
        // One click on the title counts the click, logs it through the bridge, checks repeat
        // installs and closes the ad, as the two lists show.
        title.performClick();
        assertEquals("Install", action.getText().toString());
        assertEquals(List.of("rendered", "exposed", "closed"), steps);
        assertEquals(List.of("onAdShown", "logShowEvent", "logClickEvent", "onAdClicked", "checkRepeatInstall"), host);

        LXNative.interactionType = 0;
        NativeAdWrapper small = render(6, "small_feed", false);
        assertEquals(null, small.adView.findViewById(R.id.btn_action));
        assertEquals("LX ad small_feed6", ((TextView) small.adView.findViewById(R.id.tv_title)).getText().toString());
        // Built directly for the stream type, this wrapper renders nothing, so its view stays
        // null.
        NativeAdWrapper other = new NativeAdWrapper(new LXNativeData("x", 0, 0), "stream", false, "lx", "x");
        other.render(activity);
        assertEquals(null, other.getAdView());
    }

    @Test
    public void expressAdsRenderThroughTheirListenersAndDislikeCloses() {
        NativeAdWrapper tt = render(1, "feed", false);
        ((TTNativeExpressAd) tt.sdkAd).interactionType = 4;
        View view = ((FrameLayout) tt.getAdView()).getChildAt(0);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(tt.getAdView());
        view.performClick();
        // A long click acts as the dislike, which also closes the ad, so closed appears twice.
        view.performLongClick();
        assertEquals(List.of("rendered", "exposed", "closed", "closed"), steps);
        assertEquals(1, Collections.frequency(host, "checkRepeatInstall"));

        steps.clear();
        NativeAdWrapper gm = render(100, "feed", false);
        assertEquals("pangle", gm.platform);
        ((FrameLayout) gm.getAdView()).getChildAt(0).performLongClick();
        // No exposed here because this ad is never added to the content frame.
        assertEquals(List.of("rendered", "closed"), steps);
    }

    @Test
    public void winAndLossNoticesReachOnlyBiddingGdtAndBaiduAds() {
        NativeExpressAD.ecpm = 1234;
        NativeAdWrapper gdt = (NativeAdWrapper) load(2, "feed", true);
        // The win notice carries cpm 12 times 100, so 1200 and not the raw 1234, and the loss
        // reason goes through unchanged.
        gdt.sendWinNotification();
        gdt.sendLossNotification(5);
        NativeExpressADView view = (NativeExpressADView) gdt.sdkAd;
        assertEquals(1200, view.winPrice);
        assertEquals(5, view.lossReason);
        NativeAdWrapper plain = (NativeAdWrapper) load(2, "feed", false);
        plain.sendWinNotification();
        assertEquals(-1, ((NativeExpressADView) plain.sdkAd).winPrice);

        BaiduNativeManager.ecpm = 1234;
        NativeAdWrapper baidu = (NativeAdWrapper) load(3, "feed", true);
        assertTrue(baidu.isAdValid());
        // Loss code 10001 reaches the ExpressResponse as "fail 100", and after it the ad no longer
        // counts as valid.
        baidu.sendLossNotification(10001);
        assertEquals("fail 100", ((ExpressResponse) baidu.sdkAd).biddingResult);
        assertFalse(baidu.isAdValid());

        KsLoadManager.ecpm = 2345;
        NativeAdWrapper ks = render(4, "feed", true);
        assertEquals(23, ks.cpm);
    }

    @Test
    public void fullScreenVideoPlaysThroughItsSdkListener() {
        KsLoadManager.ecpm = 2345;
        AdWrapperBase video = (AdWrapperBase) load(4, "full_screen_video_ad", true);
        video.setListener(new StateListener() {
            public void onAdClick(AdState ad) {
                steps.add("click");
            }

            public void onAdShow(AdState ad) {
                steps.add("show");
            }

            public void onAdClose(AdState ad) {
                steps.add("close");
            }

            public void onAdSkip(AdState ad) {
                steps.add("skip");
            }

            public void onVideoComplete(AdState ad) {
                steps.add("complete");
            }

            public void onAdError(AdState ad) {
                steps.add("fail");
            }
        });
        video.showOn(activity);
        // The network's ad stays on screen for its display time
        assertEquals(List.of("show"), steps);
        // Advancing the main looper by displayMs runs the posted end of play: complete, then
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KsLoadManager.displayMs));
        assertEquals(List.of("show", "complete", "close"), steps);
        // The bid price passed to the SDK is cpm 23, from ecpm 2345, times 100, so 2300.
        assertEquals(2300, ((KsFullScreenVideoAd) video.sdkAd).bidEcpm);
    }

    @Test
    public void drawingCacheTaskCopiesTheViewAtHalfSize() {
        AdViewHolder holder = new AdViewHolder();
        holder.view = new View(activity);
        holder.view.layout(0, 0, 200, 100);
        ImageView image = new ImageView(activity);
        new DrawingCacheTask(holder, image).run();
        Bitmap copy = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(100, copy.getWidth());
        assertEquals(50, copy.getHeight());
    }
}
