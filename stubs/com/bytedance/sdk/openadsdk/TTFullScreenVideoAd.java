// Stand-in for the TT (csj) SDK's full-screen video ad, which it also serves for interstitials and
// reward videos: not the real SDK. Showing it covers the activity with a view naming the ad and
// calls back show at once; a click on the view is the bar click. On the main thread, halfway
// through TTAdNative.displayMs the video ends (reward for reward videos, video complete), and at
// its end the view goes (close).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdNetworkStandIn;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();

        default void onRewardVerify() {
        }
    }

    public final String codeId;
    public final String kind;
    public int interactionType = 2;
    public FullScreenVideoAdInteractionListener listener;

    public TTFullScreenVideoAd(String codeId, String kind) {
        this.codeId = codeId;
        this.kind = kind;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * onSkippedVideo is never called here, since play takes no skip callback; the TT SDK calls it
     * when the user skips the video.
     */
    public void showFullScreenVideoAd(Activity activity) {
        AdNetworkStandIn.play(activity, "TT", codeId, kind, TTAdNative.displayMs,
                listener::onAdShow, listener::onAdVideoBarClick, listener::onRewardVerify,
                listener::onVideoComplete, listener::onAdClose);
    }
}
