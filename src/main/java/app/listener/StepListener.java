package app.listener;

import ad.cache.config.BaseAd;

public interface StepListener {

    /**
     * Only this callback carries an error code and message alongside the ad.
     */
    void onAdError(BaseAd ad, int code, String message);

    void onAdAttached(BaseAd ad);

    void onAdClose(BaseAd ad);

    void onAdShow(BaseAd ad);

    void onRenderSuccess(BaseAd ad);
}
