// Stand-in for the GroMore mediation SDK's ad service: not the real SDK. It serves ads from memory
// and builds each answer from the unit id and ad kind asked for (through stubs/standin). Tests
// choose the answer with the static switch: failCode (0 fills), delayMs (answer later on another
// thread), displayMs (how long a shown full-screen ad stays on screen), platformName (the ad network named as the source) and ecpm (its price).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import standin.AdNetworkStandIn;

public class GMUnifiedNativeAd {

    public static int failCode = 0;
    public static long delayMs = 0;
    public static long displayMs = 3000;
    public static String platformName = "pangle";
    public static int ecpm = 0;
    public static boolean initialized;

    /**
     * Hears the answer to a load.
     */
    public interface LoadListener {
        void onAdLoaded(Object ad, int ecpm);

        void onAdFailed(int code, String message);
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Feed kinds answer a GMNativeAd, the full-screen kinds a GMFullScreenAd; "splash" a view to
     * show; other kinds answer the ad's price info.
     */
    public void loadAd(Context context, String unitId, String kind, LoadListener listener) {
        GMAdEcpmInfo info = new GMAdEcpmInfo(platformName, unitId + "-" + platformName, String.valueOf(ecpm));
        Object ad = AdNetworkStandIn.isFeed(kind) ? new GMNativeAd(context, unitId, info)
                : AdNetworkStandIn.isFullScreen(kind) ? new GMFullScreenAd(unitId, kind, info) : info;
        AdNetworkStandIn.answer(context, "GroMore", unitId, kind, ad, initialized, failCode, delayMs, ecpm, listener::onAdLoaded, listener::onAdFailed);
    }
}
