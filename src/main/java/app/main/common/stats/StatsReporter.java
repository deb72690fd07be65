/*
 * Passes a category and an event name to the shared StatManager as its stat type and action.
 */
package app.main.common.stats;

import app.core.service.stat.StatManager;

/**
 * Pop-up and post page stats, recorded by the app's stat manager.
 */
public class StatsReporter {

    public static void reportEvent(String category, String event) {
        StatManager.getInstance().record(category, event);
    }
}
