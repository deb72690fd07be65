// Stand-in for the Kuaishou (KS) SDK's full-screen video ad: not the real SDK. Showing it plays the
// whole video at once: start, end, page dismissed. bidEcpm keeps the price the app reports.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public int bidEcpm;
    public FullScreenVideoAdInteractionListener listener;

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onPageDismiss();
    }
}
