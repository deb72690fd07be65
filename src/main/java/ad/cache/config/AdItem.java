/*
 * Declares the two calls a splash ad needs beyond AdData: a listener for its events and showing
 * into a container view.
 */
package ad.cache.config;

import android.app.Activity;
import android.view.ViewGroup;

import app.listener.ViewListener;

/**
 * A splash ad, shown into a container.
 */
public abstract class AdItem extends AdData {

    public abstract void setListener(ViewListener listener);

    public abstract void show(Activity activity, ViewGroup container);
}
