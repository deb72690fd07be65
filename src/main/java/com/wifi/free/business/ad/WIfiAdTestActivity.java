/*
 * Test page that sets up an AdBridgeLoader for one placement and a fresh FrameLayout container. It
 * hands the loaded result to AdTestLoadCallback and releases the loader when the page is
 * destroyed.
 */
package com.wifi.free.business.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrobex.ad.cache.AdBridgeLoader;

import k.o.a.c.ad.AdTestLoadCallback;

/**
 * Ad test screen: loads the position given as "ad_pos" (the start splash by default) and shows
 * the loaded splash item in its container.
 */
public class WIfiAdTestActivity extends Activity {
    public ViewGroup container;
    public AdBridgeLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        String adPos = getIntent().getStringExtra("ad_pos");
        loader = new AdBridgeLoader(null);
        // Without an "ad_pos" extra, the test uses "app_start_splash".
        loader.placementId = adPos != null ? adPos : "app_start_splash";
        loader.activity = this;
        loader.context = this;
        loader.adContainer = container;
        // With auto-show off, showing the ad in the container is left to AdTestLoadCallback.
        loader.autoShow = false;
        loader.autoRefresh = false;
        loader.loadCallback = new AdTestLoadCallback(this);
        loader.startLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the loader with the page.
        loader.onDestroy();
    }
}
