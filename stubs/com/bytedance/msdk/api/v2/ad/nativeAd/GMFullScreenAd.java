// Stand-in for the GroMore mediation SDK's full-screen ad (interstitials, full-screen and reward
// videos): not the real SDK. Showing it covers the activity with a view naming the ad and calls
// back show at once; a click on the view is the click. On the main thread, halfway through
// GMUnifiedNativeAd.displayMs the video ends (reward for reward videos, video complete), and at
// its end the view goes (close). It names the network that served it and its price.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import standin.AdNetworkStandIn;

public class GMFullScreenAd {

    public interface FullScreenListener {
        void onAdShow();

        void onAdClicked();

        void onRewardVerify();

        void onVideoComplete();

        void onAdClose();
    }

    public final String codeId;
    public final String kind;
    public final GMAdEcpmInfo showEcpm;
    public FullScreenListener listener;

    public GMFullScreenAd(String codeId, String kind, GMAdEcpmInfo showEcpm) {
        this.codeId = codeId;
        this.kind = kind;
        this.showEcpm = showEcpm;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        AdNetworkStandIn.play(activity, "GroMore", codeId, kind, GMUnifiedNativeAd.displayMs,
                listener::onAdShow, listener::onAdClicked, listener::onRewardVerify,
                listener::onVideoComplete, listener::onAdClose);
    }
}
