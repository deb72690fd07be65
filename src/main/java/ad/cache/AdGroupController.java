/*
 * Runs one ad request as two races that end in one result. Groups of sources are pushed into a
 * serialized PublishSubject and concatenated, so each group starts only after the previous one
 * completes; selectAd takes each tiered ad and finishGroup ends the tiers. Bidding placements all
 * load at once on the io scheduler and reach compareBids through GroupCallback or
 * BiddingTimeoutConsumer. The controller's monitor guards candidate, finished and the group
 * cursor, and finished makes the requester's callback fire at most once.
 */
package ad.cache;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ad.bidding.BiddingContext;
import ad.bidding.BiddingLoader;
import ad.bidding.BiddingObserver;
import ad.cache.config.AdCacheManager;
import ad.cache.config.AdData;
import ad.cache.config.BiddingAdConfig;
import ad.cache.loader.AdCacheHelper;
import app.listener.ValueCallback;
import app.sdk.ad.config.AdGroupConfig;
import app.sdk.ad.config.AdRequestParams;
import app.sdk.ad.config.AdTypeConfig;
import app.sdk.ad.config.SceneAdTypes;
import common.utils.log.Logger;

/**
 * One ad request: the groups of ad sources load one after another (waterfall) into one
 * LoadObserver, while the position's bidding placements load beside them into one
 * BiddingObserver. The chosen ad, or a failure, goes to the requester's callback once; every other
 * ad that loads is cached.
 */
public class AdGroupController {

    /**
     * Per-source load timeout.
     */
    public static final long SOURCE_TIMEOUT_MS = 3000;

    private final Context context;
    public final String tag;
    public final String eventId;
    public final String adPos;
    private final String adType;
    /**
     * Someone waits for this ad, so bids are compared; false for a background (cache) load.
     */
    public final boolean compareEnabled;
    private final ValueCallback<AdData> callback;

    /**
     * Disposed when the tiers end and when a bid wins.
     */
    public Disposable disposable;
    public final List<AdData> pendingAds = new ArrayList<>();
    public int currentGroupCpm;
    /**
     * cpm of the best cached ad of the type; a group priced at or below it stops the tiers.
     */
    public int cachedCpm = Integer.MIN_VALUE;
    /**
     * Cleared only when a bid wins; after that loadNextGroup queues nothing more.
     */
    public volatile boolean continueLoading = true;
    public boolean merging;
    public final AtomicInteger adsLoaded = new AtomicInteger(0);
    public final AtomicInteger groupsFinished = new AtomicInteger(0);

    public boolean biddingEnabled;
    public int biddingStartCpm;
    public String biddingLabel;
    /**
     * True while a waited request holds its tiered candidate for the bids. compareBids clears it,
     * and selectAd and finishGroup deliver only while it is false.
     */
    public volatile boolean waitingBidding;
    /**
     * Set once a bid has been compared, so later compareBids calls return at once.
     */
    public volatile boolean priceCompared;
    public volatile boolean compareTriggered;
    public volatile boolean maxWaitReached;
    public Disposable waitTimer;
    /**
     * BiddingTimeoutConsumer reads its size without the controller's lock, so a copy-on-write list
     * keeps those reads consistent.
     */
    public final List<AdData> biddingAds = new CopyOnWriteArrayList<>();

    private final List<GroupLoader> groups = new ArrayList<>();
    /**
     * Serialized so that onNext calls from different threads do not interleave; concat subscribes
     * to one queued group at a time, in queue order.
     */
    private final Subject<ObservableSource<Object>> groupQueue = PublishSubject.<ObservableSource<Object>>create().toSerialized();
    /**
     * Index of the next group to queue. It only grows, under the monitor.
     */
    private int nextGroup;
    private boolean tiersDone;
    private boolean finished;
    /**
     * The best tiered ad, held back while bidding is pending.
     */
    private AdData candidate;

