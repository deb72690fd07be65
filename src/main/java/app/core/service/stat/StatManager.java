/*
 * Records stat events through one shared instance: each event fills a fresh map, and the map is
 * logged at info level.
 */
package app.core.service.stat;

import java.util.LinkedHashMap;
import java.util.Map;

import common.utils.log.Logger;

/**
 * The app's stat recorder: builds each event's parameters and writes them to the log, which is
 * where the stats of this build go (no stat server is named in the code).
 */
public class StatManager {
    private static final StatManager INSTANCE = new StatManager();

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public void record(String statType, String action) {
        recordEvent(new StatEvent(statType, action));
    }

    public void recordEvent(StatEvent event) {
        // LinkedHashMap keeps insertion order, so the log shows entries in the order addParams
        // puts them, e.g. {type=..., action=..., time=...}.
        Map<String, String> params = new LinkedHashMap<>();
        event.addParams(params);
        Logger.info("StatManager", params.toString());
    }
}
