/*
 * Wraps one feed ad object from any of several ad SDKs behind the BaseAd interface, and the sdk
 * code chosen by the constructor steers every method's branch. Callers set a StepListener and then
 * call render with a context; render wires SDK listeners and, for some SDKs, builds the view
 * container returned by getAdView. Attach, exposure, close, error and render-success events go to
 * the shared event reporter and to the StepListener, each only when non-null. Bidding results
 * reach the SDK only for types 2 and 3, priced as cpm times 100, and destroyAd releases the SDK
 * object and the stored context.
 */
package ad.render;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.talrobex.ad.R;
import com.lx.sdk.open.LXNativeData;
import com.qq.e.ads.nativ.NativeExpressADView;

import ad.AdEventReporter;
import ad.cache.provider.AdConfigProvider;
import ad.cache.config.AdCacheManager;
import ad.cache.config.BaseAd;
import app.listener.StepListener;
import common.image.loader.ImageLoader;
import common.utils.CollectionUtils;
import common.utils.log.Logger;

import java.util.ArrayList;

/**
 * 信息流
 */
public class NativeAdWrapper extends BaseAd {

    /**
     * Stored by render and cleared by destroyAd; createLayoutParams reads it to convert the
     * configured width, so layout params are built only after render has stored it.
     */
    public Context context;
    /**
     * Container handed out by getAdView; render assigns it only in the type 2, 4 and 6 branches,
     * and it stays null until then.
     */
    public FrameLayout adView;
    /**
     * Receives attach, show, close, error and render-success callbacks; every call is
     * null-checked, so the wrapper works without one.
     */
    public StepListener listener;
    /**
     * Set true only in the type 1 branch, just before the SDK render call, so it marks that
     * rendering was started rather than that it succeeded.
     */
    public boolean rendered = false;

    /**
     * sdk picks the SDK branch in every method below. The typed constructors fix it: 1 for
     * TTNativeExpressAd, 3 for ExpressResponse, 4 for KsFeedAd, 6 for LXNativeData, 100 for
     * GMNativeAd. Type 2 has no typed constructor here, and its branches expect a
     * NativeExpressADView.
     */
    public NativeAdWrapper(int sdkType, String adType, String adSource, String key) {
        super(adType, adSource, key);
        this.sdk = sdkType;
    }

    public NativeAdWrapper(TTNativeExpressAd ad, String adType, String adSource, String key) {
        this(1, adType, adSource, key);
        sdkAd = ad;
    }

    public NativeAdWrapper(KsFeedAd ad, String adType, boolean bidding, String adSource, String key) {
        this(4, adType, adSource, key);
        sdkAd = ad;
        // For type 4, bidding makes render read cpm from the SDK's ECPM.
        this.bidding = bidding;

    }

    public NativeAdWrapper(LXNativeData ad, String adType, boolean bidding, String adSource, String key) {
        this(6, adType, adSource, key);
        sdkAd = ad;
        this.bidding = bidding;

    }

    public NativeAdWrapper(ExpressResponse ad, String adType, boolean bidding, String adSource, String key) {
        this(3, adType, adSource, key);
        sdkAd = ad;
        this.bidding = bidding;
        if (bidding) {
            String ecpmLevel = ad.getECPMLevel();
            Logger.log("ad_log", "bd " + this.adType + " cpm: " + ecpmLevel);
            try {
                // The ECPM level string is divided by 100 and truncated: "1550" gives 15.5 and
                // then 15. An unparseable string is swallowed and cpm keeps its earlier value.
                cpm = (int) (Float.parseFloat(ecpmLevel) / 100f);
            } catch (NumberFormatException e) {
            }
        }

    }

