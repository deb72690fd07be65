package lib.core.ad.bridge;

import app.config.AdMenu;
import app.listener.MenuListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * An interstitial's events for its placement loader: onOpen is the show, onSelect the click,
 * onClose the close and onDismiss a failed show.
 */
public class InterstitialAdListener extends AdBridgeListener implements MenuListener {

    public InterstitialAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onOpen(AdMenu ad) {
        show(ad);
    }

    @Override
    public void onSelect(AdMenu ad) {
        click(ad);
    }

    @Override
    public void onClose(AdMenu ad) {
        close(ad);
    }

    @Override
    public void onDismiss(AdMenu ad) {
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
