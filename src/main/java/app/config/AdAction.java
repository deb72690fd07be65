package app.config;

import ad.cache.config.AdData;

/**
 * Ad data that the app.listener.ActionListener callbacks receive.
 */
public class AdAction extends AdData {
}
