/*
 * Fills slot[0] with a loaded small-feed BaseAd and counts down the latch, with SlotLoadCallback's
 * behaviour unchanged.
 */
package lib.core.ad.gromore;

import java.util.concurrent.CountDownLatch;

import ad.cache.config.BaseAd;

/**
 * Receives a GroMore small feed load for a waiting placement load.
 */
public class SmallFeedLoadCallback extends SlotLoadCallback<BaseAd> {

    public SmallFeedLoadCallback(BaseAd[] slot, CountDownLatch latch) {
        super(slot, latch);
    }
}
