package app.config;

import ad.cache.config.AdData;

/**
 * Ad data that the app.listener.TabListener callbacks receive.
 */
public class AdTab extends AdData {
}
