package ad.render;

import android.app.Activity;

import ad.cache.config.AdCacheManager;
import ad.cache.provider.AdConfigProvider;
import app.listener.MenuListener;
import lib.core.ad.data.InterstitialAd;

/**
 * An interstitial ad of any network, over the full-screen ad that the network's load answered,
 * which plays it and tells the listener of its show, clicks and close.
 */
public class InterstitialAdWrapper extends InterstitialAd implements FullScreenAdListener.Owner {

    public final Object sdkAd;
    public MenuListener listener;

    public InterstitialAdWrapper(Object sdkAd) {
        this.sdkAd = sdkAd;
    }

    @Override
    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Activity activity) {
        FullScreenAdListener.show(sdkAd, activity, this);
    }

    @Override
    public void onShow() {
        AdCacheManager.AdCacheManagerHolder.instance.increaseShowCount(adType);
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdExposed(this);
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    @Override
    public void handleClick() {
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClicked(this);
        if (listener != null) {
            listener.onAdClick(this);
        }
    }

    @Override
    public void onAdClose() {
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClosed(this);
        if (listener != null) {
            listener.onAdClose(this);
        }
    }
}
