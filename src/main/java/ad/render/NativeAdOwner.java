/*
 * Wraps a TT native ad as a stream ad. On show it registers a fresh frame with the SDK and hands
 * itself to the ActionListener. TtNativeListener calls back into onShow and onClick, which report
 * to the shared event reporter before telling the listener, and a show is also counted per type.
 */
package ad.render;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import ad.cache.config.AdCacheManager;
import ad.cache.provider.AdConfigProvider;
import app.listener.ActionListener;
import lib.core.ad.data.StreamAd;

/**
 * A stream ad over a TT self-rendered native ad. show() has the SDK fill adView and hands it to
 * the listener (onAdViewReady).
 */
public class NativeAdOwner extends StreamAd {

    public final TTNativeAd ad;
    public ActionListener listener;
    public FrameLayout adView;

    public NativeAdOwner(TTNativeAd ad) {
        this.ad = ad;
    }

    @Override
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Activity activity) {
        // A new frame is built on each show call. The listener is told only after
        // registerViewForInteraction has attached TtNativeListener to that frame.
        adView = new FrameLayout(activity);
        ad.registerViewForInteraction(adView, new TtNativeListener(this));
        if (listener != null) {
            listener.onAdViewReady(this);
        }
    }

    public void onShow() {
        // The show count is kept per ad type, not per ad.
        AdCacheManager.AdCacheManagerHolder.instance.increaseShowCount(adType);
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdExposed(this);
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    public void onClick() {
        // The click is reported before the listener is told.
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClicked(this);
        if (listener != null) {
            listener.onAdClick(this);
        }
    }
}
