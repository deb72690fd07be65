/*
 * Lazily creates one AdShield with double-checked locking and links it to the shared
 * AdShieldState. refresh only makes sure that instance exists.
 */
package shield.core;

import shield.state.AdShieldState;

/**
 * Entry to the ad shield; its state lists the shielded networks.
 */
public class AdShield {

    /**
     * volatile makes the unlocked null check read the latest published instance.
     */
    private static volatile AdShield instance;

    public AdShieldState shieldState;

    private AdShield() {
    }

    public static AdShield getInstance() {
        if (instance == null) {
            synchronized (AdShield.class) {
                if (instance == null) {
                    instance = new AdShield();
                    instance.shieldState = AdShieldState.Holder.INSTANCE;
                }
            }
        }
        return instance;
    }

    /**
     * Makes sure the shield and its state exist before ads are fetched, so that networks shielded
     * from now on are recorded.
     */
    public static void refresh() {
        getInstance();
    }
}
