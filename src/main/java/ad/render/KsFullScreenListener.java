/*
 * Forwards KsFullScreenVideoAd interaction callbacks to the owning wrapper, and each callback
 * first logs the ad type, id and bidding flag. Play start, click, close and skip map onto onShow,
 * handleClick, onAdClose and onSkip, while video end goes to the optional state listener.
 */
package ad.render;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import ad.cache.provider.AdConfigProvider;
import common.utils.log.Logger;

public class KsFullScreenListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final AdWrapperBase owner;
    public final KsFullScreenVideoAd ad;

    public KsFullScreenListener(AdWrapperBase owner, KsFullScreenVideoAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        Logger.log("ad_log", "ks  " + owner.adType + " " + owner.getAdId() + " clicked, isBidding: " + owner.bidding);
        // Every click sets the download-clicked flag to true, whatever the ad's interaction type.
        AdConfigProvider.Holder.INSTANCE.eventReporter.setDownloadClicked(true);
        owner.handleClick();
    }

    @Override
    public void onPageDismiss() {
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.getAdId() + " close, isBidding: " + owner.bidding);
        owner.onAdClose();
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
        // Play errors are only logged; the owner gets no callback.
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.getAdId() + " play error, isBidding: " + owner.bidding);
    }

    @Override
    public void onVideoPlayEnd() {
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.getAdId() + " complete, isBidding: " + owner.bidding);
        if (owner.stateListener != null) {
            owner.stateListener.onVideoComplete(owner);
        }
    }

    @Override
    public void onVideoPlayStart() {
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.getAdId() + " show, isBidding: " + owner.bidding);
        if (owner.bidding) {
            // When bidding, the winning price is sent before onShow as cpm times 100, so a cpm of
            // 15 is sent as 1500.
            ad.setBidEcpm(owner.cpm * 100);
        }
        owner.onShow();
    }

    @Override
    public void onSkippedVideo() {
        Logger.log("ad_log", "ks " + owner.adType + " " + owner.getAdId() + " skip, isBidding: " + owner.bidding);
        owner.onSkip();
    }

}
