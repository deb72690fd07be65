/*
 * Looks up a position's bidding trigger price in the cache manager's bidding config, through one
 * shared instance.
 */
package app.sdk.core.config.price;

import ad.cache.config.AdCacheManager;
import ad.cache.config.BiddingAdConfig;

/**
 * Trigger prices of bidding, read from the position's bidding config.
 */
public class BiddingPriceConfig {

    public static final BiddingPriceConfig INSTANCE = new BiddingPriceConfig();

    /**
     * The cpm from which one bid is compared at once; with no bidding config for the position no
     * bid is, and the comparison waits for the max wait.
     */
    public int getTriggerPrice(String adPos) {
        BiddingAdConfig config = AdCacheManager.AdCacheManagerHolder.instance.biddingConfig;
        BiddingAdConfig.PosBidding posBidding = config == null ? null : config.get(adPos);
        // With no config, or no entry for the position, the result is Integer.MAX_VALUE, which no
        // int cpm exceeds.
        return posBidding == null ? Integer.MAX_VALUE : posBidding.triggerPrice;
    }
}
