/*
 * A single instance, registered by WifiApplication, keeps two counters from the activity lifecycle
 * callbacks. allActivity goes up on create and down on destroy. startedActivity goes up on start
 * and down on stop. Resume, pause and save-state are ignored.
 */
package app.wifi.main.status;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's activities through the lifecycle callbacks WifiApplication registers: the app is
 * in the foreground while one of them is started.
 */
public class AppStatusTracker implements Application.ActivityLifecycleCallbacks {
    private static final AppStatusTracker INSTANCE = new AppStatusTracker();

    /** Activities created and not yet destroyed. */
    public int allActivity;
    /**
     * Stays above zero when moving between pages, because the new activity starts before the old
     * one stops. For example, 1 goes to 2 and then back to 1.
     */
    private int startedActivity;

    public static AppStatusTracker getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return startedActivity > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        allActivity++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivity++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivity--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        allActivity--;
    }
}
