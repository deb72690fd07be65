/*
 * onSafeCreate takes the layout and the ad view provider from the current AdPolicy, reads the
 * trigger and pop type from the intent, and wires the "next" button. It then fills the overlay and
 * ad containers. onClickNext passes the same trigger and type on to BaseGeneralPostActivity and
 * then closes this page. The hooks markNextClicked, addAdView and onAdCompleted do nothing here.
 */
package com.talrobex.function.mm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.assjgj.clean.R;

import core.adkit.pop.policy.api.AdPolicy;
import k.o.a.c.ad.GeneralAdManager;

/**
 * The pop page: opened with "extra_trigger_type" and the pop type "extra_type", it lays out the
 * policy's page with its animated header and the type's ad view; "next" leads to the post page.
 */
public class BaseGeneralPopAdActivity extends BaseGeneralAdActivity {
    public String triggerType;
    public int popType;

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        AdPolicy policy = GeneralAdManager.getInstance().policy;
        // The layout must be set before the views are looked up. If the policy's layout lacks
        // btn_next, the listener line throws a NullPointerException, and the base class then
        // finishes the page.
        setContentView(policy.getLayoutRes());
        triggerType = getIntent().getStringExtra("extra_trigger_type");
        // A missing type reads as 0. The same value goes to the provider, to addAdView and on to
        // the post page.
        popType = getIntent().getIntExtra("extra_type", 0);
        findViewById(R.id.btn_next).setOnClickListener(v -> onClickNext());
        policy.createAdViewProvider().attach(this, findViewById(R.id.overlay_container), popType);
        addAdView(popType, findViewById(R.id.ad_container));
    }

    public void markNextClicked() {
    }

    public void addAdView(int type, ViewGroup vp) {
    }

    public void onAdCompleted(int type) {
    }

    public void onAdDismissed() {
        finish();
    }

    /**
     * Opens the post page for the same trigger and closes the pop.
     */
    public void onClickNext() {
        markNextClicked();
        startActivity(new Intent(this, BaseGeneralPostActivity.class)
                .putExtra("extra_trigger_type", triggerType)
                .putExtra("extra_type", popType)
                .putExtra("extra_need_update_config", false));
        // Finishes this page after the post page has been started, so the post page replaces it.
        onAdDismissed();
    }
}
