// Stand-in for the LX SDK's self-rendered feed ad data: not the real SDK. Its texts name the code
// id, it has no image addresses, and its media view is a plain text view. Binding registers the
// given views for clicks and reports the exposure when the bound view is attached; a click on a
// download ad moves its app status on to "downloaded" (8) and tells the download listener.
package com.lx.sdk.open;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LXNativeData {

    public interface NativeActionListener {
        void onExposed();

        void onClicked();
    }

    public interface DownLoadInfoListener {
        void onStatusChanged(int appStatus);
    }

    public final String codeId;
    public final int interactionType;
    public final int materialType;
    public int appStatus;
    public NativeActionListener actionListener;
    public DownLoadInfoListener downloadListener;

    public LXNativeData(String codeId, int interactionType, int materialType) {
        this.codeId = codeId;
        this.interactionType = interactionType;
        this.materialType = materialType;
    }

    public void setNativeActionListener(NativeActionListener listener) {
        actionListener = listener;
    }

    public void setDownLoadInfoListener(DownLoadInfoListener listener) {
        downloadListener = listener;
    }

    public View bindAdToView(ViewGroup container, List<View> clickViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onClicked();
                if (interactionType == 1 && appStatus != 8) {
                    appStatus = 8;
                    downloadListener.onStatusChanged(appStatus);
                }
            }
        };
        for (View v : clickViews) {
            v.setOnClickListener(click);
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                actionListener.onExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return container;
    }

    public String getIconUrl() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public String getTitle() {
        return "LX ad " + codeId;
    }

    public String getDescription() {
        return "LX " + codeId;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getMaterialType() {
        return materialType;
    }

    public View getMediaView(Context context) {
        TextView view = new TextView(context);
        view.setText("LX video " + codeId);
        return view;
    }

    public void onResume() {
        // nothing plays in the stand-in
    }

    public void destroy() {
        // nothing to release in the stand-in
    }
}
