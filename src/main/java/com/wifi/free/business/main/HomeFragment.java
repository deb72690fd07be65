/*
 * onCreateView finds the two text views and starts a city lookup. The fragment is itself the scan
 * listener and the locator callback. Scans are subscribed in onStart and unsubscribed in onStop,
 * so updates arrive only while the fragment is started. City results write to cityView; the scan
 * count writes to wifiView.
 */
package com.wifi.free.business.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFragment;
import com.wifi.free.R;

import app.util.android.common.ScanListener;
import app.util.android.common.WifiScans;
import app.util.android.common.WifiScans.ScanResultSet;
import app.weather.locate.CityLocator;

/**
 * The Wi-Fi tab: the networks nearby, from the scan subscription while it is started, and the
 * city of the device, looked up again on each refresh.
 */
public class HomeFragment extends BaseFragment implements ScanListener<ScanResultSet>, CityLocator.Callback {
    private final CityLocator cityLocator = new CityLocator();
    private TextView cityView;
    private TextView wifiView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        cityView = view.findViewById(R.id.home_city);
        wifiView = view.findViewById(R.id.home_wifi_count);
        // The views are set before refresh, because the locator callbacks write to cityView.
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        WifiScans.subscribe(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so a stopped tab no longer receives scan results.
        WifiScans.unsubscribe(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the locator's pending work when the view goes, since its callbacks write to
        // this view.
        cityLocator.disposable.dispose();
    }

    public void refresh() {
        cityLocator.locate(this);
    }

    @Override
    public void accept(ScanResultSet value) {
        // A set with no results yet counts as 0 networks. This runs on the main thread through
        // ScanExecutor, so setText is called directly.
        int count = value.results == null ? 0 : value.results.size();
        wifiView.setText(wifiView.getContext().getString(R.string.home_wifi_count, count));
    }

    @Override
    public void onSuccess(String province, String city, String name) {
        // post moves the text change onto the view's thread. The three parts are joined by single
        // spaces, e.g. "A B C".
        cityView.post(() -> cityView.setText(province + " " + city + " " + name));
    }

    @Override
    public void onError(int errorCode, String msg) {
        cityView.post(() -> cityView.setText(R.string.home_city_unknown));
    }
}
