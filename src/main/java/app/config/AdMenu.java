package app.config;

import ad.cache.config.AdData;

/**
 * Ad data that the app.listener.MenuListener callbacks receive.
 */
public class AdMenu extends AdData {
}
