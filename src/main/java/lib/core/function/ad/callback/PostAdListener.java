/*
 * Listens to the post page's first ad. A show marks the page as having shown an ad and raises its
 * pending count. A close lowers that count, then shows the second ad if one is held in currentAd,
 * or finishes the page otherwise.
 */
package lib.core.function.ad.callback;

import com.talrobex.ad.cache.AdBridgeLoader;
import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import ad.cache.config.AdData;

/**
 * Events of the post page's first ad: once it closes, the second ad shows if one is ready, else
 * the page closes.
 */
public class PostAdListener extends AdBridgeLoader.AdListener {
    public final BaseGeneralPostActivity activity;

    public PostAdListener(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow(AdData ad) {
        activity.adShowed = true;
        BaseGeneralPostActivity.incrementPendingCount(activity);
    }

    @Override
    public void onAdClick(AdData ad) {
    }

    @Override
    public void onAdClose(AdData ad) {
        // The count is lowered before the second ad shows, so that ad's own show raises it again
        // from the lowered value.
        BaseGeneralPostActivity.decrementPendingCount(activity);
        if (activity.currentAd != null) {
            BaseGeneralPostActivity.showSecondAd(activity);
        } else {
            activity.finish();
        }
    }
}
