package app.main.battery.manager;

/**
 * The battery module's ad manager, seen as a service.
 */
public interface AdService {
}
