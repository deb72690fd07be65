package app.main.battery.manager;

/**
 * The battery module's ad manager, as its callers see it.
 */
public interface AdManager {
}
