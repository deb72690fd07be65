// Stand-in for the LX ad SDK's ad service: not the real SDK. It serves ads from memory and builds
// each answer from the code id and ad kind asked for (through stubs/standin). Tests choose the
// answer with the static switch: failCode (0 fills), delayMs (answer later on another thread),
// displayMs (how long a shown full-screen ad stays on screen), interactionType (1 is an app download ad), materialType (5 or 7 is a video) and ecpm (the bid).
package com.lx.sdk.open;

import android.content.Context;

import standin.AdNetworkStandIn;

public class LXNative {

    public static int failCode = 0;
    public static long delayMs = 0;
    public static long displayMs = 3000;
    public static int interactionType = 0;
    public static int materialType = 0;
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
     * Feed kinds answer an LXNativeData, the full-screen kinds an LXFullScreenAd; "splash" a view
     * to show; other kinds answer the code id.
     */
    public void loadAd(Context context, String codeId, String kind, LoadListener listener) {
        Object ad = AdNetworkStandIn.isFeed(kind) ? new LXNativeData(codeId, interactionType, materialType)
                : AdNetworkStandIn.isFullScreen(kind) ? new LXFullScreenAd(codeId, kind) : codeId;
        AdNetworkStandIn.answer(context, "LX", codeId, kind, ad, initialized, failCode, delayMs, ecpm, listener::onAdLoaded, listener::onAdFailed);
    }
}
