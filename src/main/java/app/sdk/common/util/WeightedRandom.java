/*
 * Makes random picks from one shared Random: either an index chosen by weight or a uniform number
 * between inclusive bounds.
 */
package app.sdk.common.util;

import java.util.Random;

/**
 * Random picks: an index by weight, or a number in a closed range.
 */
public class WeightedRandom {

    private static final Random RANDOM = new Random();

    /**
     * Index i is picked with probability weights[i] / sum of the positive weights; weights of
     * zero or less are never picked. -1 when no weight is positive.
     */
    public static int pick(int[] weights) {
        int total = 0;
        for (int w : weights) {
            if (w > 0) {
                total += w;
            }
        }
        if (total <= 0) {
            return -1;
        }
        // Walks the positive weights and subtracts each from r until r goes negative. E.g. weights
        // {2, 0, 3} give a total of 5; r of 0 or 1 returns 0, and r of 2 to 4 returns 2.
        int r = RANDOM.nextInt(total);
        for (int i = 0; i < weights.length; i++) {
            if (weights[i] > 0) {
                r -= weights[i];
                if (r < 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * A uniform number from min to max, both included.
     */
    public static int nextInRange(int min, int max) {
        // E.g. min 3 and max 5: nextInt(3) gives 0 to 2, so the result is 3 to 5.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
