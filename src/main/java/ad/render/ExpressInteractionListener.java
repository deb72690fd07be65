/*
 * Bridges TT express callbacks to a NativeAdWrapper, which keeps the view and its render state. It
 * also reports clicks, tagged as download or not, to the shared event reporter.
 */
package ad.render;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.cache.provider.AdConfigProvider;

/**
 * Passes an express feed ad's render, exposure and click callbacks on to its wrapper. The rendered
 * view is wrapped in a frame of the configured ad width.
 */
public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final NativeAdWrapper wrapper;
    public final TTNativeExpressAd ad;

    public ExpressInteractionListener(NativeAdWrapper wrapper, TTNativeExpressAd ad) {
        this.wrapper = wrapper;
        this.ad = ad;
    }

    @Override
    public void onRenderSuccess(View view) {
        // The SDK's view goes into a new frame built on the wrapper's context and laid out by
        // defaultLayoutParams. adView is set before onRenderSuccess runs, so the wrapper already
        // holds the frame when told of the render.
        FrameLayout decorView = new FrameLayout(wrapper.context);
        decorView.addView(view, wrapper.defaultLayoutParams());
        wrapper.adView = decorView;
        wrapper.onRenderSuccess();
    }

    @Override
    public void onRenderFail(int code, String message) {
        // The SDK's code and message pass to the wrapper unchanged.
        wrapper.onError(code, message);
    }

    @Override
    public void onAdShow() {
        wrapper.onExposed();
    }

    /**
     * Interaction type 4 is a download ad.
     */
    @Override
    public void onAdClicked() {
        // The flag is set before onAdClicked, so the reporter knows the click kind when it records
        // the click. With a null ad, which GmAdListener passes, the flag is false.
        AdConfigProvider.Holder.INSTANCE.eventReporter.setDownloadClicked(ad != null && ad.getInteractionType() == 4);
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClicked(wrapper);
        wrapper.onAdClick();
    }
}
