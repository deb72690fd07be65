package ad.render;

import android.app.Activity;

import ad.cache.config.AdCacheManager;
import ad.cache.provider.AdConfigProvider;
import app.listener.TabListener;
import lib.core.ad.data.RewardVideoAd;

/**
 * A reward video ad of any network. The network stand-ins play it to the end at once: the listener
 * hears onEnd (shown), onFail (reward earned), then onProgress (closed); onCancel is a click and
 * onBegin a failed show.
 */
public class RewardVideoAdWrapper extends RewardVideoAd {

    public TabListener listener;

    @Override
    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    @Override
    public void showOn(Activity activity) {
        AdCacheManager.AdCacheManagerHolder.instance.increaseShowCount(adType);
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdExposed(this);
        if (listener != null) {
            listener.onEnd(this);
            listener.onFail(this);
        }
        AdConfigProvider.Holder.INSTANCE.eventReporter.onAdClosed(this);
        if (listener != null) {
            listener.onProgress(this);
        }
    }
}
