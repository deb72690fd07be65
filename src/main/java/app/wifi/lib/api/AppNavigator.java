/*
 * A single interface through which the Wi-Fi library reaches app screens, the service, the tab
 * state and stat names. The library never refers to app classes directly.
 */
package app.wifi.lib.api;

import android.content.Intent;

import com.kwad.sdk.api.KsScene;
import com.talrobex.framework.base.BaseFragment;
import com.talrobex.framework.base.BaseFragmentActivity;
import com.talrobex.framework.base.BaseFrameActivity;

/**
 * What the Wi-Fi library asks of the app: its screens, service and state. The app puts its
 * implementation in Holder.INSTANCE at start.
 */
public interface AppNavigator {

    boolean isOnWifiOrFindTab();

    Intent createMainIntent();

    void openWifiHotNews(BaseFrameActivity activity);

    boolean isAppInForeground();

    void launchMainCoroutine(int appCount);

    void startWifiService(BaseFragmentActivity activity);

    void openMemoryBoost(BaseFragment fragment);

    String getAppName();

    int getAppIconRes();

    void refreshCurrentTab();

    void openSettings(BaseFragment fragment);

    boolean isOnWifiTab();

    String getStatType2(String adPos);

    void openMainWithScene(BaseFrameActivity activity, KsScene scene);

    /**
     * WifiApplication.onCreate fills INSTANCE. Until then it is null, and callers that reach it
     * earlier get null.
     */
    class Holder {
        public static AppNavigator INSTANCE;
    }
}
