/*
 * Broadcast receiver that clears the loader's ad container when a remove-ad broadcast arrives and
 * the loader's placement qualifies for removal.
 */
package com.talrobex.ad.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RemoveAdReceiver extends BroadcastReceiver {
    private final AdBridgeLoader loader;

    public RemoveAdReceiver(AdBridgeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loader.log("AdBridgeLoader", "try rm ad " + loader.placementId);
        // Only views are removed; currentAd stays set and nothing is destroyed or reported.
        if (loader.isAdRemoved()) {
            //去广告，移除任何广告
            loader.log("AdBridgeLoader", "suc try rm ad " + loader.placementId);
            if (loader.adContainer != null) {
                loader.adContainer.removeAllViews();
            }
        }
    }
}
