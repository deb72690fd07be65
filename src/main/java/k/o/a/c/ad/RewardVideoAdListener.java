/*
 * Routes reward video events to CleanProcessAdActivity. A reward records both the show and the
 * reward, then starts loading a follow-up ad for the activity's adPos without showing it. On
 * close, a loaded ad for that adPos is shown, and the activity finishes only when showing fails or
 * nothing is loaded. An error finishes at once.
 */
package k.o.a.c.ad;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.wifi.free.business.ad.CleanProcessAdActivity;

import common.utils.log.Logger;
import app.config.AdTab;
import app.listener.TabListener;

public class RewardVideoAdListener implements TabListener {

    public final CleanProcessAdActivity activity;

    public RewardVideoAdListener(CleanProcessAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdError(AdTab ad) {
        CleanProcessAdActivity.onAdClosed(activity);
        // An error closes and finishes without trying a post ad.
        activity.finishProcess();
    }

    @Override
    public void onAdClose(AdTab ad) {
        CleanProcessAdActivity.onAdClosed(activity);
        // This checks the same adPos that onAdReward hands to SecondAdLoadCallback, so a close
        // before anything is loaded there goes straight to finishProcess.
        if (GeneralAdManager.Holder.INSTANCE.isAdLoaded(activity.adPos)) {
            Logger.d("ad_cache_process", "前置激励视频关闭，后置已经加载成功了，展示后置插屏");
            if (!CleanProcessAdActivity.showPostAd(activity, activity.adPos)) {
                activity.finishProcess(); // 插屏广告也显示失败时，则直接关闭自己
            }
        } else {
            activity.finishProcess();
        }
    }

    @Override
    public void onAdShow(AdTab ad) {
    }

    @Override
    public void onVideoComplete(AdTab ad) {
    }

    @Override
    public void onAdClick(AdTab ad) {
        CleanProcessAdActivity.recordAdClick(activity, "reward_video", ad);
    }

    @Override
    public void onAdReward(AdTab ad) {
        // The show is recorded on reward rather than in the empty onAdShow, so a video closed
        // before its reward is never counted as shown.
        CleanProcessAdActivity.recordAdShow(activity, "reward_video", ad);
        CleanProcessAdActivity.recordRewardAd(activity, ad);

        // 加载第二个插屏
        GeneralAdManager manager = GeneralAdManager.Holder.INSTANCE;
        String adPos = activity.adPos;
        Logger.d("ad_cache_process", "激励视频开始加载第二个插屏： " + adPos);
        SecondAdInteractionListener interactionListener = new SecondAdInteractionListener(manager, null, ad);
        SecondAdLoadCallback loadCallback = new SecondAdLoadCallback(manager, adPos);
        // autoShow is false, so this only loads the ad. The listener assignment at the end
        // replaces the null set just below.
        AdBridgeLoader loader = new AdBridgeLoader(null);
        loader.listener = null;
        loader.loadCallback = loadCallback;
        loader.adContainer = null;
        loader.activity = activity;
        loader.placementId = "reward_video_ad_post";
        loader.autoShow = false;
        loader.shouldPreload = false;
        loader.autoRefresh = false;
        // Only preferCache is turned on, and interactionListener is the only listener set.
        loader.preferCache = true;
        loader.context = null;
        loader.listener = interactionListener;
        loader.destroyed = false;
        Logger.d("ad_cache_process", "加载第二个插屏：" + loader.requestId);
        loader.startLoad();
    }

    @Override
    public void onAdSkip(AdTab ad) {
    }
}
