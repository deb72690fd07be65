// Stand-in for the TT (csj) SDK's express feed ad: not the real SDK. render() answers with a plain
// text view naming the code id; attaching that view is the exposure, a click on it the click and
// a long press the user's "dislike".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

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
        TextView view = new TextView(context);
        view.setText("TT ad " + codeId);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dislike != null) {
                    dislike.onSelected("not interested");
                }
                return true;
            }
        });
        listener.onRenderSuccess(view);
    }

    public void destroy() {
        context = null;
    }
}
