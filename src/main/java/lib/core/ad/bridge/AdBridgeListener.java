/*
 * Each method reports to the loader first and then passes the event to loader.listener when one is
 * set, so reports happen even with no listener. close and error set loader.canLoad back to true;
 * show and click leave it unchanged. FeedAdListener calls these from its own typed callbacks.
 */
package lib.core.ad.bridge;

import ad.cache.config.AdData;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * What a shown ad's events do to its placement loader: show and click are reported and passed to
 * the loader's listener; a close or a failure lets the loader load again.
 */
public class AdBridgeListener {

    public final AdBridgeLoader loader;

    public AdBridgeListener(AdBridgeLoader loader) {
        this.loader = loader;
    }

    public void show(AdData ad) {
        loader.reportAdShow(ad);
        if (loader.listener != null) {
            loader.listener.onAdShow(ad);
        }
    }

    public void click(AdData ad) {
        loader.reportAdClick(ad);
        if (loader.listener != null) {
            loader.listener.onAdClick(ad);
        }
    }

    public void close(AdData ad) {
        loader.canLoad = true;
        if (loader.listener != null) {
            loader.listener.onAdClose(ad);
        }
    }

    public void error(AdData ad, int code) {
        // The order is: report the failure code, allow loading again, then notify. The listener
        // gets the ad but not the code.
        loader.reportRenderFail(ad, code);
        loader.canLoad = true;
        if (loader.listener != null) {
            loader.listener.onAdError(ad);
        }
    }
}
