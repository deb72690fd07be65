/*
 * On creation, the page loads the front ad for "front_ad_pos" with auto-show off, and showFrontAd
 * shows it if it is a full-screen or reward video. A failed load or any other ad type goes
 * straight to finishProcess. That method records the time and closes the page, once only. The
 * static helpers report stat events under "clean_process_ad". showPostAd takes the ad stored for
 * adPos out of GeneralAdManager's loaded ads and shows it through a fresh loader. onDestroy
 * releases the front loader.
 */
package com.wifi.free.business.ad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.talrobex.ad.cache.AdBridgeLoader;

import ad.cache.config.AdData;
import app.config.AdTab;
import app.listener.ValueCallback;
import app.main.common.stats.StatsReporter;
import common.prefs.SharedPrefs;
import k.o.a.c.ad.CleanAdListener;
import k.o.a.c.ad.GeneralAdManager;
import k.o.a.c.ad.RewardVideoAdListener;
import k.o.a.c.ad.SecondAdInteractionListener;
import lib.core.ad.data.FullScreenVideoAd;
import lib.core.ad.data.RewardVideoAd;

/**
 * The page shown while a clean runs: the front full-screen or reward video of "front_ad_pos",
 * then, after a reward video, the post interstitial loaded for "ad_pos".
 */
public class CleanProcessAdActivity extends Activity {
    public String adPos;
    public AdBridgeLoader frontLoader;
    public boolean processFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty FrameLayout is the content; the ads show over it.
        setContentView(new FrameLayout(this));
        adPos = getIntent().getStringExtra("ad_pos");
        frontLoader = new AdBridgeLoader(null);
        frontLoader.placementId = getIntent().getStringExtra("front_ad_pos");
        frontLoader.activity = this;
        frontLoader.context = this;
        // With auto-show off, the loaded ad reaches onLoaded, and showFrontAd chooses how to
        // present it. Refresh and preload are off, so this loader makes only the load started
        // here.
        frontLoader.autoShow = false;
        frontLoader.autoRefresh = false;
        frontLoader.shouldPreload = false;
        frontLoader.loadCallback = new ValueCallback<AdData>() {
            @Override
            public void onLoadFail(int code, String value) {
                // A failed front load ends the flow without showing anything.
                finishProcess();
            }

            @Override
            public void onLoaded(AdData ad) {
                showFrontAd(ad);
            }
        };
        frontLoader.startLoad();
    }

    public void showFrontAd(AdData ad) {
        // Only the two video types get a listener and are shown. Any other loaded type ends the
        // flow.
        if (ad instanceof FullScreenVideoAd) {
            ((FullScreenVideoAd) ad).setListener(new CleanAdListener(this));
            ((FullScreenVideoAd) ad).showOn(this);
        } else if (ad instanceof RewardVideoAd) {
            ((RewardVideoAd) ad).setListener(new RewardVideoAdListener(this));
            ((RewardVideoAd) ad).showOn(this);
        } else {
            finishProcess();
        }
    }

    public static void recordAdClick(CleanProcessAdActivity activity, String type, AdData ad) {
        // The event name is type plus "_click"; for example, "inter" gives "inter_click".
        StatsReporter.reportEvent("clean_process_ad", type + "_click");
    }

    public static void recordAdShow(CleanProcessAdActivity activity, String type, AdData ad) {
        StatsReporter.reportEvent("clean_process_ad", type + "_show");
    }

    public static void recordRewardAd(CleanProcessAdActivity activity, AdTab ad) {
        StatsReporter.reportEvent("clean_process_ad", "reward_video_reward");
    }

    public static void onAdClosed(CleanProcessAdActivity activity) {
        StatsReporter.reportEvent("clean_process_ad", "ad_close");
    }

    /**
     * Shows the post ad loaded for adPos; false when none is loaded or it is no interstitial.
     */
    public static boolean showPostAd(CleanProcessAdActivity activity, String adPos) {
        // remove takes the ad out of the shared map, so it is shown at most once. When the page is
        // already finishing, the removed ad is dropped and false is returned.
        AdData ad = GeneralAdManager.Holder.INSTANCE.loadedAds.remove(adPos);
        if (ad == null || activity.isFinishing()) {
            return false;
        }
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.placementId = adPos;
        loader.activity = activity;
        loader.context = activity;
        loader.listener = new SecondAdInteractionListener(GeneralAdManager.Holder.INSTANCE, activity, null);
        loader.showAd(ad);
        // True only when the loader kept this ad as its current one and canLoad is false after
        // showAd.
        return loader.currentAd == ad && !loader.canLoad;
    }

    /**
     * Ends the clean flow once and records when it ran, for the ten-minute check.
     */
    public void finishProcess() {
        // Both load failure and a non-video ad lead here. The flag lets only the first call store
        // the time and finish.
        if (processFinished) {
            return;
        }
        processFinished = true;
        // The time is wall-clock milliseconds, so the ten-minute check compares against
        // System.currentTimeMillis.
        SharedPrefs.putLong("sp_key_last_cleanprocess_time", System.currentTimeMillis());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the front loader whether or not the flow reached finishProcess.
        frontLoader.onDestroy();
    }
}
