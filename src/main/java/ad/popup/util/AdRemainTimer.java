/*
 * Reports how long something stayed, as one of five duration buckets, in a stats event under the
 * category that AdHelper.mapTriggerKey derives from triggerKey. The caller must set startMillis
 * before calling reportRemain; left at 0, the elapsed time is huge and lands in bucket 5.
 */
package ad.popup.util;

import java.util.Locale;

import app.main.common.stats.StatsReporter;

public class AdRemainTimer {
    public long startMillis;
    public final String eventName;
    public String triggerKey;

    public AdRemainTimer(String eventName, String triggerKey) {
        this.eventName = eventName;
        this.triggerKey = triggerKey;
    }

    /**
     * Buckets are up to 200 ms, up to 1000, up to 2000, under 5000, and the rest. For example,
     * 1500 ms with eventName "show" reports "show_remain_3", and exactly 5000 ms reports bucket 5.
     */
    public void reportRemain() {
        String bucket;
        // Bucket the time elapsed since startMillis
        long elapsedMillis = System.currentTimeMillis() - this.startMillis;
        if (elapsedMillis <= 200) {
            bucket = "1";
        } else if (elapsedMillis <= 1000) {
            bucket = "2";
        } else if (elapsedMillis <= 2000) {
            bucket = "3";
        } else if (elapsedMillis < 5000) {
            bucket = "4";
        } else {
            bucket = "5";
        }
        StatsReporter.reportEvent(AdHelper.mapTriggerKey(this.triggerKey), String.format(Locale.getDefault(), "%s_remain_%s", this.eventName, bucket));
    }
}
