/*
 * Adds one pulsing ring to an OverlayHostTwo. A white circle half the given size is centered in
 * the host and pushed beneath midView, baseView and upperView. It then gets an endless 1500 ms
 * animation that fades it out while doubling its size. All work here touches views, so run() must
 * execute on the UI thread.
 */
package k.o.a.c.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.assjgj.clean.R;

public final class PulseOverlayTwoRunnable implements Runnable {
    public final AdOverlayView.OverlayHostTwo container;
    public final Context context;
    public final int size;

    @Override
    public final void run() {
        AdOverlayView.OverlayHostTwo host = this.container;
        ImageView pulseView = new ImageView(context);
        pulseView.setImageResource(R.drawable.shape_white_50);
        pulseView.setAlpha(1.0F);
        pulseView.setScaleX(1.0F);
        pulseView.setScaleY(1.0F);
        // Half of size, so that the 2x scale ends at the full size: a size of 200 gives a 100 px
        // circle that grows to 200 px.
        int width = size / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        // With the 0.5 pivots the circle grows in place.
        params.gravity = Gravity.CENTER;
        host.addView(pulseView, params);
        // The pulse is raised before the three named views, so upperView ends on top and the pulse
        // sits beneath all three.
        pulseView.bringToFront();
        host.midView.bringToFront();
        host.baseView.bringToFront();
        host.upperView.bringToFront();
        AnimationSet set = new AnimationSet(false);
        // Alpha falls from 1 to 0 linearly, reaching 0.5 halfway through each cycle, while the
        // scale grows from 1 to 2 about the view's center.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setDuration(1500L);
        set.setInterpolator(new LinearInterpolator());
        // One 1500 ms cycle each time.
        set.setRepeatCount(Animation.INFINITE);
        set.setAnimationListener(new PulseListener(host, pulseView));
        pulseView.setAnimation(set);
    }

    public PulseOverlayTwoRunnable(AdOverlayView.OverlayHostTwo container, Context context, int size) {
        super();
        this.container = container;
        this.context = context;
        this.size = size;

    }
}
