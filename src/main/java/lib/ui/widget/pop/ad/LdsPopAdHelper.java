/*
 * Provides the pop page's ad handler, which AppModules creates, and a family of animation layouts.
 * Every layout inflates the same layout_pop_anim into itself and keeps its progress and done
 * views. next() hides the progress view and shows the done view. The subclasses add no behaviour,
 * so each pop type gets its own class over the shared layout.
 */
package lib.ui.widget.pop.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.assjgj.clean.R;
import com.talrobex.function.mm.ui.BaseGeneralPopLdsAdActivity;

import lib.core.function.ad.callback.PopAdHandler;

/**
 * The pop page's ad view controller and its animation layouts: each shows a scan in progress
 * until next() switches it to the result.
 */
public class LdsPopAdHelper implements PopAdHandler {
    /**
     * The pop activity this helper belongs to. PopAdDelayRunnable reads it, so it must be set
     * before that runnable runs.
     */
    public BaseGeneralPopLdsAdActivity activity;

    public static class AnimLayout extends FrameLayout {
        public final View progress;
        public final View done;

        public AnimLayout(Context context) {
            super(context);
            // With attachToRoot true, the inflated views become children of this layout, so the
            // findViewById calls below find them.
            LayoutInflater.from(context).inflate(R.layout.layout_pop_anim, this, true);
            progress = findViewById(R.id.anim_progress);
            done = findViewById(R.id.anim_done);
        }

        /**
         * GONE rather than INVISIBLE, so the progress view gives up its space to the done view.
         * Calling next again leaves the same state.
         */
        public void next() {
            progress.setVisibility(View.GONE);
            done.setVisibility(View.VISIBLE);
        }
    }

    public static class CleanAnimLayout extends AnimLayout {
        public CleanAnimLayout(Context context) {
            super(context);
        }
    }

    public static class BoostAnimLayout extends AnimLayout {
        public BoostAnimLayout(Context context) {
            super(context);
        }
    }

    public static class CoolingAnimLayout extends AnimLayout {
        public CoolingAnimLayout(Context context) {
            super(context);
        }
    }

    public static class WifiAnimLayout extends AnimLayout {
        public WifiAnimLayout(Context context) {
            super(context);
        }
    }

    public static class PowerLowAnimLayout extends AnimLayout {
        public PowerLowAnimLayout(Context context) {
            super(context);
        }
    }

    public static class PowerFullAnimLayout extends AnimLayout {
        public PowerFullAnimLayout(Context context) {
            super(context);
        }
    }

    public static class PowerInAnimLayout extends AnimLayout {
        public PowerInAnimLayout(Context context) {
            super(context);
        }
    }

    public static class PowerOutAnimLayout extends AnimLayout {
        public PowerOutAnimLayout(Context context) {
            super(context);
        }
    }

    public static class VirusKillAnimLayout extends AnimLayout {
        public VirusKillAnimLayout(Context context) {
            super(context);
        }
    }
}
