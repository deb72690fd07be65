package lib.core.function.ad.callback;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import app.config.AdState;
import app.listener.StateListener;

/**
 * The post page's second ad as a full-screen video: counted while on screen (onStop is the show),
 * and the page closes once nothing it shows is left open (onPause or onDestroy is the close).
 */
public class SecondVideoListener implements StateListener {
    public final BaseGeneralPostActivity activity;
    public boolean closed;

    public SecondVideoListener(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AdState stateAd) {
    }

    @Override
    public void onStop(AdState stateAd) {
        BaseGeneralPostActivity.incrementPendingCount(activity);
    }

    @Override
    public void onPause(AdState stateAd) {
        if (closed) {
            return;
        }
        closed = true;
        if (BaseGeneralPostActivity.decrementPendingCount(activity) <= 1) {
            activity.finish();
        }
    }

    @Override
    public void onResume(AdState stateAd) {
    }

    @Override
    public void onCreate(AdState stateAd) {
    }

    @Override
    public void onDestroy(AdState stateAd) {
        onPause(stateAd);
    }
}
