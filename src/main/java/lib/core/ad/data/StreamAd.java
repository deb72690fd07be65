/*
 * An abstract stream ad: an ActionListener set on it hears its callbacks, and show displays it in
 * the given activity.
 */
package lib.core.ad.data;

import android.app.Activity;

import app.config.AdAction;
import app.listener.ActionListener;

/**
 * A stream ad; its listener gets the action callbacks.
 */
public abstract class StreamAd extends AdAction {

    public abstract void setListener(ActionListener listener);

    public abstract void show(Activity activity);
}
