/*
 * Fills slot[0] with a loaded feed BaseAd and counts down the latch, with SlotLoadCallback's
 * behaviour unchanged.
 */
package lib.core.ad.gromore;

import java.util.concurrent.CountDownLatch;

import ad.cache.config.BaseAd;

/**
 * Receives a GroMore feed load for a waiting placement load.
 */
public class FeedLoadCallback extends SlotLoadCallback<BaseAd> {

    public FeedLoadCallback(BaseAd[] slot, CountDownLatch latch) {
        super(slot, latch);
    }
}
