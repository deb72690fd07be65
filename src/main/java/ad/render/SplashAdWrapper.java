/*
 * Holds the splash view a network's SDK built. On show it attaches that view to the caller's
 * container, counts the show for this ad type and reports the exposure before telling the
 * listener. A tap on the view is reported as a click and then as a close, first to the event
 * reporter and then to the listener.
 */
package ad.render;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ad.cache.config.AdCacheManager;
import ad.cache.config.AdItem;
import ad.cache.provider.AdConfigProvider;
import app.listener.ViewListener;

/**
 * A splash ad of any network over the screen its SDK made. show() puts that screen into the
 * container; the listener, where one is set, hears the show (with the view), a click,
 * the close (a click leaves the splash) and onAdError (nothing to show).
 */
public class SplashAdWrapper extends AdItem {

    public final View splashView;
    public ViewListener listener;

    public SplashAdWrapper(View splashView) {
        this.splashView = splashView;
    }

    @Override
    public void setListener(ViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        // The view is added first, so the listener's onAdShow receives a view that is already in
        // the container.
        container.addView(splashView);
        AdCacheManager.AdCacheManagerHolder.instance.increaseShowCount(adType);
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdExposed(this);
        if (listener != null) {
            listener.onAdShow(this, splashView);
        }
        // The click handler is set only once show runs. A tap ends the splash, so the close always
        // follows the click.
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClicked(SplashAdWrapper.this);
                if (listener != null) {
                    listener.onAdClick(SplashAdWrapper.this);
                }
                AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClosed(SplashAdWrapper.this);
                if (listener != null) {
                    listener.onAdClose(SplashAdWrapper.this);
                }
            }
        });
    }
}
