/*
 * Keeps one shared power record and exposes it through a binder service. Reports update the
 * record. The getters read the cached last moment, the active time at that moment, and the total
 * of active plus idle time.
 */
package app.main.battery.pctrl.powerstate;

import app.main.battery.pctrl.model.PowerRecord;

/**
 * The power record of the ":work" process and the service over it. stateTime is the last
 * reported moment, stateValue the active time then.
 */
public class PowerStateManager {
    private static final PowerStateManager INSTANCE = new PowerStateManager();

    // However the record is updated, by the service or directly in this process, the state follows
    public final PowerRecord record = new PowerRecord() {
        @Override
        public synchronized void update(long time) {
            super.update(time);
            stateTime = time;
            stateValue = activeTime;
        }
    };
    public long stateTime;
    public long stateValue;

    /**
     * report locks the Stub and then the record through update; the getters read the fields
     * without taking a lock.
     */
    public final IPowerState.Stub binder = new IPowerState.Stub() {
        @Override
        public synchronized void report(long time) {
            record.update(time);
        }

        @Override
        public long getTime() {
            return stateTime;
        }

        @Override
        public long getValue() {
            return stateValue;
        }

        @Override
        public long getTotal() {
            // Summed at the time of the call; e.g. 30000 active plus 169000 idle gives 199000.
            return record.activeTime + record.idleTime;
        }
    };

    public static PowerStateManager getInstance() {
        return INSTANCE;
    }

    public PowerRecord getRecord() {
        return record;
    }
}
