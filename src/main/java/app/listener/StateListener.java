package app.listener;

import app.config.AdState;

/**
 * Every lifecycle callback receives only the AdState, with no extra arguments.
 */
public interface StateListener {

    void onStart(AdState stateAd);

    void onStop(AdState stateAd);

    void onPause(AdState stateAd);

    void onResume(AdState stateAd);

    void onCreate(AdState stateAd);

    void onDestroy(AdState stateAd);
}
