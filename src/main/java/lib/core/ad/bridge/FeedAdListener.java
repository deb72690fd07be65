/*
 * The ad SDK drives it through StepListener. onRenderSuccess places the view, onAdShow forwards to
 * the base show, and onAdError forwards the code to the base error without the message. onAdClose
 * clears the container, runs the base close and then asks the loader to replace the ad.
 */
package lib.core.ad.bridge;

import android.view.View;

import ad.cache.config.BaseAd;
import app.listener.StepListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * A feed ad's events for its placement loader: the rendered view goes into the loader's container
 * (a view already there makes it a refresh); a close, which a click also is, empties the container
 * and lets a click-reload ad be replaced.
 */
public class FeedAdListener extends AdBridgeListener implements StepListener {

    public FeedAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onRenderSuccess(BaseAd ad) {
        View view = ad.getAdView();
        // With no container or no view the render is ignored, and the ad is never told it was
        // attached.
        if (loader.adContainer == null || view == null) {
            return;
        }
        // A second render into a container that already holds the first ad's view reports a
        // refresh and swaps the old view for the new one.
        if (loader.adContainer.getChildCount() > 0) {
            AdBridgeLoader.reportRefreshEvent(loader.eventPrefix, ad);
            loader.adContainer.removeAllViews();
        }
        loader.adContainer.addView(view);
        // Called after addView, so the ad is already in the hierarchy when notified.
        ad.onAdAttached();
    }

    @Override
    public void onAdAttached(BaseAd ad) {
    }

    @Override
    public void onAdShow(BaseAd ad) {
        show(ad);
    }

    @Override
    public void onAdClose(BaseAd ad) {
        // The container is emptied before the listener's onAdClose runs. replaceAd comes last,
        // after canLoad is already true.
        if (loader.adContainer != null) {
            loader.adContainer.removeAllViews();
        }
        close(ad);
        loader.replaceAd(ad);
    }

    @Override
    public void onAdError(BaseAd ad, int code, String message) {
        error(ad, code);
    }
}
