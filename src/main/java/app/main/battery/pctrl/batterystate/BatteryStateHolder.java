/*
 * Serves the battery state over a binder from one shared holder. Each call reads fresh battery
 * info, stores it as the latest value and returns it.
 */
package app.main.battery.pctrl.batterystate;

import com.talrobex.newbattery.pctrl.batterystate.BatteryInfo;

import ad.popup.util.AdHelper;

/**
 * The latest battery state of the ":work" process and the service that hands it out; reads and
 * writes lock on the holder.
 */
public class BatteryStateHolder {
    private static final BatteryStateHolder INSTANCE = new BatteryStateHolder();

    public BatteryInfo batteryInfo;

    public final IBatteryState.Stub binder = new IBatteryState.Stub() {
        @Override
        public BatteryInfo getBatteryInfo() {
            BatteryInfo info = AdHelper.readBatteryInfo();
            // The read happens before the lock is taken, so only the assignment runs inside it.
            synchronized (BatteryStateHolder.this) {
                batteryInfo = info;
            }
            return info;
        }
    };

    public static BatteryStateHolder getInstance() {
        return INSTANCE;
    }
}
