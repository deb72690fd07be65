/*
 * Forwards the display lifecycle of an ad to the host bridge held by AdConfigProvider, and skips
 * the bridge while no cache entry is present. Exposures are also counted by AdCacheManager even
 * without an entry. Clicks are logged and passed on. The one piece of state, downloadClicked,
 * links a click to the later close: when it is set before the ad closes, that close runs one
 * repeat-install check.
 */
package ad;

import ad.cache.config.AdCacheManager;
import ad.cache.config.AdData;
import ad.cache.provider.AdConfigProvider;
import app.core.ad.AdCacheEntry;
import common.utils.log.Logger;

/**
 * Reports the life of shown ads to the host bridge: exposures (show stat and the network's cpm
 * tally), clicks, and after a click on a download ad, the install check when the ad closes.
 */
public class AdEventReporter {

    /**
     * Whether the last click was on an app-download ad.
     */
    public volatile boolean downloadClicked;

    public void setDownloadClicked(boolean downloadClicked) {
        this.downloadClicked = downloadClicked;
    }

    public void onAdAttached(AdData ad) {
        Logger.log("ad_log", ad.adType + " attached, sdk: " + ad.sdk);
    }

    public void onAdExposed(AdData ad) {
        AdCacheEntry entry = AdConfigProvider.Holder.INSTANCE.cacheEntry;
        if (entry != null) {
            entry.logShowEvent(ad);
        }
        AdCacheManager.AdCacheManagerHolder.instance.recordShow(ad);
    }

    public void onAdClicked(AdData ad) {
        AdCacheEntry entry = AdConfigProvider.Holder.INSTANCE.cacheEntry;
        if (entry != null) {
            entry.logClickEvent(ad);
            entry.onAdClicked(ad);
        }
    }

    /**
     * A closed ad whose download was clicked starts the host's repeat-install check.
     */
    public void onAdClosed(AdData ad) {
        AdCacheEntry entry = AdConfigProvider.Holder.INSTANCE.cacheEntry;
        if (downloadClicked && entry != null) {
            // The flag is cleared before the check, so a second close does not run it again. With
            // no entry the flag stays set until a later close finds one.
            downloadClicked = false;
            entry.checkRepeatInstall(true);
        }
    }
}
