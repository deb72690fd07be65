package app.listener;

import android.view.View;

import ad.cache.config.AdItem;

public interface ViewListener {

    /**
     * Only onViewBound also receives the View; the other callbacks get just the item.
     */
    void onViewBound(AdItem itemAd, View view);

    void onViewAttached(AdItem itemAd);

    void onViewDetached(AdItem itemAd);

    void onViewRecycled(AdItem itemAd);
}