    public AdGroupController(Context context, String tag, String eventId, String adPos, String adType,
                             boolean compareEnabled, ValueCallback<AdData> callback) {
        this.context = context;
        this.tag = tag;
        this.eventId = eventId;
        this.adPos = adPos;
        this.adType = adType;
        this.compareEnabled = compareEnabled;
        this.callback = callback;
    }

    public void start() {
        AdCacheManager manager = AdCacheManager.AdCacheManagerHolder.instance;
        AdData cached = AdCacheHelper.Holder.INSTANCE.peek(adType, null);
        if (cached != null) {
            cachedCpm = cached.cpm;
        }
        // gold users, then new users in their time window, then everybody (as getAdLimit)
        AdGroupConfig front = manager.frontAdTypeConfig;
        List<List<AdTypeConfig>> configs;
        SceneAdTypes scene;
        // Gold configs apply only when there is a gold limit config, shouldShowAd is true and the
        // gold map has an entry for the type. New-user configs follow the same pattern with the
        // time window.
        if (manager.showLimitConfig != null && manager.shouldShowAd(adType) && manager.goldAdTypeMap.containsKey(adType)) {
            configs = manager.goldAdTypeMap.get(adType);
            scene = front == null ? null : front.goldConfig;
        } else if (manager.timeLimitConfig != null && manager.isInTimeWindow() && manager.newUserAdTypeMap.containsKey(adType)) {
            configs = manager.newUserAdTypeMap.get(adType);
            scene = front == null ? null : front.newConfig;
        } else {
            configs = manager.adTypeMap.get(adType);
            scene = front == null ? null : front.oldConfig;
        }
        // A type with no configs gets an empty list, so no groups are built and only bidding can
        // supply an ad.
        if (configs == null) {
            configs = new ArrayList<>();
        }
        configs = front == null ? AdGroupConfig.trimToLastSix(configs) : front.filterByScene(scene, adType, configs);
        merging = front != null && front.mergeGroupCount > 0;
        HashSet<Integer> unreportedSdkIds = new HashSet<>();
        for (List<AdTypeConfig> sources : configs) {
            GroupLoader loader = new GroupLoader();
            loader.tag = tag;
            loader.context = context;
            loader.adPos = adPos;
            loader.adType = adType;
            loader.eventId = eventId;
            loader.timeoutMs = SOURCE_TIMEOUT_MS;
            // Group-level caching is on only for background loads.
            loader.cacheEnabled = !compareEnabled;
            // All groups share one set, and it is filled with every source's sdk before any group
            // runs.
            loader.unreportedSdkIds = unreportedSdkIds;
            loader.groupIndex = groups.size();
            loader.sources.addAll(sources);
            for (AdTypeConfig source : sources) {
                unreportedSdkIds.add(source.sdk);
            }
            groups.add(loader);
        }
        tiersDone = groups.isEmpty();
        BiddingAdConfig biddingConfig = manager.biddingConfig;
        BiddingAdConfig.PosBidding bidding = biddingConfig == null || adPos == null ? null : biddingConfig.get(adPos);
        biddingEnabled = bidding != null && !bidding.placements.isEmpty();
        Logger.log("ad_cache", tag + ": " + adType + " groups " + groups.size() + ", cached cpm " + cachedCpm + ", bidding " + biddingEnabled);
        if (biddingEnabled) {
            biddingStartCpm = bidding.startCpm;
            biddingLabel = bidding.label;
            // Only a waited request holds its tiered ad for the bids. A background load delivers
            // its first tiered ad at once.
            waitingBidding = compareEnabled;
        } else if (tiersDone) {
            // With no groups and no bidding, settle finds no candidate and reports onLoadFail(-1,
            // "no ad") right away.
            settle();
            return;
        }
        // The subscription must come before the first onNext. A PublishSubject does not replay, so
        // a group pushed earlier would be lost.
        Observable.concat(groupQueue).subscribe(new LoadObserver(this, groups.size()));
        // Without bidding every group is queued now; with it, LoadObserver lets each next group in.
        int count = biddingEnabled ? 1 : groups.size();
        for (int i = 0; i < count; i++) {
            loadNextGroup();
        }
        // after the first group is in: a bidding that ends first would otherwise skip it
        if (biddingEnabled) {
            startBidding(bidding);
        }
    }

