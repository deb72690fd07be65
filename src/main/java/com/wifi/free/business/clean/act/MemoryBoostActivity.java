/*
 * Gives an explicit intent for this page, built on AppContextProvider's context, with no extras or
 * flags.
 */
package com.wifi.free.business.clean.act;

import android.content.Intent;

import com.talrobex.framework.base.BaseFrameActivity;

import app.common.android.context.AppContextProvider;

/**
 * The memory boost page, opened through AppNavigator.openMemoryBoost.
 */
public class MemoryBoostActivity extends BaseFrameActivity {

    public static Intent launchIntent() {
        return new Intent(AppContextProvider.getContext(), MemoryBoostActivity.class);
    }
}
