/*
 * Forwards a full-screen video's state callbacks to its placement loader. Show, click, close and
 * error go through AdBridgeListener's shared helpers. Video completion and skip go straight to the
 * loader's listener, and only when one is set.
 */
package lib.core.ad.bridge;

import app.config.AdState;
import app.listener.StateListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * A full-screen video's events for its placement loader.
 */
public class FullScreenVideoAdListener extends AdBridgeListener implements StateListener {

    public FullScreenVideoAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onAdShow(AdState ad) {
        show(ad);
    }

    @Override
    public void onAdClick(AdState ad) {
        click(ad);
    }

    @Override
    public void onVideoComplete(AdState ad) {
        if (loader.listener != null) {
            loader.listener.onAdComplete(ad);
        }
    }

    @Override
    public void onAdSkip(AdState ad) {
        if (loader.listener != null) {
            loader.listener.onAdSkip(ad);
        }
    }

    @Override
    public void onAdClose(AdState ad) {
        close(ad);
    }

    @Override
    public void onAdError(AdState ad) {
        // The state callback carries no error code, so -1 is reported as the code.
        error(ad, -1);
    }
}
