/*
 * A static, process-wide map of position configs keyed by name; it stays null until something
 * assigns it.
 */
package app.ad.bridge;

import java.util.Map;

import app.sdk.ad.config.AdPosConfig;

/**
 * The built-in position configs, built on first use by AdConfigProvider.getAdPosConfigs().
 */
public class DefaultAdConfigs {
    public static Map<String, AdPosConfig> adPosConfigs;
}
