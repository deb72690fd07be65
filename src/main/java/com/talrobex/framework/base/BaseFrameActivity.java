package com.talrobex.framework.base;

/**
 * Base of the app's full pages.
 */
public class BaseFrameActivity extends BaseFragmentActivity {
}
