/*
 * Bridges KS feed callbacks to a NativeAdWrapper and reports clicks to the shared event reporter
 * before the wrapper handles them.
 */
package ad.render;

import com.kwad.sdk.api.KsFeedAd;

import ad.cache.provider.AdConfigProvider;

/**
 * Passes a KS feed ad's exposure, click and dislike on to its wrapper; the view was rendered when
 * the wrapper asked for it.
 */
public class KsFeedListener implements KsFeedAd.AdInteractionListener {

    public final NativeAdWrapper wrapper;
    public final KsFeedAd ad;

    public KsFeedListener(NativeAdWrapper wrapper, KsFeedAd ad) {
        this.wrapper = wrapper;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        wrapper.onExposed();
    }

    @Override
    public void onAdClicked() {
        // Reports the click first, then the wrapper handles it. No download flag is set here.
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClicked(wrapper);
        wrapper.onAdClick();
    }

    @Override
    public void onDislikeClicked() {
        // A dislike is handled as a close of the ad.
        wrapper.onAdClose();
    }
}
