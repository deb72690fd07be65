package k.o.a.c.ad;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Takes the pulse circle off its host once its animation ends, so pulses do not pile up.
 */
public final class PulseListenerThree implements Animation.AnimationListener {
    public final AdOverlayView.OverlayHostThree host;
    public final ImageView pulseView;

    public PulseListenerThree(AdOverlayView.OverlayHostThree host, ImageView pulseView) {
        this.host = host;
        this.pulseView = pulseView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.post(() -> host.removeView(pulseView));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
