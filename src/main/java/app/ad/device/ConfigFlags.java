/*
 * DeviceInfo reads the serial, MAC and subscriber id only when this is true.
 */
package app.ad.device;

public class ConfigFlags {

    public static boolean enabled = false;
}
