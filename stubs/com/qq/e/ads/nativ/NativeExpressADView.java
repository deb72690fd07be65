// Stand-in for the GDT (Tencent) SDK's express ad view: not the real SDK. render() puts a text view
// naming the code id into it and tells the listener; attaching is the exposure and a click the
// click. Win and loss notices are kept in winPrice / lossReason.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {

    public interface AdViewListener {
        void onRenderSuccess();

        void onExposure();

        void onClick();
    }

    public final String codeId;
    public AdViewListener listener;
    public int winPrice = -1;
    public int lossReason = -1;

    public NativeExpressADView(Context context, String codeId) {
        super(context);
        this.codeId = codeId;
    }

    public void setAdViewListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void render() {
        TextView view = new TextView(getContext());
        view.setText("GDT ad " + codeId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        addView(view);
        listener.onRenderSuccess();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onExposure();
        }
    }

    /**
     * Only records the price, where the GDT SDK reports the win to the network.
     */
    public void sendWinNotification(int price) {
        winPrice = price;
    }

    /**
     * Keeps only the reason and ignores price and adnId, which the GDT SDK sends on in its loss
     * report.
     */
    public void sendLossNotification(int price, int reason, String adnId) {
        lossReason = reason;
    }

    public void destroy() {
        removeAllViews();
    }
}
