/*
 * Gives battery code one replaceable lookup from service name to binder. The default fetcher
 * returns the binders of the in-process battery state and power state singletons.
 */
package app.main.battery.base.core;

import android.os.IBinder;

import app.main.battery.pctrl.batterystate.BatteryStateHolder;
import app.main.battery.pctrl.powerstate.PowerStateManager;

/**
 * Finds the battery services of the ":work" process by name. The default fetcher serves the
 * in-process ones; a multi-process host sets its own. Null means unavailable.
 */
public class ServiceHub {
    /**
     * Public and mutable, so a host can swap it before lookups are made; any name other than the
     * two below gives null.
     */
    public static ServiceFetcher fetcher = new ServiceFetcher() {
        @Override
        public IBinder getService(String name) {
            if ("_battery_state".equals(name)) {
                return BatteryStateHolder.getInstance().binder;
            }
            if ("_power_state".equals(name)) {
                return PowerStateManager.getInstance().binder;
            }
            return null;
        }
    };

    public interface ServiceFetcher {
        IBinder getService(String name);
    }
}
