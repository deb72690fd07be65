package lib.core.function.ad.callback;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import app.config.AdState;
import app.listener.StateListener;

/**
 * The post page's second ad as a full-screen video, counted like the interstitial: onStop is the
 * show, onPause or onDestroy the close.
 */
public class SecondVideoListener extends SecondInterstitialListener implements StateListener {

    public SecondVideoListener(BaseGeneralPostActivity activity) {
        super(activity);
    }

    @Override
    public void onStart(AdState stateAd) {
    }

    @Override
    public void onStop(AdState stateAd) {
        onOpen(null);
    }

    @Override
    public void onPause(AdState stateAd) {
        onClose(null);
    }

    @Override
    public void onResume(AdState stateAd) {
    }

    @Override
    public void onCreate(AdState stateAd) {
    }

    @Override
    public void onDestroy(AdState stateAd) {
        onClose(null);
    }
}
