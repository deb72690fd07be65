/*
 * Reads the pop-up config straight from the shared GeneralAdManager's popConfig field, without
 * loading or caching it.
 */
package app.main.feature.ad;

import ad.popup.util.PopupConfig;
import k.o.a.c.ad.GeneralAdManager;

public class AdPopupManager {

    /**
     * The pop-up config loaded with the general ad config, or null.
     */
    public static PopupConfig getConfig() {
        return GeneralAdManager.getInstance().popConfig;
    }
}
