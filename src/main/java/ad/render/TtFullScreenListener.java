/*
 * Forwards TTFullScreenVideoAd interaction callbacks to the owning wrapper, logging each with the
 * ad type: show, bar click, close and skip map onto onShow, handleClick, onAdClose and onSkip.
 */
package ad.render;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.cache.provider.AdConfigProvider;
import common.utils.log.Logger;

public class TtFullScreenListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final AdWrapperBase owner;
    public final TTFullScreenVideoAd ad;

    public TtFullScreenListener(AdWrapperBase owner, TTFullScreenVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        Logger.log("ad_log", "tt "+ owner.adType + " show");
        owner.onShow();
    }

    @Override
    public void onAdVideoBarClick() {
        Logger.log("ad_log", "tt "+ owner.adType + " click");
        // 下载类广告
        AdConfigProvider.Holder.INSTANCE.eventReporter.setDownloadClicked(ad.getInteractionType() == 4);
        owner.handleClick();
    }

    @Override
    public void onAdClose() {
        Logger.log("ad_log", "tt " + owner.adType + " close");
        // Closing is handed to the owner's onAdClose whether the video completed or was skipped.
        owner.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        // Video completion is reported to stateListener.onVideoComplete, and only when a state listener
        // is set.
        Logger.log("ad_log", "tt " + owner.adType + " complete");
        if (owner.stateListener != null) {
            owner.stateListener.onVideoComplete(owner);
        }
    }

    @Override
    public void onSkippedVideo() {
        Logger.log("ad_log", "tt " + owner.adType + " skip");
        owner.onSkip();
    }
}
