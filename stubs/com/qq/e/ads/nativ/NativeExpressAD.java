// Stand-in for the GDT (Tencent) ad SDK's ad service: not the real SDK. It serves ads from memory
// and builds each answer from the code id and ad kind asked for. Tests choose the answer with the
// static switch: failCode (0 fills), delayMs (answer later on another thread), ecpm (the bid).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.TextView;

public class NativeExpressAD {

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
     * Feed kinds answer a NativeExpressADView; "splash" a view to show; other kinds answer the code id.
     */
    public void loadAd(final Context context, final String codeId, final String kind, final LoadListener listener) {
        final int price = ecpm;
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (!initialized || failCode != 0) {
                    listener.onAdFailed(initialized ? failCode : -1, "gdt no ad");
                } else if ("feed".equals(kind) || "small_feed".equals(kind)) {
                    listener.onAdLoaded(new NativeExpressADView(context, codeId), price);
                } else if ("splash".equals(kind)) {
                    listener.onAdLoaded(splashView(context, codeId), price);
                } else {
                    listener.onAdLoaded(codeId, price);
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
        view.setText("GDT splash " + id);
        return view;
    }
}
