/*
 * The loader's listener calls these three hooks. Each forwards to CleanProcessAdActivity's static
 * helpers with the placement label post_interstitial. With a null activity every hook does
 * nothing.
 */
package k.o.a.c.ad;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.wifi.free.business.ad.CleanProcessAdActivity;

import ad.cache.config.AdData;
import app.config.AdTab;

/**
 * Events of the post interstitial that follows a reward video. With a clean page it records them
 * there and ends the clean flow when the ad closes.
 */
public class SecondAdInteractionListener extends AdBridgeLoader.AdListener {
    public final CleanProcessAdActivity activity;

    public SecondAdInteractionListener(GeneralAdManager manager, CleanProcessAdActivity activity, AdTab rewardAd) {
        this.activity = activity;
    }

    @Override
    public void onAdShow(AdData ad) {
        if (activity != null) {
            CleanProcessAdActivity.recordAdShow(activity, "post_interstitial", ad);
        }
    }

    @Override
    public void onAdClick(AdData ad) {
        if (activity != null) {
            CleanProcessAdActivity.recordAdClick(activity, "post_interstitial", ad);
        }
    }

    @Override
    public void onAdClose(AdData ad) {
        if (activity != null) {
            // The close is recorded first, then the clean flow is ended.
            CleanProcessAdActivity.onAdClosed(activity);
            activity.finishProcess();
        }
    }
}