    private void startBidding(BiddingAdConfig.PosBidding bidding) {
        BiddingContext biddingContext = new BiddingContext(context, adPos, adType, true, bidding.label, eventId, bidding.placements);
        biddingContext.total = bidding.placements.size();
        biddingContext.completedCount = new AtomicInteger(0);
        biddingContext.callback = new GroupCallback(this);
        List<BiddingLoader> loaders = new ArrayList<>();
        for (BiddingAdConfig.PlacementItem placement : bidding.placements) {
            AdRequestParams request = new AdRequestParams(context, null);
            request.sdk = placement.sdk;
            request.adId = placement.id;
            request.adType = adType;
            request.eventId = eventId;
            request.adPos = adPos;
            request.placementId = tag;
            request.bidding = true;
            loaders.add(new BiddingLoader(request, adType, adPos, placement, eventId));
        }
        if (compareEnabled) {
            // The max-wait timer is created only when someone waits for the ad.
            waitTimer = Observable.timer(bidding.maxWait, TimeUnit.MILLISECONDS).subscribe(new BiddingTimeoutConsumer(this));
        }
        // All placements load in parallel on the io scheduler, and the end of bidding comes back
        // through the GroupCallback set on biddingContext.
        Observable.mergeArray(loaders.toArray(new BiddingLoader[0]))
                .subscribeOn(Schedulers.io())
                .subscribe(new BiddingObserver(biddingContext, tag));
    }

    /**
     * Lets the next group load after the current one; nothing once loading stopped or the groups
     * ran out.
     */
    public synchronized void loadNextGroup() {
        // Synchronized so that two threads cannot queue the same index.
        if (!continueLoading || tiersDone || nextGroup >= groups.size()) {
            return;
        }
        groupQueue.onNext(groups.get(nextGroup++));
    }

    /**
     * A tiered ad: delivered at once, kept as the candidate while bids are pending, or cached when
     * the request already has its ad or a better candidate.
     */
    public static void selectAd(AdGroupController owner, AdData ad) {
        synchronized (owner) {
            // Ties keep the earlier candidate. With a candidate at cpm 50, a new ad at 50 is
            // cached; one at 60 replaces it and the 50 is cached. Once the result is out, every
            // later ad goes straight to the cache.
            if (owner.finished || (owner.candidate != null && owner.candidate.cpm >= ad.cpm)) {
                owner.cacheAd(ad);
                return;
            }
            if (owner.candidate != null) {
                owner.cacheAd(owner.candidate);
            }
            owner.candidate = ad;
            // A waited request with bids pending keeps the ad as its candidate, and compareBids
            // delivers it later.
            if (!owner.waitingBidding) {
                owner.deliver(ad);
            }
        }
    }

    /**
     * A loser of the in-group comparison.
     */
    public void discardAd(AdData ad) {
        ad.destroy();
    }

    /**
     * End of the tiers: no further group loads, and the result goes out unless bids are still
     * awaited.
     */
    public static void finishGroup(AdGroupController owner) {
        synchronized (owner) {
            if (owner.disposable != null) {
                owner.disposable.dispose();
            }
            owner.tiersDone = true;
            // With bids pending, the result waits for compareBids, which then settles because
            // tiersDone is now true.
            if (!owner.waitingBidding) {
                owner.settle();
            }
        }
    }

    /**
     * Settles the bidding now (trigger price reached, max wait over, or a bid beats the group).
     */
    public void finishBidding() {
        compareBids();
    }

