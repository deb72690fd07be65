package ad.cache;

import androidx.annotation.NonNull;

import ad.cache.config.AdData;
import common.utils.log.Logger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;

/**
 * Drives tiered group loading from three kinds of events: a group start, a loaded ad (AdData) and
 * a group finish. Errors and completion are ignored.
 */
public class LoadObserver implements Observer<Object> {

    public final int groupSize;
    public final AdGroupController owner;

    public LoadObserver(AdGroupController owner, int groupSize) {
        this.owner = owner;
        this.groupSize = groupSize;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // The subscription is kept on the owner so the owner holds the handle for this load.
        owner.disposable = d;
    }

    @Override
    public void onNext(@NonNull Object o) {
        if (o instanceof AdGroupController.GroupStart) {
            // 新组开始加载
            Logger.log("ad_cache", owner.tag + ": 开始加载一个新的组, 合并过组吗？" + owner.merging);
            // Pending ads belong to one group only, so the in-group price comparison never mixes
            // ads from different groups.
            owner.pendingAds.clear();
            owner.currentGroupCpm = ((AdGroupController.GroupStart) o).cpm;
            // a cached ad already priced at or above this group stops the tiered loading.
            if (owner.cachedCpm >= owner.currentGroupCpm) {
                Logger.log("bidding_log", owner.tag + ": 当前正在加载组的价格： " + owner.currentGroupCpm + "已经小于已存在缓存的价格" + owner.cachedCpm + ", 停止分层广告");
                owner.continueLoading = false;
            }
            // Without bidding, a group start only records the cpm and the stop flag. The next
            // group is not loaded from here.
            if(!owner.biddingEnabled){
                return;
            }
            Logger.log("bidding_log", owner.tag + ": 当前正在加载组的cpm： " + owner.currentGroupCpm + " ,bidding广告的启动cpm：" + owner.biddingStartCpm + ", "+owner.biddingLabel);
            if (owner.waitingBidding) {
                // a bidding ad priced above this group ends the tiered loading.
                for (AdData d : owner.biddingAds) {
                    if (d.cpm > owner.currentGroupCpm) {
                        // stop loading groups and settle the bidding ads.
                        owner.continueLoading = false;
                        owner.finishBidding();
                        return;
                    }
                }
            }
            // while waiting for bidding, groups priced above the bidding start cpm are not loaded.
            if ((!owner.waitingBidding || owner.currentGroupCpm <= owner.biddingStartCpm)) {
                owner.loadNextGroup();
            }

        } else if (o instanceof AdData) {
            // 成功加载了一个广告
            Logger.log("ad_cache", owner.tag + ": 加载成功了一个广告，合并过组吗？" + owner.merging + ", 比过价了吗？" + owner.priceCompared);
            // Counted before the merge check, so the non-merging finish path sees ads from every
            // group so far.
            owner.adsLoaded.incrementAndGet();
            if (owner.merging && !owner.priceCompared) {
                // merging, just add it to the pending list, and wait for
                // the group loading to finish.
                owner.pendingAds.add((AdData) o);
            } else {
                // not merging, or prices were already compared,
                // just select it directly.
                AdGroupController.selectAd(owner, (AdData) o);
            }
        } else if (o instanceof AdGroupController.FinishEvent) {
            if (!owner.continueLoading) {
                Logger.log("ad_cache", owner.tag + ": 不需要继续加载下一组");
                AdGroupController.finishGroup(owner);
                return;
            }
            // Counted only while loading continues. The count is compared with groupSize to detect
            // the last group.
            int finished = owner.groupsFinished.incrementAndGet();
            Logger.log("ad_cache", owner.tag + ": 一个组加载完成, 合并过组吗？" + owner.merging);
            if (owner.merging) {
                // compare the bids from the same group, and choose the highest
                // one as our candidate.
                Logger.log("ad_cache", owner.tag + ": 当前组内加载成功的广告个数： " + owner.pendingAds.size());
                if (owner.pendingAds.size() > 0) {
                    // we got some ads during this group.
                    if (owner.pendingAds.size() == 1) {
                        // just choose this one.
                        AdGroupController.selectAd(owner, owner.pendingAds.get(0));
                    } else {
                        // Sorts by price, highest first. For example, prices 30, 50, 40 become 50,
                        // 40, 30: 50 is selected, and 40 and 30 are discarded.
                        Collections.sort(owner.pendingAds, new Comparator<AdData>() {
                            @Override
                            public int compare(AdData o1, AdData o2) {
                                return o2.cpm - o1.cpm;
                            }
                        });
                        // choose the highest bid.
                        AdData highest = owner.pendingAds.remove(0);
                        Logger.log("ad_cache", owner.tag + ": 组内比价胜出cpm为：" + highest.cpm);
                        AdGroupController.selectAd(owner, highest);
                        // remove the loser...
                        for (AdData l : owner.pendingAds) {
                            owner.discardAd(l);
                        }
                    }
                    AdGroupController.finishGroup(owner);
                    return;
                } else {
                    // got no ads from this group.
                    if (finished == groupSize) {
                        Logger.log("ad_cache", owner.tag + ": 这次全部完成了,但没加载出来广告");
                        // this request is finished.
                        AdGroupController.finishGroup(owner);
                        return;
                    }
                }
                // wait for next group.
                Logger.log("ad_cache", owner.tag + ": 需要继续加载下一组");
                // Returns without finishing, so the request stays open for the next group's
                // events.
                return;
            }
            // no need to merge groups.
            if (owner.adsLoaded.get() > 0) {
                // we got some ads, don't continue loading.
                Logger.log("ad_cache", owner.tag + ": 不再继续加载下一组");
                AdGroupController.finishGroup(owner);
                return;
            }
            // Any earlier group with no ads falls through and waits for the next group.
            if (finished == groupSize) {
                Logger.log("ad_cache", owner.tag + ": 这次全部完成了,但没加载出来广告");
                // got nothing at last.
                AdGroupController.finishGroup(owner);
                return;
            }
            Logger.log("ad_cache", owner.tag + ": 需要继续加载下一组");
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
