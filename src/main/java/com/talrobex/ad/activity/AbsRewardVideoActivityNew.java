package com.talrobex.ad.activity;

import android.app.Activity;

/**
 * Base of the pages that play a reward video for a result.
 */
public abstract class AbsRewardVideoActivityNew extends Activity {
    // Request code of the reward video page's result
    public static int requestCode;
}