    /**
     * Compares the best bid with the tiered candidate: the pricier one is the request's ad, the
     * other bids and a losing candidate are cached. A winning bid stops the tiers. Without bids the
     * tiers go on.
     */
    public synchronized void compareBids() {
        // Runs at most once with a bid, and never after the result has gone out.
        if (priceCompared || finished) {
            return;
        }
        // Cleared first so that, if the tiers go on, selectAd delivers the next tiered ad
        // directly.
        waitingBidding = false;
        if (waitTimer != null && !waitTimer.isDisposed()) {
            waitTimer.dispose();
        }
        AdData bid = best(biddingAds);
        // With no bid, the result goes out now if there is a candidate or no groups are left.
        // Otherwise the next group is queued.
        if (bid == null) {
            if (candidate != null || tiersDone) {
                settle();
            } else {
                loadNextGroup();
            }
            return;
        }
        priceCompared = true;
        // Strictly higher wins. A bid of 80 against a candidate of 80 keeps the candidate and
        // caches the bid; a bid of 90 caches the 80 candidate instead.
        boolean bidWins = candidate == null || bid.cpm > candidate.cpm;
        for (AdData ad : biddingAds) {
            // Every bid except a winning one is cached.
            if (ad != bid || !bidWins) {
                cacheAd(ad);
            }
        }
        if (bidWins) {
            if (candidate != null) {
                cacheAd(candidate);
            }
            candidate = bid;
            // Stops the tiers: loadNextGroup queues nothing more, and the running group's
            // subscription is disposed.
            continueLoading = false;
            if (disposable != null) {
                disposable.dispose();
            }
            bid.sendWinNotification();
        }
        settle();
    }

    /**
     * Caches an ad that is not the request's result.
     */
    public void cacheAd(AdData ad) {
        synchronized (this) {
            // cachedCpm only grows, so a later group has to beat the best ad cached so far. The
            // insert into the cache uses the helper's own lock.
            cachedCpm = Math.max(cachedCpm, ad.cpm);
        }
        AdCacheHelper.Holder.INSTANCE.cacheAd(eventId, ad, adType);
    }

    private void settle() {
        // Delivers the candidate, or else fails once; finished keeps the callback to a single
        // call.
        if (candidate != null) {
            deliver(candidate);
        } else if (!finished) {
            finished = true;
            Logger.log("ad_cache", tag + ": " + adType + " no ad");
            callback.onLoadFail(-1, "no ad");
        }
    }

    private void deliver(AdData ad) {
        if (finished) {
            return;
        }
        finished = true;
        // The result is stamped with this request's event and position, whichever loader produced
        // it.
        ad.eventId = eventId;
        ad.adPos = adPos;
        Logger.log("ad_cache", tag + ": " + adType + " chosen cpm " + ad.cpm);
        callback.onLoaded(ad);
    }

    private static AdData best(List<AdData> ads) {
        AdData best = null;
        for (AdData ad : ads) {
            // The strict comparison keeps the first of equal prices, in list order.
            if (best == null || ad.cpm > best.cpm) {
                best = ad;
            }
        }
        return best;
    }

    public static class GroupStart {
        public final int cpm;

        public GroupStart(int cpm) {
            this.cpm = cpm;
        }
    }

    public static class FinishEvent {
    }

    /**
     * A source that failed; only counted.
     */
    public static class LoadErrorEvent {
        public LoadErrorEvent(int code, String message) {
        }
    }

    public static class TimeoutEvent {
    }

    /**
     * Hands the end of all bidding loads back to the controller.
     */
    public static class GroupCallback implements BiddingContext.Callback {
        public final AdGroupController controller;

        public GroupCallback(AdGroupController controller) {
            this.controller = controller;
        }

        /**
         * Compares now when no bid came, a bid beats the group being loaded or the groups are
         * done; other bids below the trigger price wait for the max wait (BiddingTimeoutConsumer).
         */
        public void onBiddingFinished() {
            synchronized (controller) {
                AdData bid = best(controller.biddingAds);
                // Runs only for a waited request that has not been compared yet. Example: while a
                // group at cpm 300 loads, a best bid of 350 compares now. A bid of 250 waits for
                // the timer unless the tiers are already done. No bid at all compares now, so the
                // tiers go on.
                if (controller.waitingBidding && (bid == null || bid.cpm > controller.currentGroupCpm || controller.tiersDone)) {
                    controller.compareBids();
                }
            }
        }
    }
}
