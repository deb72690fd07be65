package common.config.remote;

/**
 * Base of the handlers that store and parse one remote config.
 */
public abstract class BaseConfigHandler implements ConfigItem {
}
