/*
 * An abstract full-screen video ad: a StateListener is set on it to hear its callbacks, and showOn
 * displays it in an activity.
 */
package lib.core.ad.data;

import android.app.Activity;

import app.config.AdState;
import app.listener.StateListener;

/**
 * A full-screen video ad; its listener gets the state callbacks.
 */
public abstract class FullScreenVideoAd extends AdState {

    public abstract void setListener(StateListener listener);

    public abstract void showOn(Activity activity);
}
