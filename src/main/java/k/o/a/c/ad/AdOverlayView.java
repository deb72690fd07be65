/*
 * attach builds the whole header into parent in one pass. It picks one of four circle hosts by
 * type, centres it at 120dp square, posts two pulse runnables on it 750 ms apart, and makes a tap
 * post a FinishActivityRunnable that holds this provider. Below it, an AlphaHost row of five dots
 * gets one endlessly reversing ValueAnimator whose updates go to AlphaUpdateListener. Every host
 * draws its circles with addCircle, and later circles sit on top of earlier ones.
 */
package k.o.a.c.ad;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.assjgj.clean.R;

import common.utils.CollectionUtils;
import core.adkit.ui.lock.pop.AdViewProvider;

/**
 * The pop page's header: stacked circles of one of four styles with pulses growing beneath them,
 * a row of five fading dots, and a tap that closes the page.
 */
public class AdOverlayView implements AdViewProvider {
    public Activity activity;

    @Override
    public void attach(Activity activity, ViewGroup parent, int type) {
        this.activity = activity;
        // All circle sizes are fractions of this pixel size. At density 2.75 it is 120 × 2.75 +
        // 0.5, giving 330.
        int size = CollectionUtils.dpToPx(activity, 120);
        FrameLayout host;
        Runnable pulse;
        Runnable secondPulse;
        // The style follows the pop type, one of four hosts in turn
        switch (type % 4) {
            case 1:
                OverlayHostTwo two = new OverlayHostTwo(activity, size, R.color.pop_ad_color_green);
                pulse = new PulseOverlayTwoRunnable(two, activity, size);
                secondPulse = new PulseOverlayTwoRunnable(two, activity, size);
                host = two;
                break;
            case 2:
                OverlayHostThree three = new OverlayHostThree(activity, size);
                pulse = new PulseOverlayThreeRunnable(three, activity, size);
                secondPulse = new PulseOverlayThreeRunnable(three, activity, size);
                host = three;
                break;
            case 3:
                OverlayHostFour four = new OverlayHostFour(activity, size);
                pulse = new PulseOverlayFourRunnable(four, activity, size);
                secondPulse = new PulseOverlayFourRunnable(four, activity, size);
                host = four;
                break;
            default:
                OverlayHostOne one = new OverlayHostOne(activity, size);
                pulse = new PulseOverlayRunnable(one, activity, size);
                secondPulse = new PulseOverlayRunnable(one, activity, size);
                host = one;
                break;
        }
        // The host is size by size and centred in parent, and each of its circles is centred
        // within it.
        parent.addView(host, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        // Two pulses half a cycle apart make a ripple
        host.post(pulse);
        host.postDelayed(secondPulse, 750L);
        // Posting defers the finish until after the click dispatch has returned.
        host.setOnClickListener(v -> v.post(new FinishActivityRunnable(this)));

        AlphaHost dots = new AlphaHost(activity);
        parent.addView(dots, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Alpha runs from 0.2 to 1.0 in 750 ms and back in another 750 ms, a 1.5 s cycle, with no
        // end.
        ValueAnimator fade = ValueAnimator.ofFloat(0.2F, 1.0F);
        fade.setDuration(750L);
        fade.setRepeatCount(ValueAnimator.INFINITE);
        fade.setRepeatMode(ValueAnimator.REVERSE);
        fade.addUpdateListener(new AlphaUpdateListener(dots));
        fade.start();
    }

    /**
     * Each circle is a new child view whose oval GradientDrawable is filled with the resolved
     * colour. FrameLayout draws children in the order added, so each call's circle covers the
     * earlier ones.
     */
    public static View addCircle(FrameLayout host, int size, int colorRes) {
        View view = new View(host.getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(host.getContext(), colorRes));
        view.setBackground(circle);
        host.addView(view, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return view;
    }

    public static class OverlayHostOne extends FrameLayout {
        public final View midView;
        public final View baseView;

        public OverlayHostOne(Context context, int size) {
            super(context);
            // At size 330 the blue circle is 330 × 2 / 5 = 132 px and the white one on top 330 / 4
            // = 82 px, by integer division.
            midView = addCircle(this, size * 2 / 5, R.color.pop_ad_color_blue);
            baseView = addCircle(this, size / 4, R.color.white);
        }
    }

    /**
     * Three circles: a ring of the style's colour round a white one round a dot of the colour.
     */
    public static class OverlayHostTwo extends FrameLayout {
        public final View midView;
        public final View baseView;
        public final View upperView;

        public OverlayHostTwo(Context context, int size, int colorRes) {
            super(context);
            // At size 330 the circles are 165, 132 and 82 px. The white middle circle leaves a 16
            // px ring of the colour showing round it.
            midView = addCircle(this, size / 2, colorRes);
            baseView = addCircle(this, size * 2 / 5, R.color.white);
            upperView = addCircle(this, size / 4, colorRes);
        }
    }

    /**
     * Same three circles as OverlayHostTwo, coloured red.
     */
    public static class OverlayHostThree extends OverlayHostTwo {
        public OverlayHostThree(Context context, int size) {
            super(context, size, R.color.pop_ad_color_red);
        }
    }

    public static class OverlayHostFour extends OverlayHostTwo {
        public final View topView;

        public OverlayHostFour(Context context, int size) {
            super(context, size, R.color.pop_ad_color_blue);
            // A fourth, black circle of size / 5 goes on top of the other three: 66 px at size
            // 330.
            topView = addCircle(this, size / 5, R.color.black);
        }
    }

    /**
     * The default LinearLayout orientation is horizontal, so the five dots sit in one row.
     */
    public static class AlphaHost extends LinearLayout {
        public final View layerOne;
        public final View layerTwo;
        public final View layerThree;
        public final View layerFour;
        public final View layerFive;

        public AlphaHost(Context context) {
            super(context);
            layerOne = addDot();
            layerTwo = addDot();
            layerThree = addDot();
            layerFour = addDot();
            layerFive = addDot();
        }

        public View addDot() {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.shape_white_50);
            int size = CollectionUtils.dpToPx(getContext(), 8);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side puts 8dp between neighbouring dots and makes each
            // take 16dp, so the row is about 80dp wide.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
            return dot;
        }
    }
}
