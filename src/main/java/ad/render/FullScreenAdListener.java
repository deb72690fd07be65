/*
 * Implements the full-screen listener interfaces of all six networks in one class, so one instance
 * can be attached to whichever ad object the load returned. show() picks the network by the
 * object's runtime type, attaches a fresh listener and starts the show. Every network callback
 * then maps onto one Owner method. Several callbacks share an Owner method, so each owner sees one
 * set of show, click, completion, skip and close events whatever the network.
 */
package ad.render;

import android.app.Activity;

import com.baidu.mobads.sdk.api.FullScreenAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMFullScreenAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lx.sdk.open.LXFullScreenAd;
import com.qq.e.ads.nativ.FullScreenExpressAD;

/**
 * Shows a network's full-screen ad (interstitial, full-screen or reward video) and passes the
 * events of its play, as the network calls them back, on to the wrapper that showed it.
 */
public class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener,
        KsFullScreenVideoAd.FullScreenVideoAdInteractionListener, FullScreenExpressAD.FullScreenListener,
        FullScreenAd.FullScreenListener, LXFullScreenAd.FullScreenListener, GMFullScreenAd.FullScreenListener {

    /**
     * The wrapper's side: what it tells its own listener.
     */
    public interface Owner {
        void onShow();

        void handleClick();

        void onAdClose();

        /**
         * Empty by default, so an owner with no reward, such as InterstitialAdWrapper, need not
         * implement it.
         */
        default void onReward() {
        }

        default void onVideoComplete() {
        }

        default void onSkip() {
        }
    }

    /**
     * Fixed at construction; each show builds its own listener.
     */
    public final Owner owner;

    public FullScreenAdListener(Owner owner) {
        this.owner = owner;
    }

    /**
     * Shows sdkAd, the full-screen ad that the network's load answered, over the activity.
     */
    public static void show(Object sdkAd, Activity activity, Owner owner) {
        // A new listener per show, so the callbacks of one show reach only the owner passed in.
        FullScreenAdListener listener = new FullScreenAdListener(owner);
        // The first matching type wins. An object of no listed type, or null, is neither shown nor
        // reported, and the owner hears nothing.
        if (sdkAd instanceof TTFullScreenVideoAd) {
            ((TTFullScreenVideoAd) sdkAd).setFullScreenVideoAdInteractionListener(listener);
            ((TTFullScreenVideoAd) sdkAd).showFullScreenVideoAd(activity);
        } else if (sdkAd instanceof KsFullScreenVideoAd) {
            ((KsFullScreenVideoAd) sdkAd).setFullScreenVideoAdInteractionListener(listener);
            ((KsFullScreenVideoAd) sdkAd).showFullScreenVideoAd(activity);
        } else if (sdkAd instanceof FullScreenExpressAD) {
            ((FullScreenExpressAD) sdkAd).setFullScreenListener(listener);
            ((FullScreenExpressAD) sdkAd).show(activity);
        } else if (sdkAd instanceof FullScreenAd) {
            ((FullScreenAd) sdkAd).setFullScreenListener(listener);
            ((FullScreenAd) sdkAd).show(activity);
        } else if (sdkAd instanceof LXFullScreenAd) {
            ((LXFullScreenAd) sdkAd).setFullScreenListener(listener);
            ((LXFullScreenAd) sdkAd).show(activity);
        } else if (sdkAd instanceof GMFullScreenAd) {
            ((GMFullScreenAd) sdkAd).setFullScreenListener(listener);
            ((GMFullScreenAd) sdkAd).show(activity);
        }
    }

    @Override
    public void onAdShow() {
        owner.onShow();
    }

    @Override
    public void onVideoPlayStart() {
        // Play start also counts as a show, so onShow can be reached from either this callback or
        // onAdShow.
        owner.onShow();
    }

    @Override
    public void onAdClicked() {
        owner.handleClick();
    }

    @Override
    public void onAdVideoBarClick() {
        // A click on the video bar counts as an ad click.
        owner.handleClick();
    }

    @Override
    public void onRewardVerify() {
        // Reward verification goes to onReward, which does nothing for owners that keep the
        // default.
        owner.onReward();
    }

    @Override
    public void onVideoComplete() {
        owner.onVideoComplete();
    }

    @Override
    public void onVideoPlayEnd() {
        // The end of play is treated as completion, as onVideoComplete is.
        owner.onVideoComplete();
    }

    @Override
    public void onVideoPlayError(int what, int extra) {
    }

    @Override
    public void onSkippedVideo() {
        // A skipped video goes to onSkip, which does nothing for owners that keep the default.
        owner.onSkip();
    }

    @Override
    public void onAdClose() {
        owner.onAdClose();
    }

    @Override
    public void onPageDismiss() {
        // A dismissed page closes the ad, as onAdClose does.
        owner.onAdClose();
    }
}
