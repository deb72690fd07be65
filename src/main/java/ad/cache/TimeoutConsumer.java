package ad.cache;

import io.reactivex.functions.Consumer;

import common.utils.log.Logger;

/**
 * 超时计时器
 */
public class TimeoutConsumer implements Consumer<Long> {

    public final SingleSourceLoader loader;

    public TimeoutConsumer(SingleSourceLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Long tick) throws Exception {
        Logger.log("ad_cache", loader.eventId + ": group:" + loader.request.adGroup + "  sdk:" + loader.request.sdk + "  id:" + loader.request.adId + "超时了");
        // timedOut is set before emitting, so a late onLoaded caches the ad and a late onLoadFail
        // returns without emitting.
        loader.timedOut = true;

        loader.emitOnce(new AdGroupController.TimeoutEvent());
    }
}
