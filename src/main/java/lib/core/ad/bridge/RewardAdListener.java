/*
 * Forwards a reward video's tab callbacks to its placement loader. Show, click, close and error go
 * through AdBridgeListener's helpers, while reward, video completion and skip go to the loader's
 * listener when one is set.
 */
package lib.core.ad.bridge;

import app.config.AdTab;
import app.listener.TabListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * A reward video's events for its placement loader; the close starts the related follow-up load
 * when the loader preloads.
 */
public class RewardAdListener extends AdBridgeListener implements TabListener {

    public RewardAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onAdShow(AdTab ad) {
        show(ad);
    }

    @Override
    public void onAdReward(AdTab ad) {
        // The loader's listener is optional; without one the reward is not passed on anywhere.
        if (loader.listener != null) {
            loader.listener.onAdReward(ad);
        }
    }

    @Override
    public void onAdClick(AdTab ad) {
        click(ad);
    }

    @Override
    public void onAdClose(AdTab ad) {
        close(ad);
        // The close is reported before the follow-up load starts, so the loader's listener hears
        // the close first. Nothing is loaded when shouldPreload is false.
        if (loader.shouldPreload) {
            loader.loadRelatedAd(ad);
        }
    }

    @Override
    public void onAdError(AdTab ad) {
        error(ad, -1);
    }

    @Override
    public void onVideoComplete(AdTab ad) {
        if (loader.listener != null) {
            loader.listener.onAdComplete(ad);
        }
    }

    @Override
    public void onAdSkip(AdTab ad) {
        if (loader.listener != null) {
            loader.listener.onAdSkip(ad);
        }
    }
}
