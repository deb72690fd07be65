/*
 * Carries the fields of one ad request. Only the context is fixed when the object is built. Every
 * other field is public and mutable, so it is set directly.
 */
package app.sdk.ad.config;

import android.content.Context;

import java.util.Map;

/**
 * 广告请求参数
 *
 */
public class AdRequestParams {

    public final Context context;
    public String adType;
    public String adId;
    public String eventId;
    public String adPos;
    public String adGroup;
    public String placementId;
    public boolean enabled;
    public boolean cacheEnabled;
    public int cpm;
    public int priority;
    public int retryCount;
    public int sdk;
    public int adCount;
    public boolean preload;
    public String requestId;
    public boolean silent;
    public Map<String, String> extras;
    public String sceneId;
    public boolean bidding;

    public AdRequestParams(Context context, Builder builder) {
        this.context = context;
    }

    public void init() {
    }

    public Context getContext() {
        return context;
    }

}
