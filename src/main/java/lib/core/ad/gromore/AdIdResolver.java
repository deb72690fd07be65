/*
 * Keeps GroMore ad unit ids keyed by ad type in a static ConcurrentHashMap, so puts and reads from
 * different threads need no extra locking.
 */
package lib.core.ad.gromore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GroMore ad unit ids per ad type. GroMore loading is on once any unit id is set.
 */
public class AdIdResolver {

    /**
     * Empty until ids are put; an ad type with no entry gets null from getAdId.
     */
    public static final Map<String, String> adIds = new ConcurrentHashMap<>();

    public static boolean isGromoreEnabled() {
        return !adIds.isEmpty();
    }

    public static String getAdId(String adType) {
        return adIds.get(adType);
    }

    /**
     * The name of the network that served a GroMore ad, as the stat names spell it: lower case,
     * "" when unknown.
     */
    public static String resolvePlatformName(String platform) {
        // Surrounding spaces are dropped and the result is lower-cased; for example " Gdt "
        // becomes "gdt".
        return platform == null ? "" : platform.trim().toLowerCase();
    }
}
