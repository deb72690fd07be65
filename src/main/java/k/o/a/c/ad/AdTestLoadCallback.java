/*
 * Receives the result of a test ad load for the ad test screen. Failures are only logged, and a
 * loaded ad is shown in the activity's container when it is an AdItem.
 */
package k.o.a.c.ad;

import com.wifi.free.business.ad.WIfiAdTestActivity;

import common.utils.log.Logger;
import ad.cache.config.AdData;
import ad.cache.config.AdItem;
import app.listener.ValueCallback;

public class AdTestLoadCallback implements ValueCallback<AdData> {

    public final WIfiAdTestActivity activity;

    public AdTestLoadCallback(WIfiAdTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFail(int code, String err) {
        Logger.d("ad_test", "广告加载失败");
    }

    @Override
    public void onLoaded(AdData adData) {
        Logger.d("ad_test", "广告加载成功: " + adData.label);
        // Other AdData types are logged but never shown.
        if (adData instanceof AdItem) {
            ((AdItem) adData).show(activity, activity.container);
        }
    }
}
