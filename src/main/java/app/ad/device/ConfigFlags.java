package app.ad.device;

import java.util.HashMap;

public class ConfigFlags {
    static {
        new HashMap<>(0);
        new HashMap<>(0);
    }

    /**
     * When false, DeviceInfo skips the serial, MAC and subscriber id lookups.
     */
    public static boolean enabled = false;
}
