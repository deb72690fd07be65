/*
 * Walks the ad flows that pages build from network ad objects. It uses subclasses that only record
 * the listener they are given and the activity they are shown on, so each test fires the listener
 * callbacks by hand. cleanPage opens the clean page with a back position and a front position, so
 * that each test supplies the front ad itself through showFrontAd. The tests then check stats,
 * which ad is shown and when the page finishes. The exit test feeds both exit ads through the
 * loader's callbacks. The last test waits for a real splash load on the ad test page.
 */
package com.wifi.free.business.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talrobex.ad.cache.AdBridgeLoaderTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ad.cache.config.AdCacheManager;
import ad.popup.util.AdHelper;
import app.listener.MenuListener;
import app.listener.StateListener;
import app.listener.TabListener;
import k.o.a.c.ad.GeneralAdManager;
import k.o.a.c.ad.SecondAdLoadCallback;
import lib.core.ad.data.FullScreenVideoAd;
import lib.core.ad.data.InterstitialAd;
import lib.core.ad.data.RewardVideoAd;

@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {

    // Ads as the networks hand them over: each keeps its listener and notes where it was shown
    public static class Interstitial extends InterstitialAd {
        public MenuListener listener;
        public Activity shownOn;

        @Override
        public void setListener(MenuListener listener) {
            this.listener = listener;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    static class RewardVideo extends RewardVideoAd {
        TabListener listener;

        @Override
        public void setListener(TabListener listener) {
            this.listener = listener;
        }

        @Override
        public void showOn(Activity activity) {
        }
    }

    static class Video extends FullScreenVideoAd {
        StateListener listener;

        @Override
        public void setListener(StateListener listener) {
            this.listener = listener;
        }

        @Override
        public void showOn(Activity activity) {
        }
    }

    static CleanProcessAdActivity cleanPage() {
        CleanProcessAdActivity page = Robolectric.buildActivity(CleanProcessAdActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), CleanProcessAdActivity.class).putExtra("ad_pos", "trash_clean_result_back_ad")
                .putExtra("front_ad_pos", "trash_clean_complete_front_ad")).create().get();
        assertEquals("trash_clean_complete_front_ad", page.frontLoader.placementId);
        // The test hands the front ad over itself, whatever the configured networks answer
        page.frontLoader.loadCallback = null;
        return page;
    }

    @Test
    public void rewardVideoThenThePostInterstitialEndTheCleanFlow() {
        CleanProcessAdActivity page = cleanPage();
        // The clean flow is due here; by the end of the test the closing interstitial has cleared
        // it.
        assertTrue(AdHelper.isCleanProcessDue());
        RewardVideo reward = new RewardVideo();
        page.showFrontAd(reward);
        reward.listener.onAdReward(reward);
        // The StatManager log list is joined into one string and searched for each action.
        String stats = ShadowLog.getLogsForTag("StatManager").toString();
        assertTrue(stats.contains("action=reward_video_reward"));
        // the show is counted under the reward video, as its clicks are
        assertTrue(stats.contains("action=reward_video_show"));

        // The second interstitial arrives for the page's position while the video plays
        Interstitial post = new Interstitial();
        // The second ad is delivered for page.adPos through a SecondAdLoadCallback on the shared
        // manager.
        new SecondAdLoadCallback(GeneralAdManager.Holder.INSTANCE, page.adPos).onLoaded(post);
        // Closing the video shows the waiting interstitial on the page instead of finishing it,
        // and the manager no longer holds it.
        reward.listener.onAdClose(reward);
        assertSame(page, post.shownOn);
        assertFalse(page.isFinishing());
        assertFalse(GeneralAdManager.Holder.INSTANCE.isAdLoaded(page.adPos));

        // Only the interstitial's close finishes the page and ends the clean flow that was due.
        post.listener.onAdClose(post);
        assertTrue(page.isFinishing());
        assertFalse(AdHelper.isCleanProcessDue());
    }

    @Test
    public void videoCloseOrAMissingPostAdEndTheCleanFlow() {
        CleanProcessAdActivity videoPage = cleanPage();
        Video video = new Video();
        videoPage.showFrontAd(video);
        video.listener.onAdShow(video);
        assertTrue(ShadowLog.getLogsForTag("StatManager").toString().contains("action=full_screen_video_ad_show"));
        // An error after the show also finishes the page.
        video.listener.onAdError(video);
        assertTrue(videoPage.isFinishing());

        CleanProcessAdActivity rewardPage = cleanPage();
        RewardVideo reward = new RewardVideo();
        rewardPage.showFrontAd(reward);
        // With no second ad delivered, closing the reward video finishes the page directly.
        reward.listener.onAdClose(reward);
        assertTrue(rewardPage.isFinishing());
    }

    @Test
    public void exitAdsShowFirstThenSecond() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralAdManager manager = GeneralAdManager.getInstance();
        manager.loadExitAds(main);
        assertEquals("exit_main_page_ad", manager.exitAdHolder.loader.placementId);
        // Nothing has loaded yet, so there is nothing to show.
        assertFalse(manager.showExitAd(main));

        Interstitial first = new Interstitial();
        Interstitial second = new Interstitial();
        // The first ad arrives through loadCallback and the second through secondAdCallback.
        // showExitAd then shows them in that order, one per call, and returns false once both have
        // been used.
        manager.exitAdHolder.loader.loadCallback.onLoaded(first);
        manager.exitAdHolder.loader.secondAdCallback.onLoaded(second);
        assertTrue(manager.showExitAd(main));
        assertSame(main, first.shownOn);
        assertTrue(manager.showExitAd(main));
        assertSame(main, second.shownOn);
        assertFalse(manager.showExitAd(main));
    }

    @Test
    public void adTestPageShowsTheLoadedSplashInItsContainer() throws Exception {
        // Waits for the start-up config handling first, so the splash config parsed next is not
        // overwritten.
        AdBridgeLoaderTest.startConfigsHandled();
        AdCacheManager manager = AdCacheManager.AdCacheManagerHolder.instance;
        manager.parseAdTypeConfig(new JSONObject("{\"splash\":[[{\"sdk\":4,\"id\":\"ks_splash\",\"cpm\":3}]]}"));
        // Opened over a second after the app's install (wall-clock time), past the position's shielding time
        Thread.sleep(1100);
        WIfiAdTestActivity page = Robolectric.buildActivity(WIfiAdTestActivity.class).setup().get();
        assertEquals("app_start_splash", page.loader.placementId);
        // The splash loads asynchronously, so waitFor pumps the looper until its view is in the
        // container.
        AdBridgeLoaderTest.waitFor(() -> page.container.getChildCount() == 1);
        assertEquals("KS splash ks_splash", ((TextView) page.container.getChildAt(0)).getText().toString());
    }
}
