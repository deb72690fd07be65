/*
 * All six public load methods take the same path, and the kind of ad comes from request.adType,
 * not from the method called. load() checks the shield map first, then picks the network's loader
 * by sdk id and passes it an Answer that carries the request and the callback. On success, Answer
 * wraps the network's object by type, fills the shared AdData fields from the request and the
 * reported ecpm, and calls onLoaded. On failure, the network's code and message go to onLoadFail.
 */
package ad.render;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMFullScreenAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.lx.sdk.open.LXNative;
import com.lx.sdk.open.LXNativeData;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Locale;

import ad.cache.config.AdData;
import app.listener.ValueCallback;
import app.sdk.ad.config.AdRequestParams;
import app.sdk.core.util.AdTypeNames;
import platform.util.NetworkUtils;
import shield.state.AdShieldState;

/**
 * Loads one ad from one network and answers the callback once: feed kinds as a NativeAdWrapper
 * over the network's ad, stream as a NativeAdOwner (TT only), full-screen video as an
 * AdWrapperBase, interstitial and reward video as their wrappers (over the network's full-screen
 * ad) and splash as a SplashAdWrapper; or onLoadFail with the network's failure code (-1 for an
 * unknown network or one the cpm limits shielded, 40004 for a kind the network does not serve).
 */
public class NetworkAdLoader {

    /**
     * Fixed per instance; a loader serves only one network.
     */
    public final int sdk;

    public NetworkAdLoader(int sdk) {
        this.sdk = sdk;
    }

    public void loadSplash(AdRequestParams request, ValueCallback callback) {
        // Same as every other load method; the splash kind comes from request.adType.
        load(request, callback);
    }

    public void loadFeed(AdRequestParams request, ValueCallback callback) {
        load(request, callback);
    }

    public void loadStream(AdRequestParams request, ValueCallback callback) {
        load(request, callback);
    }

    public void loadFullScreenVideo(AdRequestParams request, ValueCallback callback) {
        load(request, callback);
    }

    public void loadInterstitial(AdRequestParams request, ValueCallback callback) {
        load(request, callback);
    }

    public void loadRewardVideo(AdRequestParams request, ValueCallback callback) {
        load(request, callback);
    }

    private void load(AdRequestParams request, ValueCallback callback) {
        // A network that the cpm limits shielded (NetworkCpmManager.shieldSdk) fails every load.
        if (AdShieldState.Holder.INSTANCE.shieldedIds.containsKey(sdk)) {
            callback.onLoadFail(-1, "sdk " + sdk + " is shielded");
            return;
        }
        String type = request.adType;
        String id = request.adId;
        // Falls back to the app-wide context when the request carries none.
        Context context = request.getContext() != null ? request.getContext() : NetworkUtils.context;
        // One Answer per load, so concurrent loads keep their own request and callback.
        Answer answer = new Answer(request, type, id, callback);
        switch (sdk) {
            case 1:
                new TTAdNative().loadAd(context, id, type, answer);
                break;
            case 2:
                new NativeExpressAD().loadAd(context, id, type, answer);
                break;
            case 3:
                new BaiduNativeManager().loadAd(context, id, type, answer);
                break;
            case 4:
                // KS takes the ad count in its scene, and a count of 0 or below is raised to 1: 0
                // becomes 1 and 3 stays 3. The other networks get no count here.
                new KsLoadManager().loadAd(context, new KsScene(id, Math.max(1, request.adCount)), type, answer);
                break;
            case 6:
                new LXNative().loadAd(context, id, type, answer);
                break;
            case 100:
                new GMUnifiedNativeAd().loadAd(context, id, type, answer);
                break;
            default:
                // No network is called, so this onLoadFail is the only answer for this load.
                callback.onLoadFail(-1, "unknown sdk " + sdk);
                break;
        }
    }

