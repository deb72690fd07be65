/*
 * Loads one ad from one source under a timeout and emits at most one outcome, an ad, a
 * LoadErrorEvent or a TimeoutEvent, followed by completion. subscribe starts the SDK load and then
 * starts a timer whose TimeoutConsumer sets timedOut and emits a TimeoutEvent. emitOnce guarded by
 * finished lets only the first outcome through. An ad that loads after the timeout is cached
 * through AdCacheHelper instead of emitted, and a failure after the timeout is reported but not
 * emitted.
 */
package ad.cache;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import common.utils.log.Logger;
import ad.cache.provider.AdConfigProvider;
import ad.cache.loader.AdCacheHelper;
import ad.cache.config.AdData;
import app.listener.ValueCallback;
import ad.render.AdLoaderFactory;
import app.sdk.ad.config.AdRequestParams;
import app.sdk.ad.config.AdTypeConfig;
import app.sdk.core.util.AdTypeNames;

/**
 * 单个广告源加载,一个组有很多广告源,一个广告源只能加载一个广告
 */
public class SingleSourceLoader implements ObservableOnSubscribe<Object>, ValueCallback {


    // 保存竞价请求参数选项
    public final AdRequestParams request;
    public final AdTypeConfig source;// 广告源配置
    public final String eventId;// 事件 id
    /**
     * Null until the load call returns, so a callback that runs during the load call finds no
     * timer to dispose; emitOnce then ignores the later timeout.
     */
    public Disposable timer;//超时观察者对象
    public final String adType;// 广告类型
    public final long timeoutMs;// 超时时间
    public ObservableEmitter<Object> emitter;
    /**
     * Volatile because the timer sets it on a computation thread while SDK callbacks read it on
     * their own threads.
     */
    public volatile boolean timedOut = false;
    /**
     * Set by the first emitOnce; every later call returns without emitting.
     */
    public volatile boolean finished = false;


    public SingleSourceLoader(AdRequestParams request, AdTypeConfig source, long timeoutMs, String eventId) {
        this.request = request;
        this.adType = request.adType;
        this.source = source;
        this.eventId = eventId;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        this.emitter = emitter;
        Logger.log("ad_cache", eventId + ": " + adType + " 开始请求广告 group:" + source.getAdGroup() + " sdk:" + request.sdk + " id:" + request.adId);

        switch (adType) {
            case "splash"://开屏

                AdConfigProvider.Holder.INSTANCE.prepareSdk(request.sdk);
                new AdLoaderFactory().create(request.sdk).loadSplash(request, this);
                break;
            case "small_feed":
            case "feed"://信息流

                AdConfigProvider.Holder.INSTANCE.prepareSdk(request.sdk);
                new AdLoaderFactory().create(request.sdk).loadFeed(request, this);
                break;
            case "stream":

                AdConfigProvider.Holder.INSTANCE.prepareSdk(request.sdk);
                new AdLoaderFactory().create(request.sdk).loadStream(request, this);
                break;
            case "full_screen_interstitial"://插屏
            case "interstitial"://原生插屏

                AdConfigProvider.Holder.INSTANCE.prepareSdk(request.sdk);
                new AdLoaderFactory().create(request.sdk).loadInterstitial(request, this);
                break;
            case "full_screen_video_ad"://全屏

                AdConfigProvider.Holder.INSTANCE.prepareSdk(request.sdk);
                new AdLoaderFactory().create(request.sdk).loadFullScreenVideo(request, this);
                break;
            case "reward_video"://激励视频

                AdConfigProvider.Holder.INSTANCE.prepareSdk(request.sdk);
                new AdLoaderFactory().create(request.sdk).loadRewardVideo(request, this);
                break;
            default:
                // Going through onLoadFail means an unknown type is reported and emitted as a
                // LoadErrorEvent like any other failure.
                onLoadFail(-1, "unknow ad type: " + adType);
                break;
        }

        // Started after the load call, so it runs even when the load has already answered;
        // emitOnce keeps the late timeout from emitting a second item.
        timer = Observable.timer(timeoutMs, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .doOnNext(new TimeoutConsumer(this))
                .subscribe();
    }

    @Override
    public void onLoadFail(int code, String message) {
        Logger.log("ad_cache", eventId + ": group:" + source.getAdGroup() + " sdk:" + source.sdk + " id:" + source.getId() +
                "加载失败了, 超时了吗？" + timedOut);
        // Failures with these three codes are not reported, but are still emitted below.
        if (code != 20001
                && code != 40003
                && code != 6000) {
            AdConfigProvider.Holder.INSTANCE.reporter.report("hierarchy",
                    String.format(Locale.getDefault(),
                            "%s_%s_fail_%d",
                            adType,
                            AdTypeNames.getSdkName(source.sdk),
                            code));
        }
        // A TimeoutEvent has already been emitted, so a late failure would have no effect.
        if (timedOut) {// 超时调用就不管了
            return;
        }

        // Disposing stops the timeout from firing; if it fires anyway, emitOnce drops it.
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }

        emitOnce(new AdGroupController.LoadErrorEvent(code, message));
    }

    /**
     * synchronized with emitOnce, so a timeout can't come between the check of timedOut and the
     * emit: the ad is either emitted or cached.
     */
    @Override
    public synchronized void onLoaded(AdData data) {
        Logger.log("ad_cache", eventId + ": group:" + source.getAdGroup() + " sdk:" + source.sdk + " id:" + source.getId() +
                "加载成功, 超时了吗？" + timedOut);
        // The configured source id, group and cpm override the values the SDK loader set, so both
        // the emitted and the cached ad carry the configuration's values.
        data.id = source.getId();
        data.adGroup = source.getAdGroup();
        data.cpm = source.cpm;
        // Example: with a 2000 ms timeout, a TimeoutEvent goes out at 2000 ms; an ad arriving at
        // 3000 ms is flagged timedOut and cached under eventId instead of being emitted.
        if (timedOut) {// 超时加载就缓存
            data.timedOut = true;
            AdCacheHelper.Holder.INSTANCE.cacheAd(eventId, data, data.adType);
            return;
        }

        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }

        emitOnce(data);
    }


    /**
     * The first caller wins: it marks finished, emits one item and completes the emitter, which
     * lets the merged group stream count this source as done.
     */
    public final synchronized void emitOnce(Object event) {
        if (finished) {
            return;
        }
        finished = true;
        emitter.onNext(event);
        emitter.onComplete();
    }
}
