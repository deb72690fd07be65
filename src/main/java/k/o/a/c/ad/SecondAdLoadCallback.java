/*
 * One callback per requested position. onLoaded stores the ad in the manager's loadedAds under
 * adPos, replacing any earlier ad there, and onLoadFail logs and removes the entry.
 */
package k.o.a.c.ad;

import ad.cache.config.AdData;
import app.listener.ValueCallback;
import common.utils.log.Logger;

/**
 * Keeps the loaded post ad in the manager under the page's position until the page shows it.
 */
public class SecondAdLoadCallback implements ValueCallback<AdData> {
    public final GeneralAdManager manager;
    public final String adPos;

    public SecondAdLoadCallback(GeneralAdManager manager, String adPos) {
        this.manager = manager;
        this.adPos = adPos;
    }

    @Override
    public void onLoadFail(int code, String err) {
        Logger.d("ad_cache_process", "second ad load failed " + code + " " + err);
        // A failure also discards an earlier successful ad for the same position, so isAdLoaded
        // turns false.
        manager.loadedAds.remove(adPos);
    }

    @Override
    public void onLoaded(AdData ad) {
        manager.loadedAds.put(adPos, ad);
    }
}
