/*
 * There is one shared instance, and mode defaults to 0, so plain placements are used until mode is
 * set to 1.
 */
package lib.core.ad.status.premium;

/**
 * The premium placement switch, one static config: mode 1 loads a placement's "_premium" twin,
 * any other mode the plain placement.
 */
public class PremiumHolder {

    public static final PremiumHolder config = new PremiumHolder();

    public int mode;
}
