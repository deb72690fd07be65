/*
 * A blocking loader passes a one-element array and a latch, starts the load with this callback,
 * and waits on the latch. Afterwards slot[0] holds the ad, or null if the load failed.
 */
package lib.core.ad.gromore;

import java.util.concurrent.CountDownLatch;

import ad.cache.config.AdData;
import app.listener.ValueCallback;

/**
 * Puts a blocking load's ad into slot[0] (it stays null on failure) and releases the waiting
 * thread on every outcome.
 */
public class SlotLoadCallback<T extends AdData> implements ValueCallback<T> {

    public final T[] slot;
    public final CountDownLatch latch;

    public SlotLoadCallback(T[] slot, CountDownLatch latch) {
        this.slot = slot;
        this.latch = latch;
    }

    @Override
    public void onLoadFail(int code, String value) {
        // The failure code and message are dropped; the waiter only sees that slot[0] is still
        // null.
        latch.countDown();
    }

    @Override
    public void onLoaded(T item) {
        // The ad is stored before countDown, so the thread waiting on the latch sees it once await
        // returns.
        slot[0] = item;
        latch.countDown();
    }
}
