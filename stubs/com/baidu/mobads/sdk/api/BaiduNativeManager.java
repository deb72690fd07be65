// Stand-in for the Baidu ad SDK's ad service: not the real SDK. It serves ads from memory and
// builds each answer from the code id and ad kind asked for (through stubs/standin). Tests choose
// the answer with the static switch: failCode (0 fills), delayMs (answer later on another thread),
// displayMs (how long a shown full-screen ad stays on screen), ecpm (the bid).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.AdNetworkStandIn;

public class BaiduNativeManager {

    public static int failCode = 0;
    public static long delayMs = 0;
    public static long displayMs = 3000;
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
     * Feed kinds answer an ExpressResponse, the full-screen kinds a FullScreenAd; "splash" a view
     * to show; other kinds answer the code id.
     */
    public void loadAd(Context context, String codeId, String kind, LoadListener listener) {
        Object ad = AdNetworkStandIn.isFeed(kind) ? new ExpressResponse(context, codeId, ecpm)
                : AdNetworkStandIn.isFullScreen(kind) ? new FullScreenAd(codeId, kind) : codeId;
        AdNetworkStandIn.answer(context, "Baidu", codeId, kind, ad, initialized, failCode, delayMs, ecpm, listener::onAdLoaded, listener::onAdFailed);
    }
}
