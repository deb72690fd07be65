// Stand-in for the LX SDK's full-screen ad (interstitials, full-screen and reward videos): not the
// real SDK. Showing it covers the activity with a view naming the ad and calls back show at once;
// a click on the view is the click. On the main thread, halfway through LXNative.displayMs the
// video ends (reward for reward videos, video complete), and at its end the view goes (close).
package com.lx.sdk.open;

import android.app.Activity;

import standin.AdNetworkStandIn;

public class LXFullScreenAd {

    public interface FullScreenListener {
        void onAdShow();

        void onAdClicked();

        void onRewardVerify();

        void onVideoComplete();

        void onAdClose();
    }

    public final String codeId;
    public final String kind;
    public FullScreenListener listener;

    public LXFullScreenAd(String codeId, String kind) {
        this.codeId = codeId;
        this.kind = kind;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        AdNetworkStandIn.play(activity, "LX", codeId, kind, LXNative.displayMs,
                listener::onAdShow, listener::onAdClicked, listener::onRewardVerify,
                listener::onVideoComplete, listener::onAdClose);
    }
}
