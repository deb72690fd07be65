/*
 * Holds process-wide static state: the application context, the app identity and the matched-user
 * flag. It also offers a connectivity check and three GroMore load helpers. Each load helper first
 * prepares the SDK named by params.sdk and only then builds a loader for that SDK through
 * AdLoaderFactory, so the SDK is ready before the request goes out.
 */
package platform.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ad.cache.config.AdItem;
import ad.cache.config.BaseAd;
import ad.render.AdLoaderFactory;
import app.listener.ValueCallback;
import app.sdk.ad.config.AdRequestParams;
import lib.core.ad.data.RewardVideoAd;

/**
 * Holds the application context and the app's identity, and answers network questions.
 * The application sets context and appInfo at start.
 */
public class NetworkUtils {

    /**
     * isNetworkAvailable throws a NullPointerException while this is still null.
     */
    public static Context context;

    /**
     * The instance is non-null from the start, but its fields stay null until the application
     * fills them.
     */
    public static AppInfo appInfo = new AppInfo();

    /**
     * Whether this user is a matched user; the host sets it. Matched and unmatched users keep
     * separate daily per-SDK cpm tallies and limits.
     */
    public static boolean matchUser;

    public static class AppInfo {
        public String packageName;
        public String appName;
    }

    public static boolean isMatchUser() {
        return matchUser;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        // getActiveNetworkInfo is deprecated on newer Android versions, hence the suppression.
        // Having no active network counts as unavailable.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * GroMore loads for the placement loader (params.sdk is 100); the callback hears exactly once.
     */
    public static void loadSplashAd(AdRequestParams params, ValueCallback<AdItem> callback) {
        AdLoaderFactory.prepareSdk(params.sdk);
        // A new factory is made for every call; nothing is reused between loads.
        new AdLoaderFactory().create(params.sdk).loadSplash(params, callback);
    }

    public static void loadFeedAd(AdRequestParams params, ValueCallback<BaseAd> callback) {
        AdLoaderFactory.prepareSdk(params.sdk);
        new AdLoaderFactory().create(params.sdk).loadFeed(params, callback);
    }

    public static void loadRewardVideoAd(AdRequestParams params, ValueCallback<RewardVideoAd> callback) {
        AdLoaderFactory.prepareSdk(params.sdk);
        new AdLoaderFactory().create(params.sdk).loadRewardVideo(params, callback);
    }
}
