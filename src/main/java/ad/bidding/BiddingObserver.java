/*
 * Consumes the answers of one bidding round and drives the group controller's price comparison.
 * Each AdData is cached directly when comparison is off or already done, or else added to the
 * controller's bidding list, where it starts comparison at once if its cpm reaches the trigger
 * price for the ad position. Every item, success or failure, advances completedCount, and reaching
 * context.total calls onBiddingFinished; onError finishes the round without counting.
 */
package ad.bidding;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import common.utils.log.Logger;
import ad.cache.AdGroupController;
import ad.cache.config.AdData;
import app.sdk.core.config.price.BiddingPriceConfig;

/**
 * 竞价观察者
 */
public class BiddingObserver implements Observer<Object> {

    public final BiddingContext context;
    public final String tag;

    public BiddingObserver(BiddingContext context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept on the shared context so the round's subscription can be reached from outside this
        // observer.
        context.disposable = d;
    }

    @Override
    public void onNext(Object o) {

        if (o instanceof AdData) {
            // With no callback, a successful ad is dropped but still counted below.
            if (context.callback != null) {
                AdData data = (AdData) o;
                AdGroupController controller = ((AdGroupController.GroupCallback) context.callback).controller;
                Logger.log("bidding_log", controller.eventId + ": bidding 广告成功一个，sdk: " + data.sdkName
                        + " ,cpm：" + data.cpm + ", 比过价了吗？" + controller.priceCompared + ", " + controller.adPos);
                // Comparison disabled means a background load, so the ad goes straight to the
                // cache.
                if (!controller.compareEnabled) {
                    Logger.log("bidding_log", controller.eventId
                            + ": bidding 广告成功一个，但是后台加载，不需要比价,直接缓存, " + controller.adPos);
                    controller.cacheAd(data);
                } else if (controller.priceCompared) {
                    Logger.log("bidding_log", controller.eventId
                            + ": bidding广告获取成功，但是已经比过价了，直接缓存广告, " + controller.adPos);
                    // The ad arrived after comparison finished, so it is marked lost before being
                    // cached.
                    data.sendLossNotification(10086);
                    controller.cacheAd(data);
                } else {
                    controller.biddingAds.add(data);
                    // 价格达到触发价时立即比价,否则等最大等待时间
                    if (data.cpm >= BiddingPriceConfig.INSTANCE.getTriggerPrice(controller.adPos)) {
                        Logger.log("bidding_log", controller.eventId
                                + ": bidding广告获取成功，并且当前价格已经达到了比价的触发价格，直接触发比价逻辑");
                        controller.compareTriggered = true;
                        // The wait timer is disposed before comparing at once, so the immediate
                        // comparison does not leave that timer running.
                        Disposable disposable = controller.waitTimer;
                        if (disposable != null && !disposable.isDisposed()) {
                            controller.waitTimer.dispose();
                        }
                        controller.compareBids();
                    } else {
                        Logger.log("bidding_log", controller.eventId
                                + ": bidding广告获取成功，到达最大等待时间了吗？" + controller.maxWaitReached);
                        // A bid below the trigger price compares only when the maximum wait has
                        // already been reached; otherwise it waits in biddingAds.
                        if (controller.maxWaitReached) {
                            controller.compareTriggered = true;
                            controller.compareBids();
                        }
                    }
                }
            }
        }

        // Counted for every item, so failures and errors sent as items also move the round toward
        // completion.
        int completed = context.completedCount.incrementAndGet();
        Logger.log("bidding_log", tag + " bidding已完成任务数：" + completed);
        // Uses >= so the finish still fires if the count passes total.
        if (completed >= context.total) {

            if (context.callback != null) {
                ((AdGroupController.GroupCallback) context.callback).onBiddingFinished();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error ends the round at once, whatever the count.
        if (context.callback != null) {
            ((AdGroupController.GroupCallback) context.callback).onBiddingFinished();
        }

    }

    @Override
    public void onComplete() {

    }
}
