/*
 * The first call builds the GeneralAdManager singleton, which may read the config. The check runs
 * afresh on each call, so a later loadConfig changes the answer.
 */
package core.wifi.free.business.config;

import k.o.a.c.ad.GeneralAdManager;

public class FeatureConfig {

    /**
     * Pops are on while a pop config is loaded.
     */
    public static boolean isPopEnabled() {
        return GeneralAdManager.getInstance().popConfig != null;
    }
}
