package k.o.a.c.ad;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.assjgj.clean.R;

/**
 * Adds a pulse circle under the host's mid and base views and loops a grow-and-fade animation on
 * it.
 */
public final class PulseOverlayRunnable implements Runnable {
    public final AdOverlayView.OverlayHostOne container;
    public final Context context;
    public final int size;

    @Override
    public final void run() {
        AdOverlayView.OverlayHostOne host = this.container;
        Context viewContext = this.context;
        int fullSize = this.size;
        ImageView pulseView = new ImageView(viewContext);
        pulseView.setImageResource(R.drawable.shape_white_50);
        pulseView.setAlpha(1.0F);
        pulseView.setScaleX(1.0F);
        pulseView.setScaleY(1.0F);
        // The pulse starts at half the given size. With size 200 it is 100x100 and reaches 200x200
        // at the end of each loop.
        int width = fullSize / 2;
        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(width, width);
        // Gravity 17 is CENTER, and with the 0.5 relative pivots the circle stays centered while
        // it grows.
        params.gravity = 17;
        host.addView(pulseView, params);
        pulseView.bringToFront();
        // Raising these after the pulse keeps the pulse drawn beneath them.
        host.midView.bringToFront();
        host.baseView.bringToFront();
        AnimationSet set = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 2.0F, 1.0F, 2.0F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setRepeatCount(-1);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(-1);
        set.addAnimation(alphaAnimation);
        set.addAnimation(scaleAnimation);
        set.setDuration(1500L);
        set.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 repeats forever, one cycle every 1500 ms.
        set.setRepeatCount(-1);
        set.setAnimationListener(new PulseListenerOne(host, pulseView));
        pulseView.setAnimation(set);
    }

    public PulseOverlayRunnable(AdOverlayView.OverlayHostOne container, Context context, int size) {
        this.container = container;
        this.context = context;
        this.size = size;

    }
}
