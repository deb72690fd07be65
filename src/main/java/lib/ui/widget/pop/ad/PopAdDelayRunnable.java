/*
 * Runs after a delay to reveal the pop activity's next button, unless the activity is finishing by
 * then.
 */
package lib.ui.widget.pop.ad;

import android.view.View;

import com.assjgj.clean.R;

/**
 * Offers the next step once the pop has been shown for its display time.
 */
public class PopAdDelayRunnable implements Runnable {
    public final LdsPopAdHelper helper;

    public PopAdDelayRunnable(LdsPopAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // A finishing activity is skipped, so views of a page that is closing are not changed.
        if (!helper.activity.isFinishing()) {
            helper.activity.findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
        }
    }
}
