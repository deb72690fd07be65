// Stand-in for the TT (csj) SDK's express feed ad: not the real SDK. render() answers with a plain
// text view naming the code id; attaching that view is the exposure, a click on it the click and
// a long press the user's "dislike".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import standin.AdNetworkStandIn;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onRenderSuccess(View view);

        void onRenderFail(int code, String message);

        void onAdShow();

        void onAdClicked();
    }

    public interface DislikeInteractionCallback {
        void onSelected(String reason);
    }

    public final String codeId;
    public Context context;
    public int interactionType = 2;
    public ExpressAdInteractionListener listener;
    public DislikeInteractionCallback dislike;

    public TTNativeExpressAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, DislikeInteractionCallback dislike) {
        this.dislike = dislike;
    }

    public void render() {
        if (context == null) {
            listener.onRenderFail(-1, "destroyed");
            return;
        }
        listener.onRenderSuccess(AdNetworkStandIn.adView(context, "TT ad " + codeId, new AdNetworkStandIn.ViewEvents() {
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
