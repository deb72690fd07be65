/*
 * Forwards an interstitial's menu callbacks to its placement loader through AdBridgeListener's
 * show, click, close and error helpers. Title, expand and collapse events are received but
 * ignored.
 */
package lib.core.ad.bridge;

import app.config.AdMenu;
import app.listener.MenuListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * An interstitial's events for its placement loader.
 */
public class InterstitialAdListener extends AdBridgeListener implements MenuListener {

    public InterstitialAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onAdShow(AdMenu ad) {
        show(ad);
    }

    @Override
    public void onAdClick(AdMenu ad) {
        click(ad);
    }

    @Override
    public void onAdClose(AdMenu ad) {
        close(ad);
    }

    @Override
    public void onAdError(AdMenu ad) {
        // MenuListener's error carries no code, so -1 is reported in its place.
        error(ad, -1);
    }

    @Override
    public void onTitleChanged(AdMenu ad, int position, String title) {
    }

    @Override
    public void onExpand(AdMenu ad) {
    }

    @Override
    public void onCollapse(AdMenu ad) {
    }
}
