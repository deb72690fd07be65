/*
 * The find tab is a single TextView holding the tab's title string, built in code without a
 * layout.
 */
package com.wifi.free.business.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFragment;
import com.wifi.free.R;

/**
 * The find tab.
 */
public class FindFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is made each time the fragment's view is created.
        TextView view = new TextView(inflater.getContext());
        view.setText(R.string.main_tab_find);
        return view;
    }
}
