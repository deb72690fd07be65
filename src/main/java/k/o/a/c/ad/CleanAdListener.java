package k.o.a.c.ad;

import com.wifi.free.business.ad.CleanProcessAdActivity;

import app.config.AdState;
import app.listener.StateListener;

/**
 * Forwards full-screen video ad events to the activity. A click and a show are
 * recorded under the same label.
 */
public class CleanAdListener implements StateListener {

    public final CleanProcessAdActivity activity;

    public CleanAdListener(CleanProcessAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoComplete(AdState ad) {
    }

    @Override
    public void onAdClick(AdState ad) {
        CleanProcessAdActivity.recordAdClick(activity, "full_screen_video_ad", ad);
    }

    @Override
    public void onAdShow(AdState ad) {
        CleanProcessAdActivity.recordAdShow(activity, "full_screen_video_ad", ad);
    }

    @Override
    public void onAdSkip(AdState ad) {
    }

    @Override
    public void onAdClose(AdState ad) {
        // Either onAdClose or onAdError alone closes the ad and ends the flow.
        CleanProcessAdActivity.onAdClosed(activity);
        activity.finishProcess();
    }

    @Override
    public void onAdError(AdState ad) {
        CleanProcessAdActivity.onAdClosed(activity);
        activity.finishProcess();
    }
}
