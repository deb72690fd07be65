// Stand-in for the GroMore mediation SDK's ad service: not the real SDK. It serves ads from memory
// and builds each answer from the unit id and ad kind asked for. Tests choose the answer with the
// static switch: failCode (0 fills), delayMs (answer later on another thread), platformName (the
// ad network named as the source) and ecpm (its price).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public class GMUnifiedNativeAd {

    public static int failCode = 0;
    public static long delayMs = 0;
    public static String platformName = "pangle";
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
     * Feed kinds answer a GMNativeAd; "splash" a view to show; other kinds answer the ad's price info.
     */
    public void loadAd(final Context context, final String unitId, final String kind, final LoadListener listener) {
        final GMAdEcpmInfo info = new GMAdEcpmInfo(platformName, unitId + "-" + platformName, String.valueOf(ecpm));
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (!initialized || failCode != 0) {
                    listener.onAdFailed(initialized ? failCode : -1, "gromore no ad");
                } else if ("feed".equals(kind) || "small_feed".equals(kind)) {
                    listener.onAdLoaded(new GMNativeAd(context, unitId, info), ecpm);
                } else if ("splash".equals(kind)) {
                    listener.onAdLoaded(splashView(context, unitId), ecpm);
                } else {
                    listener.onAdLoaded(info, ecpm);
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
        view.setText("GroMore splash " + id);
        return view;
    }
}
