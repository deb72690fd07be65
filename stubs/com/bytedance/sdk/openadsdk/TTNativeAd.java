// Stand-in for the TT (csj) SDK's self-rendered native ad: not the real SDK. Registering a
// container puts a text view naming the code id into it; attaching it is the exposure and a
// click on it the click.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdShow(TTNativeAd ad);

        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);
    }

    public final String codeId;
    public int interactionType = 2;

    public TTNativeAd(String codeId) {
        this.codeId = codeId;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void registerViewForInteraction(ViewGroup container, final AdInteractionListener listener) {
        TextView view = new TextView(container.getContext());
        view.setText("TT native ad " + codeId);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(TTNativeAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, TTNativeAd.this);
            }
        });
        container.addView(view);
    }
}
