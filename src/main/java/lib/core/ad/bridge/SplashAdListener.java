package lib.core.ad.bridge;

import android.view.View;

import ad.cache.config.AdItem;
import app.listener.ViewListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * A splash ad's events for its placement loader: onViewBound is the show, onViewAttached the
 * click, onViewDetached the close and onViewRecycled a failed show.
 */
public class SplashAdListener extends AdBridgeListener implements ViewListener {

    public SplashAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onViewBound(AdItem ad, View view) {
        show(ad);
    }

    @Override
    public void onViewAttached(AdItem ad) {
        click(ad);
    }

    @Override
    public void onViewDetached(AdItem ad) {
        close(ad);
    }

    @Override
    public void onViewRecycled(AdItem ad) {
        error(ad, -1);
    }
}
