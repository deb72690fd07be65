// Stand-in for the Kuaishou (KS) ad SDK's load manager: not the real SDK. It serves ads from
// memory and builds each answer from the scene and ad kind asked for. Tests choose the answer with
// the static switch: failCode (0 fills), delayMs (answer later on another thread), ecpm (the bid).
package com.kwad.sdk.api;

import android.content.Context;
import android.widget.TextView;

public class KsLoadManager {

    public static int failCode = 0;
    public static long delayMs = 0;
    public static int ecpm = 0;
    public static boolean initialized;

    public interface LoadListener {
        void onAdLoaded(Object ad, int ecpm);

        void onAdFailed(int code, String message);
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Feed kinds answer a KsFeedAd, "full_screen_video_ad" a KsFullScreenVideoAd; other kinds
     * answer the scene.
     */
    public void loadAd(final Context context, final KsScene scene, final String kind, final LoadListener listener) {
        final int price = ecpm;
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (!initialized || failCode != 0) {
                    listener.onAdFailed(initialized ? failCode : -1, "ks no ad");
                } else if ("feed".equals(kind) || "small_feed".equals(kind)) {
                    listener.onAdLoaded(new KsFeedAd(scene.posId, price), price);
                } else if ("full_screen_video_ad".equals(kind)) {
                    listener.onAdLoaded(new KsFullScreenVideoAd(), price);
                } else if ("splash".equals(kind)) {
                    listener.onAdLoaded(splashView(context, scene.posId), price);
                } else {
                    listener.onAdLoaded(scene, price);
                }
            }
        };
        if (delayMs <= 0) {
            answer.run();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException ignored) {
                }
                answer.run();
            }
        }).start();
    }

    /**
     * The splash screen this stand-in shows: a text naming the ad.
     */
    static TextView splashView(Context context, String id) {
        TextView view = new TextView(context);
        view.setText("KS splash " + id);
        return view;
    }
}
