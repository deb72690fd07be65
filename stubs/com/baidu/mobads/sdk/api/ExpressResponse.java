// Stand-in for the Baidu SDK's express feed ad: not the real SDK. render() answers with a plain text
// view naming the code id; attaching it is the exposure, a click the click and a long press the
// user's "dislike". Bidding results are kept in biddingResult.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import standin.AdNetworkStandIn;

public class ExpressResponse {

    public interface ExpressInteractionListener {
        void onRenderSuccess(View view);

        void onAdShow();

        void onAdClicked();
    }

    public interface ExpressDislikeListener {
        void onSelected(String reason);
    }

    public final Context context;
    public final String codeId;
    public final int ecpm;
    public String biddingResult;
    public ExpressInteractionListener listener;
    public ExpressDislikeListener dislike;

    public ExpressResponse(Context context, String codeId, int ecpm) {
        this.context = context;
        this.codeId = codeId;
        this.ecpm = ecpm;
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public boolean isAdAvailable() {
        return biddingResult == null || biddingResult.startsWith("win");
    }

    public void biddingFail(String reason) {
        biddingResult = "fail " + reason;
    }

    public void biddingSuccess(String price) {
        biddingResult = "win " + price;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener dislike) {
        this.dislike = dislike;
    }

    public void render() {
        listener.onRenderSuccess(AdNetworkStandIn.adView(context, "Baidu ad " + codeId, new AdNetworkStandIn.ViewEvents() {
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
                if (dislike != null) {
                    dislike.onSelected("not interested");
                }
            }
        }));
    }
}
