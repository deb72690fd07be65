/*
 * An abstract reward video ad: a TabListener set on it hears its callbacks, and showOn displays it
 * in an activity.
 */
package lib.core.ad.data;

import android.app.Activity;

import app.config.AdTab;
import app.listener.TabListener;

/**
 * A reward video ad; its listener gets the tab callbacks.
 */
public abstract class RewardVideoAd extends AdTab {

    public abstract void setListener(TabListener listener);

    public abstract void showOn(Activity activity);
}
