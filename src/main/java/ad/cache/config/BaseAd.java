/*
 * Base class for native ads. It maps its constructor arguments onto AdData's adType, sdkName and
 * unitId, keeps the network object in sdkAd, and turns destroy into a destroyed flag that
 * isAdValid checks. Display runs show, then render. Exposure is forwarded to the host bridge,
 * while the other event hooks do nothing here.
 */
package ad.cache.config;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ad.cache.provider.AdConfigProvider;
import app.core.ad.AdCacheEntry;
import app.listener.StepListener;

/**
 * A native (feed) ad. Subclasses render the network's ad and report attach, exposure, click,
 * close, error and render success through the hooks below.
 */
public abstract class BaseAd extends AdData {

    /**
     * The network's ad object.
     */
    public Object sdkAd;
    /**
     * For GroMore ads, the id of the network's ad unit that served the ad.
     */
    public String ritId;
    public boolean destroyed;

    /**
     * @param adSource name of the network the ad comes from
     * @param key      the ad unit id
     */
    public BaseAd(String adType, String adSource, String key) {
        this.adType = adType;
        this.sdkName = adSource;
        this.unitId = key;
    }

    public boolean isDownloadAd() {
        return false;
    }

    public void onAdClick() {
    }

    @Override
    public void destroyAd() {
        // AdData.destroy calls this, so after destroy isAdValid returns false; the network object
        // is not touched here.
        destroyed = true;
    }

    public boolean isAdValid() {
        return !destroyed;
    }

    public void onAdAttached() {
    }

    /**
     * Hands the exposure on to the host bridge.
     */
    public void onExposed() {
        AdCacheEntry entry = AdConfigProvider.Holder.INSTANCE.cacheEntry;
        // Without a bridge entry the exposure is not reported.
        if (entry != null) {
            entry.onAdShown(this);
        }
    }

    public View getAdView() {
        return null;
    }

    public void onAdClose() {
    }

    public void onError(int code, String message) {
    }

    public void onRenderSuccess() {
    }

    public abstract void render(Context context);

    public abstract void setListener(StepListener listener);

    /**
     * Starts rendering; the listener receives the view when it is ready.
     */
    public void show(Activity activity) {
        // The activity doubles as the render context.
        render(activity);
    }
}
