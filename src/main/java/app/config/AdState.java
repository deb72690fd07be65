package app.config;

import ad.cache.config.AdData;

/**
 * Ad data that the app.listener.StateListener callbacks receive.
 */
public class AdState extends AdData {
}
