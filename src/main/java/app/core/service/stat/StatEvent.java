/*
 * Carries a stat type and an action and writes them into a recorder's parameter map, together with
 * the moment of writing.
 */
package app.core.service.stat;

import java.util.Map;

/**
 * One stat event; subclasses add their own parameters after the base ones.
 */
public class StatEvent {
    public final String statType;
    public final String action;

    public StatEvent(String statType, String action) {
        this.statType = statType;
        this.action = action;
    }

    protected void addParams(Map<String, String> params) {
        params.put("type", statType);
        params.put("action", action);
        // The time is taken when the parameters are added, not when the event was constructed.
        params.put("time", String.valueOf(System.currentTimeMillis()));
    }
}
