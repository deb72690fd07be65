/*
 * On every animation frame, copies the animator's current value onto the alpha of the five layer
 * views of an AdOverlayView.AlphaHost, so they fade together. The animator must produce Float
 * values, or the cast throws ClassCastException.
 */
package k.o.a.c.ad;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AdOverlayView.AlphaHost host;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        AdOverlayView.AlphaHost alphaHost = this.host;
        float alpha = (Float) animator.getAnimatedValue();
        alphaHost.layerOne.setAlpha(alpha);
        alphaHost.layerTwo.setAlpha(alpha);
        alphaHost.layerThree.setAlpha(alpha);
        alphaHost.layerFour.setAlpha(alpha);
        alphaHost.layerFive.setAlpha(alpha);
    }

    public AlphaUpdateListener(AdOverlayView.AlphaHost host) {
        super();
        this.host = host;

    }
}
