/*
 * Wraps the object a network's load answered and, when shown, attaches a network-specific listener
 * and starts playback over the given activity. Those listeners call back into this class. The
 * callbacks for a show and a close report to the shared event reporter before forwarding, and a
 * show is also counted per ad type in the cache manager. Every callback ends by telling the
 * stateListener, if one was set.
 */
package ad.render;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import ad.cache.config.AdCacheManager;
import ad.cache.provider.AdConfigProvider;
import app.listener.StateListener;
import lib.core.ad.data.FullScreenVideoAd;

/**
 * A full-screen video ad of any network, played by the network's own ad object, whose listener
 * (TtFullScreenListener, KsFullScreenListener, FullScreenAdListener for the other networks) calls
 * back here.
 */
public class AdWrapperBase extends FullScreenVideoAd implements FullScreenAdListener.Owner {

    /**
     * The full-screen ad that the network's load answered (TTFullScreenVideoAd, KsFullScreenVideoAd, ...).
     */
    public final Object sdkAd;
    /**
     * Set by setListener and may stay null; every callback checks it first.
     */
    public StateListener stateListener;

    public AdWrapperBase(Object sdkAd) {
        this.sdkAd = sdkAd;
    }

    public String getAdId() {
        // Returns the inherited id field, which NetworkAdLoader sets to the unit id after
        // wrapping.
        return id;
    }

    @Override
    public void setListener(StateListener listener) {
        stateListener = listener;
    }

    @Override
    public void showOn(Activity activity) {
        // TT and KS ads get their own listener classes, which also receive the ad. Every other
        // object, including null, goes to FullScreenAdListener.show, which shows nothing for an
        // object it does not recognise.
        if (sdkAd instanceof TTFullScreenVideoAd) {
            TTFullScreenVideoAd ad = (TTFullScreenVideoAd) sdkAd;
            ad.setFullScreenVideoAdInteractionListener(new TtFullScreenListener(this, ad));
            ad.showFullScreenVideoAd(activity);
        } else if (sdkAd instanceof KsFullScreenVideoAd) {
            KsFullScreenVideoAd ad = (KsFullScreenVideoAd) sdkAd;
            ad.setFullScreenVideoAdInteractionListener(new KsFullScreenListener(this, ad));
            ad.showFullScreenVideoAd(activity);
        } else {
            FullScreenAdListener.show(sdkAd, activity, this);
        }
    }

    @Override
    public void onVideoComplete() {
        // Completion is only forwarded; nothing is reported or counted for it.
        if (stateListener != null) {
            stateListener.onVideoComplete(this);
        }
    }

    public void onShow() {
        // The show count is kept per ad type, not per ad, and is raised before the exposure is
        // reported.
        AdCacheManager.AdCacheManagerHolder.instance.increaseShowCount(adType);
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdExposed(this);
        if (stateListener != null) {
            stateListener.onAdShow(this);
        }
    }

    public void handleClick() {
        // The click is reported before the listener hears of it, unlike onSkip, which only
        // forwards.
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClicked(this);
        if (stateListener != null) {
            stateListener.onAdClick(this);
        }
    }

    public void onSkip() {
        if (stateListener != null) {
            stateListener.onAdSkip(this);
        }
    }

    public void onAdClose() {
        // The close is reported first; the listener is told last.
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClosed(this);
        if (stateListener != null) {
            stateListener.onAdClose(this);
        }
    }
}
