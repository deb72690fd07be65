/*
 * Handles the bidding max-wait timer, which AdGroupController.startBidding schedules only for
 * waited requests. It settles early when bids exist. With none, the comparison is left to
 * GroupCallback once every bidding load ends.
 */
package ad.cache;

import io.reactivex.functions.Consumer;

import common.utils.log.Logger;

/**
 * 该类是有关分层ad_loader得一个关于bidding的最大超时时间类
 *
 */
public class BiddingTimeoutConsumer implements Consumer {

    public final AdGroupController loader;

    public BiddingTimeoutConsumer(AdGroupController loader) {
        this.loader = loader;
    }

    /**
     * Marks bidding as timed out. Bidding is settled here only if at least one bidding ad already
     * arrived; otherwise only the flag is set.
     */
    @Override
    public void accept(Object o) throws Exception {
        Logger.log("bidding_log", loader.tag + ": bidding请求的最大等到时间倒计时结束, 已经成功的bidding广告个数：" + loader.biddingAds.size());
        loader.maxWaitReached = true;
        if (loader.biddingAds.size() > 0) {
            loader.finishBidding();
        }
    }

}
