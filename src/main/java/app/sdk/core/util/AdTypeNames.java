/*
 * Turns numeric sdk ids and platform names into the short strings used in stat event names, and
 * builds the click and show event formats. There are two id-to-name tables, getSdkName and
 * getSdkShortName; they differ only for ids 1 and 100. Platform names are first reduced to an sdk
 * id by getSdkId, then looked up in one of those tables. An unknown id becomes "sdk" plus the
 * number. An unknown platform name is returned as it was given.
 */
package app.sdk.core.util;

import android.text.TextUtils;

import ad.cache.config.AdData;

/**
 * Names of ad networks and ad types as they appear in stat event names.
 * Sdk ids: 1 TT (csj), 2 gdt, 3 baidu, 4 ks, 6 lx, 100 GroMore.
 */
public class AdTypeNames {

    /**
     * The network name, as the cloud cpm limits key it.
     */
    public static String getSdkName(int sdk) {
        // Names ids 1 to 6 and 100 only; any other id, e.g. 5, gives "sdk5".
        switch (sdk) {
            case 1:
                return "csj";
            case 2:
                return "gdt";
            case 3:
                return "bd";
            case 4:
                return "ks";
            case 6:
                return "lx";
            case 100:
                return "gromore";
            default:
                return "sdk" + sdk;
        }
    }

    /**
     * For GroMore (100) the name of the network that served the ad, from its platform name.
     */
    public static String getSdkName(int sdk, String platform) {
        // The platform is used only for id 100 with a non-empty name; any other sdk keeps its own
        // name. For example, (100, "Pangle") maps to id 1 and gives "csj", while (100, "abc")
        // gives "abc" unchanged.
        if (sdk == 100 && !TextUtils.isEmpty(platform)) {
            int id = getSdkId(platform);
            return id == 0 ? platform : getSdkName(id);
        }
        return getSdkName(sdk);
    }

    /**
     * Same ids as getSdkName, but id 1 gives "tt" and id 100 gives "gm".
     */
    public static String getSdkShortName(int sdk) {
        switch (sdk) {
            case 1:
                return "tt";
            case 2:
                return "gdt";
            case 3:
                return "bd";
            case 4:
                return "ks";
            case 6:
                return "lx";
            case 100:
                return "gm";
            default:
                return "sdk" + sdk;
        }
    }

    /**
     * Short name of a network given by its platform name; an unknown name is kept as it is.
     */
    public static String getSdkShortName(String platform) {
        int id = getSdkId(platform);
        // A null platform gives the text "null", because getSdkId returns 0 for it and
        // String.valueOf prints null that way.
        return id == 0 ? String.valueOf(platform) : getSdkShortName(id);
    }

    /**
     * Sdk id of a platform name, 0 when unknown.
     */
    private static int getSdkId(String platform) {
        if (platform == null) {
            return 0;
        }
        // The match ignores case through toLowerCase, so "KS" and "ks" both give 4.
        switch (platform.toLowerCase()) {
            case "pangle":
            case "csj":
            case "tt":
            case "toutiao":
                return 1;
            case "gdt":
            case "ylh":
                return 2;
            case "baidu":
            case "bd":
                return 3;
            case "ks":
            case "kuaishou":
                return 4;
            case "lx":
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Short ad type name used in click event names; an unknown type is kept as it is.
     */
    public static String getAdTypeName(String adType) {
        // Matching is case-sensitive. For example, "reward_video" gives "reward", while
        // "Reward_Video" is returned as it is.
        if (adType == null) {
            return "unknown";
        }
        switch (adType) {
            case "small_feed":
                return "sfeed";
            case "interstitial":
                return "inter";
            case "full_screen_interstitial":
                return "fsinter";
            case "full_screen_video_ad":
                return "fsvideo";
            case "reward_video":
                return "reward";
            default:
                return adType;
        }
    }

    /**
     * The type name followed by the network's short name, e.g. "feed_gm".
     */
    public static String getAdTypeNameBySdk(String adType, int sdk) {
        // For example, ("reward_video", 1) gives "reward_tt".
        return getAdTypeName(adType) + "_" + getSdkShortName(sdk);
    }

    /**
     * Click event format over (adType, sdk name).
     */
    public static String getClickFormat(AdData ad) {
        // The result still holds two %s slots for the caller to fill. For example, a bidding ad
        // from sdk 2 gives "%s_%s_click_bidding". ad must not be null.
        return "%s_%s_click" + getSuffix(ad);
    }

    /**
     * Show event format over (adType, sdk name).
     */
    public static String getShowFormat(AdData ad) {
        return "%s_%s_show" + getSuffix(ad);
    }

    private static String getSuffix(AdData ad) {
        // Id 100 is checked first, so an ad from id 100 gets "_gm" even when bidding is set. A
        // non-bidding ad of any other sdk gets no suffix.
        if (ad.sdk == 100) {
            return "_gm";
        }
        return ad.bidding ? "_bidding" : "";
    }
}
