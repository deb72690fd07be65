package ad.render;

/**
 * Marks a holder of a rendered ad view.
 */
public interface AdHolderInterface {
}
