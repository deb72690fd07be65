/*
 * Treats any dislike choice as a close of the wrapped ad, whatever reason string arrives.
 */
package ad.render;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * The user dislikes the ad: it closes.
 */
public class DislikeListener implements TTNativeExpressAd.DislikeInteractionCallback {

    public final NativeAdWrapper wrapper;

    public DislikeListener(NativeAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onSelected(String reason) {
        // The reason is not passed on to the wrapper.
        wrapper.onAdClose();
    }
}
