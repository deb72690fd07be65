package app.listener;

import app.config.AdTab;

/**
 * All seven callbacks take only the AdTab, with no progress value or error argument.
 */
public interface TabListener {

    void onBegin(AdTab tabAd);

    void onProgress(AdTab tabAd);

    void onEnd(AdTab tabAd);

    void onFail(AdTab tabAd);

    void onRetry(AdTab tabAd);

    void onCancel(AdTab tabAd);

    void onFinish(AdTab tabAd);
}
