/*
 * Forwards a stream ad's action callbacks to its placement loader through AdBridgeListener's
 * helpers. When the ad's view is ready, it also puts that view into the loader's container.
 */
package lib.core.ad.bridge;

import ad.render.NativeAdOwner;
import app.config.AdAction;
import app.listener.ActionListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * A stream ad's events for its placement loader: the ad's view, once ready, goes into the
 * container.
 */
public class StreamAdListener extends AdBridgeListener implements ActionListener {

    public StreamAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onAdViewReady(AdAction ad) {
        // Nothing happens without a container, or when the ad is not a NativeAdOwner. Otherwise
        // any view already in the container is removed first, so only one ad view is shown at a
        // time.
        if (loader.adContainer != null && ad instanceof NativeAdOwner) {
            loader.adContainer.removeAllViews();
            loader.adContainer.addView(((NativeAdOwner) ad).adView);
        }
    }

    @Override
    public void onAdShow(AdAction ad) {
        show(ad);
    }

    @Override
    public void onAdClick(AdAction ad) {
        click(ad);
    }

    @Override
    public void onAdClose(AdAction ad) {
        close(ad);
    }

    @Override
    public void onAdError(AdAction ad, int code, String message) {
        // Unlike the other ad kinds, this error carries its own code, which is passed on; the
        // message is not.
        error(ad, code);
    }
}
