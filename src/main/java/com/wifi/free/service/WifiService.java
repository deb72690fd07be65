/*
 * Builds its own explicit start intent from AppContextProvider's context. onBind returns null, so
 * clients cannot bind to it and can only start it.
 */
package com.wifi.free.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.common.android.context.AppContextProvider;

/**
 * The app's background Wi-Fi service, started through AppNavigator.startWifiService.
 */
public class WifiService extends Service {

    public static Intent serviceIntent() {
        return new Intent(AppContextProvider.getContext(), WifiService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