    /**
     * Takes the network's answer, wraps it and hands it on.
     */
    public class Answer implements TTAdNative.LoadListener, NativeExpressAD.LoadListener,
            BaiduNativeManager.LoadListener, KsLoadManager.LoadListener, LXNative.LoadListener,
            GMUnifiedNativeAd.LoadListener {

        public final AdRequestParams request;
        public final String type;
        public final String id;
        public final ValueCallback callback;

        public Answer(AdRequestParams request, String type, String id, ValueCallback callback) {
            this.request = request;
            this.type = type;
            this.id = id;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(Object ad, int ecpm) {
            // A null wrap means this kind has no wrapper for the object the network returned.
            AdData data = wrap(ad);
            if (data == null) {
                callback.onLoadFail(40004, type + " is not served by sdk " + sdk);
                return;
            }
            // Type, network and unit id are copied onto the wrapper here, whatever kind it is.
            data.adType = type;
            data.sdk = sdk;
            data.id = id;
            data.bidding = request.bidding;
            // The ecpm is divided by 100 in integer arithmetic, and only for bidding requests or
            // network 100: 1550 gives a cpm of 15. Other loads leave cpm as the wrapper holds it.
            if (request.bidding || sdk == 100) {
                data.cpm = ecpm / 100;
            }
            // Only a GroMore full-screen ad names the network that filled it. That name is passed
            // to AdTypeNames.getSdkName below.
            if (ad instanceof GMFullScreenAd) {
                data.platform = ((GMFullScreenAd) ad).getShowEcpm().getAdNetworkPlatformName();
            }
            data.placementId = request.placementId;
            // The event id falls back to the request id, and the position to the placement id,
            // when the request has none; posName then mirrors adPos.
            data.eventId = request.eventId != null ? request.eventId : request.requestId;
            data.adPos = request.adPos != null ? request.adPos : request.placementId;
            data.posName = data.adPos;
            // AdTypeNames chooses the format for this data. It is filled with the type and with
            // the network name derived from sdk and platform, under the device's default locale.
            data.statShowAction = String.format(Locale.getDefault(), AdTypeNames.getShowFormat(data),
                    type, AdTypeNames.getSdkName(sdk, data.platform));
            callback.onLoaded(data);
        }

        @Override
        public void onAdFailed(int code, String message) {
            // Network failure codes pass through unchanged; only the loader's own failures use -1
            // or 40004.
            callback.onLoadFail(code, message);
        }

        public AdData wrap(Object ad) {
            // Network name passed to the feed wrappers; the other kinds do not take it.
            String source = AdTypeNames.getSdkName(sdk);
            // The requested type decides the kind of wrapper, and for the feed kinds the object's
            // class picks the constructor. For example, "feed" with a KsFeedAd gives a KS wrapper,
            // while "stream" with anything but a TTNativeAd gives null and so fails with 40004.
            switch (type) {
                case "feed":
                case "small_feed":
                    if (ad instanceof TTNativeExpressAd) {
                        return new NativeAdWrapper((TTNativeExpressAd) ad, type, source, id);
                    } else if (ad instanceof NativeExpressADView) {
                        // The GDT wrapper is built from the id 2 alone. The view is then stored in
                        // sdkAd and gets its listener here.
                        NativeAdWrapper wrapper = new NativeAdWrapper(2, type, source, id);
                        wrapper.sdkAd = ad;
                        ((NativeExpressADView) ad).setAdViewListener(new GdtViewListener(wrapper));
                        return wrapper;
                    } else if (ad instanceof ExpressResponse) {
                        // The Baidu, KS and LX wrappers also get the bidding flag; the TT, GDT and
                        // GroMore feed wrappers do not.
                        return new NativeAdWrapper((ExpressResponse) ad, type, request.bidding, source, id);
                    } else if (ad instanceof KsFeedAd) {
                        return new NativeAdWrapper((KsFeedAd) ad, type, request.bidding, source, id);
                    } else if (ad instanceof LXNativeData) {
                        return new NativeAdWrapper((LXNativeData) ad, type, request.bidding, source, id);
                    } else if (ad instanceof GMNativeAd) {
                        return new NativeAdWrapper((GMNativeAd) ad, type, source, id);
                    }
                    // Any other object under a feed type counts as not served.
                    return null;
                case "stream":
                    return ad instanceof TTNativeAd ? new NativeAdOwner((TTNativeAd) ad) : null;
                case "full_screen_video_ad":
                    // The full-screen kinds wrap any object the network answered without a class
                    // check, unlike feed, stream and splash.
                    return new AdWrapperBase(ad);
                case "interstitial":
                case "full_screen_interstitial":
                    return new InterstitialAdWrapper(ad);
                case "reward_video":
                    return new RewardVideoAdWrapper(ad);
                case "splash":
                    // Splash needs the network to answer a View; anything else counts as not
                    // served.
                    return ad instanceof View ? new SplashAdWrapper((View) ad) : null;
                default:
                    // An unknown type, such as "banner", fails with 40004 on every network.
                    return null;
            }
        }
    }
}
