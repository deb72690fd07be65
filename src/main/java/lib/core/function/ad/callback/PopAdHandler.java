package lib.core.function.ad.callback;

/**
 * The controller of one pop page's ad view.
 */
public interface PopAdHandler {
}
