/*
 * Holds four network app ids and two options as volatile statics, so a value set on one thread is
 * seen by others. init prepares SDKs 1 to 4 for whichever ids are non-empty, and resetToDefault
 * clears them all.
 */
package sdk.init;

import android.text.TextUtils;

import ad.cache.provider.AdConfigProvider;

/**
 * The app ids the ad networks start with (1 csj, 2 gdt, 3 bd, 4 ks), which AdCacheManager's
 * AppIdConfigHandler sets from the cloud. The app ships no built-in ids, so the default is empty.
 */
public class AppIdManager {

    public static volatile String firstAppId = "";
    public static volatile String secondAppId = "";
    public static volatile String thirdAppId = "";
    public static volatile String fourthAppId = "";
    public static volatile int firstOption;
    public static volatile int secondOption;

    public static void resetToDefault() {
        firstAppId = "";
        secondAppId = "";
        thirdAppId = "";
        fourthAppId = "";
        firstOption = 0;
        secondOption = 0;
    }

    /**
     * Readies each network that has an app id.
     */
    public static void init() {
        String[] ids = {firstAppId, secondAppId, thirdAppId, fourthAppId};
        for (int i = 0; i < ids.length; i++) {
            if (!TextUtils.isEmpty(ids[i])) {
                // The array index maps to the SDK number: firstAppId at index 0 prepares SDK 1,
                // and fourthAppId prepares SDK 4. TextUtils.isEmpty treats a null id as empty too.
                AdConfigProvider.Holder.INSTANCE.prepareSdk(i + 1);
            }
        }
    }
}
