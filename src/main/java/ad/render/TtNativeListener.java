/*
 * Forwards TTNativeAd show and click callbacks to a NativeAdOwner, logging each with the ad type.
 */
package ad.render;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import ad.cache.provider.AdConfigProvider;
import common.utils.log.Logger;

public class TtNativeListener implements TTNativeAd.AdInteractionListener {

    public final NativeAdOwner owner;

    public TtNativeListener(NativeAdOwner owner) {
        this.owner = owner;
    }


    @Override
    public void onAdShow(TTNativeAd ad) {
        Logger.log("ad_log", "tt " + owner.adType + " show");
        // Show is forwarded as-is; the ad argument is not used.
        owner.onShow();
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        Logger.log("ad_log", "tt " + owner.adType  + " clicked");
        // Both click callbacks record whether an interaction type 4 ad was clicked and then call
        // owner.onClick, so a creative click and a plain click are handled identically.
        AdConfigProvider.Holder.INSTANCE.eventReporter.setDownloadClicked(ad.getInteractionType() == 4);
        owner.onClick();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        Logger.log("ad_log", "tt " + owner.adType  + " clicked");
        AdConfigProvider.Holder.INSTANCE.eventReporter.setDownloadClicked(ad.getInteractionType() == 4);
        owner.onClick();
    }
}
