package app.listener;

import app.config.AdState;

/**
 * Every callback receives only the AdState, with no extra arguments.
 */
public interface StateListener {

    void onAdClick(AdState ad);

    void onAdShow(AdState ad);

    void onAdClose(AdState ad);

    void onAdSkip(AdState ad);

    void onVideoComplete(AdState ad);

    void onAdError(AdState ad);
}
