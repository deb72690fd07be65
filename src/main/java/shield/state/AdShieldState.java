/*
 * Keeps a concurrent set of shielded SDK ids and seven boolean device flags in the one shared
 * instance held by Holder. isShielded reports whether all of SDKs 1 to 4 are in the set.
 */
package shield.state;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which ad networks are shielded, plus the seven device states the anti-cheating check reads.
 */
public class AdShieldState {

    /**
     * The networks the cpm limits can shield: TT/csj, gdt, baidu and ks.
     */
    private static final int[] LIMITED_SDK_IDS = {1, 2, 3, 4};

    /**
     * Shielded sdk ids (key and value are the same id).
     */
    public final Map<Integer, Integer> shieldedIds = new ConcurrentHashMap<>();

    /**
     * All seven flags default to false.
     */
    public boolean firstState;
    public boolean secondState;
    public boolean thirdState;
    public boolean fourthState;
    public boolean fifthState;
    public boolean sixthState;
    public boolean seventhState;

    public static class Holder {
        public static final AdShieldState INSTANCE = new AdShieldState();
    }

    /**
     * True when every cpm-limited network is shielded, so no ad can be had for the position
     * (null for any position).
     */
    public boolean isShielded(String adPos) {
        // Example: with ids 1, 2 and 3 shielded, 4 is missing, so the result is false. Ids outside
        // 1 to 4 in the map do not affect the answer.
        for (int id : LIMITED_SDK_IDS) {
            if (!shieldedIds.containsKey(id)) {
                return false;
            }
        }
        return true;
    }
}
