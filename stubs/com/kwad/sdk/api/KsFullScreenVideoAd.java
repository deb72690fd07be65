// Stand-in for the Kuaishou (KS) SDK's full-screen video ad, which it also serves for
// interstitials and reward videos: not the real SDK. Showing it covers the activity with a view
// naming the ad and calls back play start at once; a click on the view is the click. On the main
// thread, halfway through KsLoadManager.displayMs the video ends (reward for reward videos, play
// end), and at its end the view goes (page dismissed). bidEcpm keeps the price the app reports.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.AdNetworkStandIn;

public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();

        default void onRewardVerify() {
        }
    }

    public final String posId;
    public final String kind;
    public int bidEcpm;
    public FullScreenVideoAdInteractionListener listener;

    public KsFullScreenVideoAd(String posId, String kind) {
        this.posId = posId;
        this.kind = kind;
    }

    /**
     * Only stores the price; in the Kuaishou SDK, setBidEcpm reports it to the network as the
     * winning bid.
     */
    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdNetworkStandIn.play(activity, "KS", posId, kind, KsLoadManager.displayMs,
                listener::onVideoPlayStart, listener::onAdClicked, listener::onRewardVerify,
                listener::onVideoPlayEnd, listener::onPageDismiss);
    }
}
