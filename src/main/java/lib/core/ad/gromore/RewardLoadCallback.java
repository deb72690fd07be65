/*
 * Fills slot[0] with a loaded RewardVideoAd and counts down the latch, with SlotLoadCallback's
 * behaviour unchanged.
 */
package lib.core.ad.gromore;

import java.util.concurrent.CountDownLatch;

import lib.core.ad.data.RewardVideoAd;

/**
 * Receives a GroMore reward video load for a waiting placement load.
 */
public class RewardLoadCallback extends SlotLoadCallback<RewardVideoAd> {

    public RewardLoadCallback(RewardVideoAd[] slot, CountDownLatch latch) {
        super(slot, latch);
    }
}
