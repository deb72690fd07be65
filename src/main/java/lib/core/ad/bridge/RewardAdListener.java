package lib.core.ad.bridge;

import app.config.AdTab;
import app.listener.TabListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * A reward video's events for its placement loader: onEnd is the show, onFail the earned reward,
 * onCancel the click, onProgress the close (which starts the related follow-up load when the
 * loader preloads), onBegin a failed show, onFinish the video's end and onRetry a skip.
 */
public class RewardAdListener extends AdBridgeListener implements TabListener {

    public RewardAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onEnd(AdTab ad) {
        show(ad);
    }

    @Override
    public void onFail(AdTab ad) {
        if (loader.listener != null) {
            loader.listener.onAdReward(ad);
        }
    }

    @Override
    public void onCancel(AdTab ad) {
        click(ad);
    }

    @Override
    public void onProgress(AdTab ad) {
        close(ad);
        if (loader.shouldPreload) {
            loader.loadRelatedAd(ad);
        }
    }

    @Override
    public void onBegin(AdTab ad) {
        error(ad, -1);
    }

    @Override
    public void onFinish(AdTab ad) {
        if (loader.listener != null) {
            loader.listener.onAdComplete(ad);
        }
    }

    @Override
    public void onRetry(AdTab ad) {
        if (loader.listener != null) {
            loader.listener.onAdSkip(ad);
        }
    }
}
