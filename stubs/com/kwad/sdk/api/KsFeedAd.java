// Stand-in for the Kuaishou (KS) SDK's feed ad: not the real SDK. Its feed view is a plain text
// view naming the position id; attaching it is the exposure, a click the click and a long press
// the user's "dislike".
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdNetworkStandIn;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onDislikeClicked();
    }

    public final String posId;
    public final int ecpm;
    public AdInteractionListener listener;

    public KsFeedAd(String posId, int ecpm) {
        this.posId = posId;
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        return AdNetworkStandIn.adView(context, "KS ad " + posId, new AdNetworkStandIn.ViewEvents() {
            @Override
            public void shown() {
                listener.onAdShow();
            }

            @Override
            public void clicked(View view) {
                listener.onAdClicked();
            }

            @Override
            public void disliked() {
                listener.onDislikeClicked();
            }
        });
    }
}
