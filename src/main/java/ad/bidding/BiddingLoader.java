/*
 * Runs one bid against a single ad SDK and hands the outcome to its subscriber as an item.
 * subscribe reports a try event, prepares the SDK and asks the loader built for that SDK to load
 * the kind of ad named by adType, passing itself as the callback. onLoaded stamps the placement id
 * on the ad and forwards it; onLoadFail reports the failure and forwards a BidFailure. Bad
 * parameters and unknown ad types are also sent with onNext instead of onError, so BiddingObserver
 * counts them as answered bids.
 */
package ad.bidding;

import android.text.TextUtils;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Locale;

import ad.cache.provider.AdConfigProvider;
import ad.bidding.error.LoadException;
import ad.cache.config.AdData;
import ad.cache.config.BiddingAdConfig;
import app.listener.ValueCallback;
import ad.render.AdLoaderFactory;
import app.sdk.ad.config.AdRequestParams;
import app.sdk.core.util.AdTypeNames;

/**
 * 竞价对象
 */
public class BiddingLoader implements ObservableSource<Object>, ValueCallback {

    public final AdRequestParams request;
    public final String adType;
    public final BiddingAdConfig.PlacementItem placement;
    public final String adPos;
    public final String eventId;

    /**
     * Assigned in subscribe; both callbacks write to it, so they rely on subscribe having run
     * first.
     */
    public Observer<? super Object> observer;

    public BiddingLoader(AdRequestParams request, String adType, String adPos, BiddingAdConfig.PlacementItem placement, String eventId) {
        this.request = request;
        this.adType = adType;
        this.placement = placement;
        this.adPos = adPos;
        this.eventId = eventId;
    }

    @Override
    public void subscribe(Observer<? super Object> observer) {
        this.observer = observer;
        // A missing request or placement, or an empty adType, is answered with a LoadException
        // item so the round's completion count still advances.
        if (request != null && placement != null && !TextUtils.isEmpty(adType)) {
            HashMap<String, String> extKv = new HashMap<>();
            extKv.put("ex_ary[ad_pos]", adPos);//广告位名称
            extKv.put("ex_ary[event_id]", eventId);//事件 id
            AdConfigProvider provider = AdConfigProvider.Holder.INSTANCE;
            // With adType "feed", the event is named "feed_<sdk name>_try_bidding", with the SDK
            // name taken from request.sdk.
            provider.reporter.reportWithParams("hierarchy",
                    String.format(Locale.getDefault(),
                            "%s_%s_try_bidding",
                            adType,
                            AdTypeNames.getSdkName(request.sdk)),
                    extKv);// 尝试竞价
            switch (adType) {
                case "splash"://开屏

                    // Each branch prepares the sdk before it creates the loader.
                    provider.prepareSdk(request.sdk);
                    new AdLoaderFactory().create(request.sdk).loadSplash(request, this);

                    break;
                case "feed"://信息流
                // Small feeds go through the same feed loader as "feed".
                case "small_feed":

                    provider.prepareSdk(request.sdk);
                    new AdLoaderFactory().create(request.sdk).loadFeed(request, this);
                    break;
                case "stream":

                    provider.prepareSdk(request.sdk);
                    new AdLoaderFactory().create(request.sdk).loadStream(request, this);


                    break;
                case "full_screen_video_ad"://全屏

                    provider.prepareSdk(request.sdk);
                    new AdLoaderFactory().create(request.sdk).loadFullScreenVideo(request, this);
                    break;
                case "full_screen_interstitial"://插屏
                case "interstitial"://原生插屏

                    provider.prepareSdk(request.sdk);
                    new AdLoaderFactory().create(request.sdk).loadInterstitial(request, this);
                    break;
                case "reward_video"://激励视频

                    provider.prepareSdk(request.sdk);
                    new AdLoaderFactory().create(request.sdk).loadRewardVideo(request, this);
                    break;
                // An unknown type loads nothing but still answers, so the round does not wait
                // forever on this bid.
                default:
                    this.observer.onNext(new LoadException(-1, "unknown ad type: " + adType));
                    break;
            }
        } else {
            this.observer.onNext(new LoadException(-1, "params is error"));
        }

    }

    @Override
    public void onLoadFail(int code, String message) {
        AdConfigProvider.Holder.INSTANCE.reporter.report("hierarchy",
                String.format(Locale.getDefault(),
                        "%s_%s_fail_%d_bidding",
                        adType,
                        AdTypeNames.getSdkName(request.sdk),
                        code));
        // BiddingObserver acts only on AdData, so a failure here just counts toward the round's
        // total.
        observer.onNext(new BidFailure(message, code));

    }

    @Override
    public void onLoaded(AdData data) {
        // The placement id overrides whatever id the SDK loader set, tying the ad to the
        // configured placement that was bid.
        data.id = placement.id;
        observer.onNext(data);
    }

    public static class BidFailure {
        public BidFailure(String message, int code) {
        }
    }
}
