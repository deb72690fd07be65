/*
 * A single shared instance with one check over an array of shield flags.
 */
package com.talrobex.shieldad.cheating;

/**
 * Anti-cheating check over the ad shield states.
 */
public class AntiCheatingConfig {

    private static final AntiCheatingConfig INSTANCE = new AntiCheatingConfig();

    public static AntiCheatingConfig getInstance() {
        return INSTANCE;
    }

    /**
     * True when any shield state is raised: the user is then kept to the lock-screen ads.
     */
    public boolean checkInOut(boolean[] states) {
        // Stops at the first raised flag. For example, {false, true} gives true. An empty array
        // gives false, and a null array throws.
        for (boolean state : states) {
            if (state) {
                return true;
            }
        }
        return false;
    }
}
