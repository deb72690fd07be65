package com.talrobex.framework.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities that host fragments; a LifecycleOwner through FragmentActivity.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
