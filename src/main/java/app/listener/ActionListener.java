package app.listener;

import app.config.AdAction;

public interface ActionListener {

    void onAdShow(AdAction ad);

    void onAdClick(AdAction ad);

    void onAdClose(AdAction ad);

    void onAdViewReady(AdAction ad);

    /**
     * Only this callback carries an error code and message alongside the ad.
     */
    void onAdError(AdAction ad, int code, String message);
}
