/*
 * Stores the first exit-page ad in the shared ExitAdHolder once it loads. A failed load is only
 * logged, so firstAd keeps its earlier value, or null if it was never set.
 */
package k.o.a.c.ad;

import common.utils.log.Logger;
import ad.cache.config.AdData;
import app.listener.ValueCallback;

public class FirstExitAdCallback implements ValueCallback<AdData> {
    public final ExitAdHolder holder;

    public FirstExitAdCallback(ExitAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadFail(int code, String err) {
        Logger.d("GeneralAdManager", "exit_main_page_key第一个广告加载失败");
    }

    @Override
    public void onLoaded(AdData adData) {
        Logger.d("GeneralAdManager", "exit_main_page_key第一个广告加载成功: " + adData.unitId);
        holder.firstAd = adData;
    }
}
