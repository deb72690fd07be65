// Stand-in for the Kuaishou (KS) ad SDK's load manager: not the real SDK. It serves ads from
// memory and builds each answer from the scene and ad kind asked for (through stubs/standin).
// Tests choose the answer with the static switch: failCode (0 fills), delayMs (answer later on
// another thread), displayMs (how long a shown full-screen ad stays on screen), ecpm (the bid).
package com.kwad.sdk.api;

import android.content.Context;

import standin.AdNetworkStandIn;

public class KsLoadManager {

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
     * Feed kinds answer a KsFeedAd, the full-screen kinds (interstitials, full-screen and reward
     * video) a KsFullScreenVideoAd; "splash" a view to show; other kinds answer the scene.
     */
    public void loadAd(Context context, KsScene scene, String kind, LoadListener listener) {
        Object ad = AdNetworkStandIn.isFeed(kind) ? new KsFeedAd(scene.posId, ecpm)
                : AdNetworkStandIn.isFullScreen(kind) ? new KsFullScreenVideoAd(scene.posId, kind) : scene;
        AdNetworkStandIn.answer(context, "KS", scene.posId, kind, ad, initialized, failCode, delayMs, ecpm, listener::onAdLoaded, listener::onAdFailed);
    }
}
