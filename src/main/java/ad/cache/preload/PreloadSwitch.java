/*
 * Decides whether the GroMore preloader may run, reading AdIdResolver's GroMore flag afresh on
 * every call.
 */
package ad.cache.preload;

import lib.core.ad.gromore.AdIdResolver;

/**
 * Global switch of the GroMore preloader (AdLoader): on while GroMore is enabled.
 */
public class PreloadSwitch {

    public static boolean isEnabled() {
        return AdIdResolver.isGromoreEnabled();
    }
}
