package app.sdk.ad.config;

import android.content.Context;

import java.util.Map;

/**
 * 广告请求参数
 *
 */
public class AdRequestParams {

    public final Context context;
    public String appKey;
    public String appId;
    public String appName;
    public String userId;
    public String channel;
    public String placementId;
    public boolean enabled;
    public boolean debugMode;
    public int versionCode;
    public int priority;
    public int retryCount;
    public int sdk;
    public String adId;
    public int adCount;
    public String adType;
    public boolean preload;
    public String requestId;
    public boolean silent;
    public Map<String, String> extras;
    public String sceneId;
    public boolean bidding;

    /**
     * Only the context is stored. The builder is not read, so every other field keeps its default
     * of null, false or 0.
     */
    public AdRequestParams(Context context, Builder builder) {
        this.context = context;
    }

    public void init() {
    }

    public Context getContext() {
        return context;
    }

}
