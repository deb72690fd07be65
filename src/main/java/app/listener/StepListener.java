package app.listener;

import ad.cache.config.BaseAd;

public interface StepListener {

    /**
     * Only this callback carries a position and message alongside the ad.
     */
    void onItemUpdated(BaseAd stepAd, int position, String message);

    void onItemAdded(BaseAd stepAd);

    void onItemRemoved(BaseAd stepAd);

    void onItemSelected(BaseAd stepAd);

    void onItemCleared(BaseAd stepAd);
}
