/*
 * Shared slots for the exit-page ads, which the first and second exit callbacks fill; they stay
 * null until set.
 */
package k.o.a.c.ad;

import com.talrobex.ad.cache.AdBridgeLoader;

import ad.cache.config.AdData;

/**
 * 保存
 */
public class ExitAdHolder {
    public AdData firstAd;
    public AdData secondAd;
    public AdBridgeLoader loader;
}
