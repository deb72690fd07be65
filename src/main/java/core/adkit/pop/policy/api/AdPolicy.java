/*
 * GeneralAdManager holds one implementation and calls handleConfig from loadConfig once per
 * trigger key. It passes the key's object, or null when the value is not an object, and a true
 * return keeps the key out of the trigger map. createAdViewProvider returns the AdViewProvider
 * that builds a pop page header, and getStyles returns the AdStyles of per-type colours.
 */
package core.adkit.pop.policy.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import core.adkit.ui.lock.pop.AdViewProvider;
import core.adkit.ui.lock.pop.style.AdStyles;

import org.json.JSONObject;

/**
 * What the host app decides for the pop and lock-screen ad layer.
 */
public interface AdPolicy {
    boolean canShowPop();

    boolean isBlocked(String s);

    boolean isEventAllowed(String event);

    void onEvent(String event);

    boolean isForeground();

    /**
     * True when the host took the placement's config, which then makes no trigger.
     */
    boolean handleConfig(String placementKey, JSONObject config);

    boolean canShowOn(int type, Activity activity);

    Intent getTargetIntent(String placementKey);

    Intent getPrimaryIntent();

    Intent getSecondaryIntent();

    JSONObject getExtraConfig();

    boolean isPreloadEnabled();

    boolean isScreenStateEvent();

    boolean shouldRetry(int ecpm);

    boolean isEnabled();

    boolean isSupported();

    AdStyles getStyles();

    int getLayoutRes();

    AdViewProvider createAdViewProvider();

    long getInstallTime();

    boolean isLockScreenShowing();

    void sendAction(String action);

    String getPlacementKey();

    String getPlacementName();

    boolean shouldSkipAd();

    Intent getIntentFor(Context context);
}
