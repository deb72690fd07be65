/*
 * Reuses DislikeListener, so a GroMore dislike closes the wrapper just as a TT dislike does.
 */
package ad.render;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * The user dislikes a GroMore ad: it closes.
 */
public class GmDislikeListener extends DislikeListener implements GMNativeAd.DislikeCallback {

    public GmDislikeListener(NativeAdWrapper wrapper) {
        super(wrapper);
    }
}
