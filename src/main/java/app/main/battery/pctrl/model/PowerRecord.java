/*
 * Accumulates active and idle time, in milliseconds, from a stream of reported moments.
 */
package app.main.battery.pctrl.model;

/**
 * Time the device was used, from the moments it reports: a gap of up to a minute between two
 * reports counts as active, a longer one as idle.
 */
public class PowerRecord {
    public static final long ACTIVE_GAP = 60 * 1000L;
    public long activeTime;
    public long idleTime;
    public long lastTime;

    public void update(long time) {
        // The first report only sets lastTime, and equal or earlier times add nothing. E.g.
        // reports at 1000, 31000 and 200000 add 30000 active, then 169000 idle.
        if (lastTime > 0 && time > lastTime) {
            if (time - lastTime <= ACTIVE_GAP) {
                activeTime += time - lastTime;
            } else {
                idleTime += time - lastTime;
            }
        }
        lastTime = time;
    }
}
