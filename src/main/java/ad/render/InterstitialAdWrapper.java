package ad.render;

import android.app.Activity;

import ad.cache.config.AdCacheManager;
import ad.cache.provider.AdConfigProvider;
import app.listener.MenuListener;
import lib.core.ad.data.InterstitialAd;

/**
 * An interstitial ad of any network. The network stand-ins play it at once: the listener hears
 * onOpen (shown), then onClose (closed); onSelect is a click.
 */
public class InterstitialAdWrapper extends InterstitialAd {

    public MenuListener listener;

    @Override
    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Activity activity) {
        AdCacheManager.AdCacheManagerHolder.instance.increaseShowCount(adType);
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdExposed(this);
        if (listener != null) {
            listener.onOpen(this);
        }
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClosed(this);
        if (listener != null) {
            listener.onClose(this);
        }
    }
}
