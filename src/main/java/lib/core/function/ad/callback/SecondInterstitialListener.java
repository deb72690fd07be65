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
    public boolean closed;

    public SecondInterstitialListener(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen(AdMenu menuAd) {
        BaseGeneralPostActivity.incrementPendingCount(activity);
    }

    @Override
    public void onTitleChanged(AdMenu menuAd, int position, String title) {
    }

    @Override
    public void onClose(AdMenu menuAd) {
        if (closed) {
            return;
        }
        closed = true;
        if (BaseGeneralPostActivity.decrementPendingCount(activity) <= 1) {
            activity.finish();
        }
    }

    @Override
    public void onExpand(AdMenu menuAd) {
    }

    @Override
    public void onCollapse(AdMenu menuAd) {
    }

    @Override
    public void onSelect(AdMenu menuAd) {
    }

    @Override
    public void onDismiss(AdMenu menuAd) {
        onClose(menuAd);
    }
}
