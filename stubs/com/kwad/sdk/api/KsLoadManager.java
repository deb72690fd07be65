// Stand-in for the Kuaishou (KS) ad SDK's load manager: not the real SDK. It serves ads from
// memory and builds each answer from the scene and ad kind asked for (through stubs/standin).
// Tests choose the answer with the static switch: failCode (0 fills), delayMs (answer later on
// another thread), ecpm (the bid).
package com.kwad.sdk.api;

import android.content.Context;

import standin.AdNetworkStandIn;

public class KsLoadManager {

    public static int failCode = 0;
    public static long delayMs = 0;
    public static int ecpm = 0;
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Feed kinds answer a KsFeedAd, "full_screen_video_ad" a KsFullScreenVideoAd; "splash" a view
     * to show; other kinds answer the scene.
     */
    public void loadAd(Context context, KsScene scene, String kind, AdNetworkStandIn.LoadListener listener) {
        Object ad = AdNetworkStandIn.isFeed(kind) ? new KsFeedAd(scene.posId, ecpm)
                : "full_screen_video_ad".equals(kind) ? new KsFullScreenVideoAd() : scene;
        AdNetworkStandIn.answer(context, "KS", scene.posId, kind, ad, initialized, failCode, delayMs, ecpm, listener);
    }
}
