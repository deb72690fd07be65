package k.o.a.c.ad;

import com.wifi.free.business.ad.CleanProcessAdActivity;

import app.config.AdState;
import app.listener.StateListener;

/**
 * Forwards full-screen video ad events to the activity. onStart records a click and onStop records
 * a show, both under the same label.
 */
public class CleanAdListener implements StateListener {

    public final CleanProcessAdActivity activity;

    public CleanAdListener(CleanProcessAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(AdState ad) {
    }

    @Override
    public void onStart(AdState ad) {
        CleanProcessAdActivity.recordAdClick(activity, "full_screen_video_ad", ad);
    }

    @Override
    public void onStop(AdState ad) {
        CleanProcessAdActivity.recordAdShow(activity, "full_screen_video_ad", ad);
    }

    @Override
    public void onResume(AdState adInfoData) {
    }

    @Override
    public void onPause(AdState ad) {
        // Either onPause or onDestroy alone closes the ad and ends the flow.
        CleanProcessAdActivity.onAdClosed(activity);
        activity.finishProcess();
    }

    @Override
    public void onDestroy(AdState ad) {
        CleanProcessAdActivity.onAdClosed(activity);
        activity.finishProcess();
    }
}
