/*
 * The removal is posted to the host's queue rather than done inside onAnimationEnd, so the view
 * leaves the hierarchy after the animation's own end callback has returned.
 */
package k.o.a.c.ad;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Takes the pulse circle off its host once its animation ends, so pulses do not pile up. Every
 * overlay style uses it over its own host.
 */
public class PulseListener implements Animation.AnimationListener {
    public final ViewGroup host;
    public final ImageView pulseView;

    public PulseListener(ViewGroup host, ImageView pulseView) {
        this.host = host;
        this.pulseView = pulseView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The posted task runs on the main thread. Removing a view that is no longer a child does
        // nothing.
        host.post(() -> host.removeView(pulseView));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
