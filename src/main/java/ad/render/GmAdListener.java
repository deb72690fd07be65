/*
 * Reuses the TT express listener's callbacks for GroMore native ads.
 */
package ad.render;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * Passes a GroMore express ad's render, exposure and click callbacks on to its wrapper, as
 * ExpressInteractionListener does for TT.
 */
public class GmAdListener extends ExpressInteractionListener implements GMNativeAd.NativeAdListener {

    public GmAdListener(NativeAdWrapper wrapper, GMNativeAd gmAd) {
        // The parent gets a null ad, so its click handler always reports a click that is not a
        // download.
        super(wrapper, null);
    }
}
