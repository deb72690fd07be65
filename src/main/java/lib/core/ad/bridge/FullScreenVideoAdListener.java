package lib.core.ad.bridge;

import app.config.AdState;
import app.listener.StateListener;
import com.talrobex.ad.cache.AdBridgeLoader;

/**
 * A full-screen video's events for its placement loader: onStop is the show, onStart the click,
 * onCreate the video's end, onResume a skip, onPause the close and onDestroy a failed show.
 */
public class FullScreenVideoAdListener extends AdBridgeListener implements StateListener {

    public FullScreenVideoAdListener(AdBridgeLoader loader) {
        super(loader);
    }

    @Override
    public void onStop(AdState ad) {
        show(ad);
    }

    @Override
    public void onStart(AdState ad) {
        click(ad);
    }

    @Override
    public void onCreate(AdState ad) {
        if (loader.listener != null) {
            loader.listener.onAdComplete(ad);
        }
    }

    @Override
    public void onResume(AdState ad) {
        if (loader.listener != null) {
            loader.listener.onAdSkip(ad);
        }
    }

    @Override
    public void onPause(AdState ad) {
        close(ad);
    }

    @Override
    public void onDestroy(AdState ad) {
        error(ad, -1);
    }
}
