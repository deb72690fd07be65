/*
 * Maps an sdk id to a loader and initialises the matching SDK with the app-wide
 * NetworkUtils.context. Every id gets a NetworkAdLoader whatever its value; an unlisted id is only
 * rejected when that loader runs.
 */
package ad.render;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsLoadManager;
import com.lx.sdk.open.LXNative;
import com.qq.e.ads.nativ.NativeExpressAD;

import platform.util.NetworkUtils;

/**
 * Gives the loader of an ad network by sdk id: 1 TT (csj), 2 GDT, 3 Baidu, 4 KS, 6 LX, 100 GroMore.
 */
public class AdLoaderFactory {

    public NetworkAdLoader create(int sdk) {
        // No check on sdk here; NetworkAdLoader fails the load with -1 for an id it does not know.
        return new NetworkAdLoader(sdk);
    }

    /**
     * Initialises the network's SDK before its first load; loads from an SDK that was never
     * initialised fail.
     */
    public static void prepareSdk(int sdk) {
        // Every call reaches the SDK's init, and nothing here records earlier calls. Ids other
        // than 1, 2, 3, 4, 6 and 100 do nothing; 5, for example, falls to the default.
        switch (sdk) {
            case 1:
                TTAdNative.init(NetworkUtils.context);
                break;
            case 2:
                NativeExpressAD.init(NetworkUtils.context);
                break;
            case 3:
                BaiduNativeManager.init(NetworkUtils.context);
                break;
            case 4:
                KsLoadManager.init(NetworkUtils.context);
                break;
            case 6:
                LXNative.init(NetworkUtils.context);
                break;
            case 100:
                GMUnifiedNativeAd.init(NetworkUtils.context);
                break;
            default:
                break;
        }
    }
}
