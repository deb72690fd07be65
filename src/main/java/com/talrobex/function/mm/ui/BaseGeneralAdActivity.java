/*
 * Base for the ad pages. onCreate runs the subclass setup in onSafeCreate inside a try block and
 * finishes the page if a RuntimeException escapes.
 */
package com.talrobex.function.mm.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import common.utils.log.Logger;

/**
 * Base of the pop and post ad pages. A failure while the page is set up closes the page instead
 * of the app.
 */
public class BaseGeneralAdActivity extends Activity {
    public boolean adShowed;
    public boolean activityDestroyed;
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            onSafeCreate(savedInstanceState);
        } catch (RuntimeException e) {
            Logger.error("general_ad", "page setup failed: " + e);
            finish();
        }
    }

    /**
     * Subclass setup goes here; it runs after super.onCreate. The base version does nothing.
     */
    public void onSafeCreate(Bundle savedInstanceState) {
    }

    public boolean isPostPage() {
        return false;
    }
}
