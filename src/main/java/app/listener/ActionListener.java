package app.listener;

import app.config.AdAction;

public interface ActionListener {

    void onAdShow(AdAction ad);

    void onAdClick(AdAction ad);

    void onAdClose(AdAction ad);

    void onAdViewReady(AdAction ad);

    /**
     * Gestures add a direction code and a type string to the action.
     */
    void onAdError(AdAction ad, int direction, String type);
}
