// Stand-in for the TT (csj) ad network SDK's ad service: not the real SDK. It serves ads from
// memory and builds each answer from the code id and ad kind asked for. Tests choose the answer
// with the static switch: failCode (0 fills), delayMs (answer later on another thread).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.widget.TextView;

public class TTAdNative {

    public static int failCode = 0;
    public static long delayMs = 0;
    public static boolean initialized;

    public interface LoadListener {
        void onAdLoaded(Object ad, int ecpm);

        void onAdFailed(int code, String message);
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Feed kinds answer a TTNativeExpressAd, "full_screen_video_ad" a TTFullScreenVideoAd and
     * "stream" a TTNativeAd; "splash" a view to show; other kinds answer the code id.
     */
    public void loadAd(final Context context, final String codeId, final String kind, final LoadListener listener) {
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (!initialized || failCode != 0) {
                    listener.onAdFailed(initialized ? failCode : -1, "tt no ad");
                } else if ("feed".equals(kind) || "small_feed".equals(kind)) {
                    listener.onAdLoaded(new TTNativeExpressAd(context, codeId), 0);
                } else if ("full_screen_video_ad".equals(kind)) {
                    listener.onAdLoaded(new TTFullScreenVideoAd(), 0);
                } else if ("stream".equals(kind)) {
                    listener.onAdLoaded(new TTNativeAd(codeId), 0);
                } else if ("splash".equals(kind)) {
                    listener.onAdLoaded(splashView(context, codeId), 0);
                } else {
                    listener.onAdLoaded(codeId, 0);
                }
            }
        };
        later(delayMs, answer);
    }

    static void later(final long delayMs, final Runnable answer) {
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
        view.setText("TT splash " + id);
        return view;
    }
}
