// Stand-in for the GroMore mediation SDK's express feed ad: not the real SDK. render() answers with
// a plain text view naming the unit id; attaching it is the exposure, a click the click and a long
// press the user's "dislike".
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import standin.AdNetworkStandIn;

public class GMNativeAd {

    public interface NativeAdListener {
        void onRenderSuccess(View view);

        void onAdShow();

        void onAdClicked();
    }

    public interface DislikeCallback {
        void onSelected(String reason);
    }

    public Context context;
    public final String unitId;
    public final GMAdEcpmInfo showEcpm;
    public NativeAdListener listener;
    public DislikeCallback dislike;

    public GMNativeAd(Context context, String unitId, GMAdEcpmInfo showEcpm) {
        this.context = context;
        this.unitId = unitId;
        this.showEcpm = showEcpm;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public boolean isReady() {
        return context != null;
    }

    public void resume() {
        // nothing plays in the stand-in
    }

    public boolean hasDislike() {
        return true;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, DislikeCallback dislike) {
        this.dislike = dislike;
    }

    public void render() {
        listener.onRenderSuccess(AdNetworkStandIn.adView(context, "GroMore ad " + unitId, new AdNetworkStandIn.ViewEvents() {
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

    public void destroy() {
        context = null;
    }
}
