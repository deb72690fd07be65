/*
 * Reuses the interstitial handling for a second ad shown as a full-screen video. State show, close
 * and error are routed to the inherited show and close; click, skip and completion are ignored.
 */
package lib.core.function.ad.callback;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import app.config.AdState;
import app.listener.StateListener;

/**
 * The post page's second ad as a full-screen video, counted like the interstitial: an error
 * closes it too.
 */
public class SecondVideoListener extends SecondInterstitialListener implements StateListener {

    public SecondVideoListener(BaseGeneralPostActivity activity) {
        super(activity);
    }

    @Override
    public void onAdClick(AdState ad) {
    }

    @Override
    public void onAdShow(AdState ad) {
        // The inherited handlers never read the ad, so null is passed.
        super.onAdShow(null);
    }

    @Override
    public void onAdClose(AdState ad) {
        super.onAdClose(null);
    }

    @Override
    public void onAdSkip(AdState ad) {
    }

    @Override
    public void onVideoComplete(AdState ad) {
    }

    @Override
    public void onAdError(AdState ad) {
        // Goes to the inherited close, so the closed flag also keeps an error after a close from
        // counting twice.
        super.onAdClose(null);
    }
}
