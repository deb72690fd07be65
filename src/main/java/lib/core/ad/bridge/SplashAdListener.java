/*
 * Forwards a splash ad's view callbacks to its placement loader through AdBridgeListener's show,
 * click, close and error helpers.
 */
package lib.core.ad.bridge;

import android.view.View;

import ad.cache.config.AdItem;
import app.listener.ViewListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * A splash ad's events for its placement loader.
 */
public class SplashAdListener extends AdBridgeListener implements ViewListener {

    public SplashAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onAdShow(AdItem ad, View view) {
        // The shown view is not used here; only the show itself is reported.
        show(ad);
    }

    @Override
    public void onAdClick(AdItem ad) {
        click(ad);
    }

    @Override
    public void onAdClose(AdItem ad) {
        close(ad);
    }

    @Override
    public void onAdError(AdItem ad) {
        // The callback has no code, so -1 is passed on.
        error(ad, -1);
    }
}
