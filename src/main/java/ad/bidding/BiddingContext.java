/*
 * Holds the inputs and shared state of one bidding round: the placements to bid on, a completion
 * counter, the total it must reach, the subscription handle and the callback. BiddingObserver
 * reads and updates these fields as each bid answers.
 */
package ad.bidding;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ad.cache.config.BiddingAdConfig;

/**
 * 竞价上下文
 * 参数和回调
 */
public class BiddingContext {
    public final Context context;
    public final String adPos;
    public final String eventId;
    public final String adType;
    public int total;
    public Callback callback;
    /**
     * Not created by the constructor, yet BiddingObserver increments it for every item, so it and
     * total must be assigned before any bid answers.
     */
    public AtomicInteger completedCount;
    public Disposable disposable;
    public final boolean biddingEnabled;
    public final String label;
    public final List<BiddingAdConfig.PlacementItem> positions;

    public BiddingContext( @NonNull Context context, @NonNull String adPos, String adType, boolean biddingEnabled, String label, String eventId, @NonNull List<BiddingAdConfig.PlacementItem> positions) {
        this.context = context;
        this.adPos = adPos;
        this.eventId = eventId;
        this.adType = adType;
        this.positions = positions;
        this.biddingEnabled = biddingEnabled;
        this.label = label;
    }

    /**
     * BiddingObserver casts the stored callback to AdGroupController.GroupCallback, so only that
     * type may be assigned.
     */
    public interface Callback {
    }
}
