/*
 * Stores the related ad in the page's currentAd when it loads; the first ad's close or load
 * failure reads it from there. A failed load leaves currentAd as it was.
 */
package lib.core.function.ad.callback;

import com.talrobex.function.mm.ui.BaseGeneralPostActivity;

import ad.cache.config.AdData;
import app.listener.ValueCallback;

/**
 * Keeps the related ad loaded with the first one as the post page's second ad.
 */
public class PostSecondAdListener implements ValueCallback<AdData> {
    public final BaseGeneralPostActivity activity;

    public PostSecondAdListener(BaseGeneralPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFail(int code, String value) {
    }

    @Override
    public void onLoaded(AdData ad) {
        activity.currentAd = ad;
    }
}
