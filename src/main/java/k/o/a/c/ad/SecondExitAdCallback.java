package k.o.a.c.ad;

import common.utils.log.Logger;
import ad.cache.config.AdData;
import app.listener.ValueCallback;

/**
 * Stores the second exit ad in the holder on success. On failure secondAd keeps whatever it held
 * before.
 */
public class SecondExitAdCallback implements ValueCallback<AdData> {
    public final ExitAdHolder holder;

    public SecondExitAdCallback(ExitAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadFail(int code, String err) {
        Logger.d("GeneralAdManager", "exit_main_page_key第二个广告加载失败");
    }

    @Override
    public void onLoaded(AdData adData) {
        Logger.d("GeneralAdManager", "exit_main_page_key第二个广告加载成功");
        holder.secondAd = adData;
    }
}
