/*
 * Wraps whatever full-screen object a network's load returned and plays it through
 * FullScreenAdListener.show, which calls back into this wrapper as its Owner. Each callback
 * forwards to the optional TabListener. Show, click and close are also sent to the provider's
 * event reporter, and a show raises the cache manager's show count for this ad type. Every
 * callback checks the listener for null, so setListener may come before or after showOn.
 */
package ad.render;

import android.app.Activity;

import ad.cache.config.AdCacheManager;
import ad.cache.provider.AdConfigProvider;
import app.listener.TabListener;
import lib.core.ad.data.RewardVideoAd;

/**
 * A reward video ad of any network, over the full-screen ad that the network's load answered,
 * which plays it and tells the listener of its show, clicks, reward, video end, skip and close.
 */
public class RewardVideoAdWrapper extends RewardVideoAd implements FullScreenAdListener.Owner {

    /**
     * Kept as Object so one wrapper serves every network; it is handed unchanged to
     * FullScreenAdListener.show.
     */
    public final Object sdkAd;
    public TabListener listener;

    public RewardVideoAdWrapper(Object sdkAd) {
        this.sdkAd = sdkAd;
    }

    @Override
    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    @Override
    public void showOn(Activity activity) {
        FullScreenAdListener.show(sdkAd, activity, this);
    }

    @Override
    public void onShow() {
        // Counted before any listener call, so the per-type show count rises even when no listener
        // is set.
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
    public void onReward() {
        if (listener != null) {
            listener.onAdReward(this);
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete(this);
        }
    }

    @Override
    public void onSkip() {
        if (listener != null) {
            listener.onAdSkip(this);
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
