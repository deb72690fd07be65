package app.listener;

import android.view.View;

import ad.cache.config.AdItem;

public interface ViewListener {

    /**
     * Only onAdShow also receives the View; the other callbacks get just the item.
     */
    void onAdShow(AdItem ad, View view);

    void onAdClick(AdItem ad);

    void onAdClose(AdItem ad);

    void onAdError(AdItem ad);
}
