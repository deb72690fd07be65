/*
 * An abstract interstitial ad: a MenuListener set on it hears its callbacks, and show displays it
 * in the given activity.
 */
package lib.core.ad.data;

import android.app.Activity;

import app.config.AdMenu;
import app.listener.MenuListener;

/**
 * An interstitial ad; its listener gets the menu callbacks (open, close, dismiss...).
 */
public abstract class InterstitialAd extends AdMenu {

    public abstract void setListener(MenuListener listener);

    public abstract void show(Activity activity);
}
