/*
 * Bridges GDT express view callbacks to a NativeAdWrapper and reports clicks to the shared event
 * reporter.
 */
package ad.render;

import ad.cache.provider.AdConfigProvider;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Passes a GDT express view's render, exposure and click callbacks on to its wrapper; the wrapper
 * already holds the view.
 */
public class GdtViewListener implements NativeExpressADView.AdViewListener {

    public final NativeAdWrapper wrapper;

    public GdtViewListener(NativeAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onRenderSuccess() {
        // No view handling here, unlike the TT listener: NetworkAdLoader stored the view in
        // wrapper.sdkAd before attaching this listener.
        wrapper.onRenderSuccess();
    }

    @Override
    public void onExposure() {
        wrapper.onExposed();
    }

    @Override
    public void onClick() {
        // Reports the click before the wrapper handles it. No download flag is set for this
        // network.
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClicked(wrapper);
        wrapper.onAdClick();
    }
}