    public NativeAdWrapper(GMNativeAd ad, String adType, String adSource, String key) {
        this(100, adType, adSource, key);
        sdkAd = ad;
        // Without show ECPM info, platform, ritId and cpm all keep their earlier values.
        GMAdEcpmInfo showEcpm = ad.getShowEcpm();
        if (showEcpm != null) {
            // platform is assigned inside the log expression, so it is set even though the line
            // looks like logging only.
            Logger.log("ad_log", adType + ", gromore adn name: " + (platform = showEcpm.getAdNetworkPlatformName()));
            ritId = showEcpm.getAdNetworkRitId();
            if (!TextUtils.isEmpty(showEcpm.getPreEcpm())) {
                Logger.log("ad_log", adType + ", gromore preEpm: " + showEcpm.getPreEcpm());
                try {
                    // The cast binds before the division, so the float is truncated first and then
                    // integer-divided: "1599.9" gives 1599 and then 15. Empty strings are skipped
                    // by the check above.
                    cpm = (int) Float.parseFloat(showEcpm.getPreEcpm()) / 100;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.log("ad_log", adType + ", gromore showEcpm is null");
        }
    }

    @Override
    public boolean isDownloadAd() {
        if (sdkAd instanceof TTNativeExpressAd) {
            TTNativeExpressAd ad = (TTNativeExpressAd) sdkAd;
            // Only type 1 ads can report a download ad, and only when their interaction type is 4;
            // every other SDK returns false.
            return ad.getInteractionType() == 4;
        }
        return false;
    }

    @Override
    public boolean supportsClickReload() {
        return true;
    }

    @Override
    public void onAdClick() {
        // A click is reported to the reporter and listener as a close, through onAdClose.
        onAdClose();
    }

    @Override
    public void destroyAd() {
        // The context is dropped first; types 3 and 4 have no SDK destroy call here, and the base
        // class cleanup always runs last.
        context = null;
        switch (sdk) {
            case 1:
                if (sdkAd instanceof TTNativeExpressAd) {
                    ((TTNativeExpressAd) sdkAd).destroy();
                }
                break;
            case 2:
                if (sdkAd instanceof NativeExpressADView) {
                    ((NativeExpressADView) sdkAd).destroy();
                }
                break;
            case 6:
                if (sdkAd instanceof LXNativeData) {
                    ((LXNativeData) sdkAd).destroy();
                }
                break;
            case 100:
                if (sdkAd instanceof GMNativeAd) {
                    ((GMNativeAd) sdkAd).destroy();
                }
                break;
            default:
                break;
        }
        super.destroyAd();
    }

    @Override
    public boolean isAdValid() {
        boolean adSdkValid = super.isAdValid();
        // Both the base check and the SDK's own readiness must hold for types 3 and 100; other
        // types rely on the base check alone.
        if (sdk == 3 && sdkAd instanceof ExpressResponse) {
            return adSdkValid && ((ExpressResponse) sdkAd).isAdAvailable();
        }
        if (sdk == 100 && sdkAd instanceof GMNativeAd) {
            return adSdkValid && ((GMNativeAd) sdkAd).isReady();
        }
        return adSdkValid;
    }

    @Override
    public void onAdAttached() {
        AdEventReporter reporter = AdConfigProvider.Holder.INSTANCE.eventReporter;
        if (reporter != null) {
            reporter.onAdAttached(this);
        }
        if (listener != null) {
            listener.onAdAttached(this);
        }
    }

    @Override
    public void resumeAd() {
        // Only types 100 and 6 have an SDK resume call; for the rest this does nothing.
        if (sdk == 100) {
            if (sdkAd instanceof GMNativeAd) {
                ((GMNativeAd) sdkAd).resume();
            }
        } else if (sdk == 6) {
            if (sdkAd instanceof LXNativeData) {
                ((LXNativeData) sdkAd).onResume();
            }
        }
    }

    @Override
    public void onExposed() {
        super.onExposed();
        // The show count in the cache manager is increased for every SDK except type 100.
        if (sdk != 100) {
            AdCacheManager.AdCacheManagerHolder.instance.increaseShowCount(adType);
        }
        AdEventReporter reporter = AdConfigProvider.Holder.INSTANCE.eventReporter;
        if (reporter != null) {
            reporter.onAdExposed(this);
        }
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    @Override
    public void notifyLoss(int reason) {
        Logger.log("ad_log", "sendLossNotification, type = " + adType + ", sdk = " + sdk);
        // Loss is sent only for bidding ads of types 2 and 3. Type 2 gets a price of -1 and an
        // empty string, while type 3 gets "100" when the reason is 10001 and "203" for any other
        // reason.
        if (sdk == 2 && bidding) {
            if (sdkAd instanceof NativeExpressADView) {
                ((NativeExpressADView) sdkAd).sendLossNotification(-1, reason, "");
            }
        } else if (sdk == 3 && bidding) {
            if (sdkAd instanceof ExpressResponse) {
                ((ExpressResponse) sdkAd).biddingFail(reason == 10001 ? "100" : "203");
            }
        }
    }

    @Override
    public void notifyWin() {
        Logger.log("ad_log", "sendWinNotification, type = " + adType + ", sdk = " + sdk + ", cpm = " + cpm * 100);
        // The win price is cpm times 100, so a cpm of 15 is sent as 1500, as an int for type 2 and
        // as the string "1500" for type 3.
        if (sdk == 2 && bidding) {
            if (sdkAd instanceof NativeExpressADView) {
                ((NativeExpressADView) sdkAd).sendWinNotification(cpm * 100);
            }
        } else if (sdk == 3 && bidding) {
            if (sdkAd instanceof ExpressResponse) {
                ((ExpressResponse) sdkAd).biddingSuccess(String.valueOf(cpm * 100));
            }
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public void onAdClose() {
        AdEventReporter reporter = AdConfigProvider.Holder.INSTANCE.eventReporter;
        if (reporter != null) {
            reporter.onAdClosed(this);
        }
        if (listener != null) {
            listener.onAdClose(this);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Errors go only to the listener; the event reporter is not told.
        if (listener != null) {
            listener.onAdError(this, code, message);
        }
    }

    @Override
    public void onRenderSuccess() {
        if (listener != null) {
            listener.onRenderSuccess(this);
        }
    }

    @Override
    public void render(Context context) {
        // The context is stored before the null check, so a null call also clears any earlier
        // context before onError(-1, "") returns.
        this.context = context;
        if (context == null) {
            onError(-1, "");
            return;
        }
        // Every branch also checks the sdkAd class, so an object that does not match its sdk code
        // makes render do nothing, with no success or error callback.
        switch (sdk) {
            case 1:
                if (sdkAd instanceof TTNativeExpressAd) {
                    TTNativeExpressAd ad = (TTNativeExpressAd) sdkAd;
                    // Listeners are set before ad.render is called; success or failure is left to
                    // the SDK callbacks rather than reported here.
                    ad.setExpressInteractionListener(new ExpressInteractionListener(this, ad));
                    if (context instanceof Activity) {
                        // The dislike callback needs an Activity, so with any other context it is
                        // not set.
                        ad.setDislikeCallback((Activity) context, new DislikeListener(this));
                    }
                    rendered = true;
                    ad.render();
                }
                break;
            case 2:
                if (sdkAd instanceof NativeExpressADView) {
                    NativeExpressADView ad = (NativeExpressADView) sdkAd;
                    // The SDK view is wrapped in a FrameLayout of the configured width, and adView
                    // is assigned before ad.render.
                    FrameLayout decorView = new FrameLayout(context);
                    decorView.addView(ad, defaultLayoutParams());
                    adView = decorView;
                    ad.render();
                }
                break;
            case 3:
                if (sdkAd instanceof ExpressResponse) {
                    ExpressResponse response = (ExpressResponse) sdkAd;
                    response.setInteractionListener(new ResponseInteractionListener(this, response));
                    if (context instanceof Activity) {
                        // The dislike listener is set only for an Activity context, though the
                        // call itself takes no Activity.
                        response.setAdDislikeListener(new ResponseDislikeListener(this));
                    }
                    response.render();
                }
                break;
            case 4:
                if (sdkAd instanceof KsFeedAd) {
                    KsFeedAd ad = (KsFeedAd)sdkAd;
                    if (bidding) {
                        // Integer division drops the remainder: an ECPM of 1550 gives a cpm of 15.
                        cpm = ad.getECPM() / 100;
                    }
                    ad.setAdInteractionListener(new KsFeedListener(this, ad));
                    View adView = ad.getFeedView(context);
                    // Without a feed view the error is reported and the adView field keeps any
                    // earlier value.
                    if (adView == null) {
                        onError(-1, "");
                        return;
                    }
                    FrameLayout decorView = new FrameLayout(context);
                    decorView.addView(adView, defaultLayoutParams());
                    this.adView = decorView;
                    // Types 4 and 6 report success here directly, since their view is built
                    // synchronously; types 1, 3 and 100 do not call onRenderSuccess in render.
                    onRenderSuccess();
                }
                break;
            case 100:
                if (sdkAd instanceof GMNativeAd) {
                    GMNativeAd ad = (GMNativeAd) sdkAd;
                    ad.setNativeAdListener(new GmAdListener(this, ad));
                    // The dislike callback is attached only when the ad offers one and the context
                    // is an Activity.
                    if (ad.hasDislike() && context instanceof Activity) {
                        ad.setDislikeCallback((Activity) context, new GmDislikeListener(this));
                    }
                    ad.render();
                }
                break;
            case 6:
                if (sdkAd instanceof LXNativeData) {
                    LXNativeData ad = (LXNativeData) sdkAd;
                    ad.setNativeActionListener(new LxActionListener(this, ad));
                    ad.setDownLoadInfoListener(new LxDownloadListener(this));
                    // adView stays null for any adType other than "feed" and "small_feed", which
                    // ends in the error branch below.
                    FrameLayout adView = null;
                    if ("feed".equals(adType)) {
                        adView = new FrameLayout(context);
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        // Inflated without a parent, so the root keeps no layout params from a
                        // container; adView itself gets MATCH_PARENT by WRAP_CONTENT.
                        ViewGroup feedContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_ms_feed, null, false);
                        ImageView imgView = feedContainer.findViewById(R.id.iv_image);
                        TextView titleView = feedContainer.findViewById(R.id.tv_title);
                        TextView descView = feedContainer.findViewById(R.id.tv_desc);
                        ImageView iconView = feedContainer.findViewById(R.id.iv_icon);

                        Button actionBtn = feedContainer.findViewById(R.id.btn_action);
                        ImageView logoView = feedContainer.findViewById(R.id.iv_platform_logo);
                        FrameLayout mediaContainer = feedContainer.findViewById(R.id.fl_video_container);

                        // The whole container is in the list as well as its parts, so every area
                        // of the card is registered with bindAdToView.
                        ArrayList<View> clickableViews = new ArrayList<>();
                        // 根据需要，添加或者减少参与点击的view
                        clickableViews.add(imgView);
                        clickableViews.add(titleView);
                        clickableViews.add(descView);
                        clickableViews.add(iconView);
                        clickableViews.add(actionBtn);
                        clickableViews.add(feedContainer);
                        // The returned view, not feedContainer, is what gets added to adView.
                        View adContainer = ad.bindAdToView(feedContainer, clickableViews);

                        // A view can have only one parent, so an existing parent is emptied before
                        // re-adding; this removes all of that parent's children, and nothing
                        // happens when adContainer is already inside adView.
                        if (adContainer.getParent() != adView) {
                            adView.removeAllViews();
                            if (adContainer.getParent() != null) {
                                ((ViewGroup)adContainer.getParent()).removeAllViews();
                            }
                            adView.addView(adContainer);
                        }

                        // The icon uses loadType 1 while the logo keeps the request's default
                        // loadType, with its URL taken from getSource.
                        ImageLoader.ImageLoadRequest iconRequest = new ImageLoader.ImageLoadRequest(context);
                        iconRequest.url = ad.getIconUrl();
                        iconRequest.loadType = 1;
                        iconRequest.into(iconView);
                        ImageLoader.ImageLoadRequest logoRequest = new ImageLoader.ImageLoadRequest(context);
                        logoRequest.url = ad.getSource();
                        logoRequest.into(logoView);

                        titleView.setText(ad.getTitle());
                        descView.setText(ad.getDescription());
                        // Button text depends first on interaction type 1 and then on app status:
                        // 1 and 8 each have their own text and any other status gets the download
                        // text; other interaction types get the normal text.
                        if (ad.getInteractionType() == 1) {
                            if (ad.getAppStatus() == 1) {
                                actionBtn.setText(R.string.ms_ad_installed_button_text);
                            } else if (ad.getAppStatus() == 8) {
                                actionBtn.setText(R.string.ms_ad_downloaded_button_text);
                            } else {
                                actionBtn.setText(R.string.ms_ad_download_button_text);
                            }
                        } else {
                            actionBtn.setText(R.string.ms_ad_normal_button_text);
                        }

                        int materialType = ad.getMaterialType();
                        // 视频素材放入媒体视图容器
                        if (materialType == 5 || materialType == 7) {
                            imgView.setVisibility(View.GONE);
                            mediaContainer.setVisibility(View.VISIBLE);
                            View mediaView = ad.getMediaView(context);
                            if (mediaView.getParent() != mediaContainer) {
                                mediaContainer.removeAllViews();
                                if (mediaView.getParent() != null) {
                                    ((ViewGroup) mediaView.getParent()).removeAllViews();
                                }
                                mediaContainer.addView(mediaView);
                            }
                        } else {
                            imgView.setVisibility(View.VISIBLE);
                            mediaContainer.setVisibility(View.GONE);
                            ImageLoader.ImageLoadRequest imgRequest = new ImageLoader.ImageLoadRequest(context);
                            imgRequest.url = ad.getImgUrl();
                            imgRequest.loadType = 1;
                            imgRequest.target = imgView;
                            // The image request is submitted with a target field instead of
                            // into(), with null as the second argument.
                            ImageLoader.submit(new ImageLoader(imgRequest, null));
                        }

                    } else if ("small_feed".equals(adType)) {
                        // The small layout has no icon, action button or media container, so the
                        // image is always loaded.
                        adView = new FrameLayout(context);
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        ViewGroup feedContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_ms_small_feed, null, false);
                        ImageView imgView = feedContainer.findViewById(R.id.iv_image);
                        TextView titleView = feedContainer.findViewById(R.id.tv_title);
                        TextView descView = feedContainer.findViewById(R.id.tv_desc);
                        ImageView logoView = feedContainer.findViewById(R.id.iv_platform_logo);

                        ArrayList<View> clickableViews = new ArrayList<>();
                        // 根据需要，添加或者减少参与点击的view
                        clickableViews.add(imgView);
                        clickableViews.add(titleView);
                        clickableViews.add(descView);
                        clickableViews.add(feedContainer);
                        View adContainer = ad.bindAdToView(feedContainer, clickableViews);

                        if (adContainer.getParent() != adView) {
                            adView.removeAllViews();
                            if (adContainer.getParent() != null) {
                                ((ViewGroup) adContainer.getParent()).removeAllViews();
                            }
                            adView.addView(adContainer);
                        }

                        ImageLoader.ImageLoadRequest logoRequest = new ImageLoader.ImageLoadRequest(context);
                        logoRequest.url = ad.getSource();
                        logoRequest.into(logoView);

                        ImageLoader.ImageLoadRequest imgRequest = new ImageLoader.ImageLoadRequest(context);
                        imgRequest.url = ad.getImgUrl();
                        imgRequest.loadType = 1;
                        imgRequest.into(imgView);

                        titleView.setText(ad.getTitle());
                        descView.setText(ad.getDescription());
                    }

                    if (adView != null) {
                        Logger.d("ad_log", "ms " + adType + " render suc, interactionType: " + ad.getInteractionType());
                        // The bound view is wrapped once more in a centered FrameLayout of the
                        // configured width, giving decor, adView, then SDK view from the outside
                        // in.
                        FrameLayout decorView = new FrameLayout(context);
                        decorView.addView(adView, defaultLayoutParams());
                        this.adView = decorView;
                        onRenderSuccess();
                    } else {
                        Logger.log("ad_log", "ms " + adType + " render fail");
                        // This failure uses code 0, unlike the -1 used for a null context or a
                        // missing feed view.
                        onError(0, "ad view is null");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    @NonNull
    public final FrameLayout.LayoutParams defaultLayoutParams() {
        return createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    public final FrameLayout.LayoutParams createLayoutParams(int height) {
        // The width is the per-adType width from the provider, converted by dpToPx with the stored
        // context, so it uses whichever context render last stored.
        int width = CollectionUtils.dpToPx(context, AdConfigProvider.Holder.INSTANCE.getAdWidth(adType));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

}
