package app.listener;

import app.config.AdAction;

public interface ActionListener {

    void onPress(AdAction actionAd);

    void onRelease(AdAction actionAd);

    void onLongPress(AdAction actionAd);

    void onDrag(AdAction actionAd);

    /**
     * Gestures add a direction code and a type string to the action.
     */
    void onGesture(AdAction actionAd, int direction, String type);
}
