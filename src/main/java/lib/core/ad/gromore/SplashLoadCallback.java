/*
 * Fills slot[0] with a loaded AdItem splash and counts down the latch, with SlotLoadCallback's
 * behaviour unchanged.
 */
package lib.core.ad.gromore;

import java.util.concurrent.CountDownLatch;

import ad.cache.config.AdItem;

/**
 * Receives a GroMore splash load for a waiting placement load.
 */
public class SplashLoadCallback extends SlotLoadCallback<AdItem> {

    public SplashLoadCallback(AdItem[] slot, CountDownLatch latch) {
        super(slot, latch);
    }
}
