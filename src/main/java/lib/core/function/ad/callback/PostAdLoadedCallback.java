/*
 * Acts on the first ad's load result. On success it hands the ad to the page's loader to show and
 * arms the page's timeout task. On failure it falls back to the second ad in currentAd, or
 * finishes the page.
 */
package lib.core.function.ad.callback;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import ad.cache.config.AdData;
import app.listener.ValueCallback;
import common.thread.ThreadUtils;

/**
 * Shows the post page's first ad when it loads, and closes the page if it is not on screen within
 * three seconds. Without a first ad the second one shows, or the page closes.
 */
public class PostAdLoadedCallback implements ValueCallback<AdData> {
    public static final long SHOW_TIMEOUT = 3000L;
    public final BaseGeneralPostActivity activity;

    public PostAdLoadedCallback(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFail(int code, String value) {
        if (activity.currentAd != null) {
            BaseGeneralPostActivity.showSecondAd(activity);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onLoaded(AdData ad) {
        activity.adLoader.showAd(ad);
        // The delay is posted on the main handler after showAd is called, so the 3000 ms count
        // from the show request, not from the load.
        ThreadUtils.mainHandler.postDelayed(activity.timeoutTask, SHOW_TIMEOUT);
    }
}
