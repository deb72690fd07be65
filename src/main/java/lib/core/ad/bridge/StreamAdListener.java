package lib.core.ad.bridge;

import ad.render.NativeAdOwner;
import app.config.AdAction;
import app.listener.ActionListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * A stream ad's events for its placement loader: onDrag hands over the ad's view for the
 * container, onPress is the show, onRelease the click, onLongPress the close and onGesture a
 * failure with its code.
 */
public class StreamAdListener extends AdBridgeListener implements ActionListener {

    public StreamAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onDrag(AdAction ad) {
        if (loader.adContainer != null && ad instanceof NativeAdOwner) {
            loader.adContainer.removeAllViews();
            loader.adContainer.addView(((NativeAdOwner) ad).adView);
        }
    }

    @Override
    public void onPress(AdAction ad) {
        show(ad);
    }

    @Override
    public void onRelease(AdAction ad) {
        click(ad);
    }

    @Override
    public void onLongPress(AdAction ad) {
        close(ad);
    }

    @Override
    public void onGesture(AdAction ad, int direction, String type) {
        error(ad, direction);
    }
}
