// Stand-in for the TT (csj) SDK's self-rendered native ad: not the real SDK. Registering a
// container puts a text view naming the code id into it; attaching it is the exposure and a
// click on it the click.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import standin.AdNetworkStandIn;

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
        container.addView(AdNetworkStandIn.adView(container.getContext(), "TT native ad " + codeId, new AdNetworkStandIn.ViewEvents() {
            @Override
            public void shown() {
                listener.onAdShow(TTNativeAd.this);
            }

            @Override
            public void clicked(View view) {
                listener.onAdClicked(view, TTNativeAd.this);
            }

            @Override
            public void disliked() {
            }
        }));
    }
}
