/*
 * Tracks the post page's second ad shown as an interstitial. A show raises the page's pending
 * count. The first close or error lowers it and finishes the page when decrementPendingCount
 * returns 1 or less.
 */
package lib.core.function.ad.callback;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import app.config.AdMenu;
import app.listener.MenuListener;

/**
 * The post page's second ad as an interstitial: counted while open, and the page closes once
 * nothing it shows is left open.
 */
public class SecondInterstitialListener implements MenuListener {
    public final BaseGeneralPostActivity activity;
    /**
     * Set on the first close, so a later close, or an error after it, neither lowers the count
     * again nor finishes the page twice.
     */
    public boolean closed;

    public SecondInterstitialListener(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdShow(AdMenu ad) {
        BaseGeneralPostActivity.incrementPendingCount(activity);
    }

    @Override
    public void onTitleChanged(AdMenu ad, int position, String title) {
    }

    @Override
    public void onAdClose(AdMenu ad) {
        if (closed) {
            return;
        }
        closed = true;
        // The return value decides the outcome: for example a return of 1 finishes the page, while
        // 2 keeps it open.
        if (BaseGeneralPostActivity.decrementPendingCount(activity) <= 1) {
            activity.finish();
        }
    }

    @Override
    public void onExpand(AdMenu ad) {
    }

    @Override
    public void onCollapse(AdMenu ad) {
    }

    @Override
    public void onAdClick(AdMenu ad) {
    }

    @Override
    public void onAdError(AdMenu ad) {
        // An error is handled as a close, so a failed second ad still lowers the count and can
        // finish the page.
        onAdClose(ad);
    }
}
