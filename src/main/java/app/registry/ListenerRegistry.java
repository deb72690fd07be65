/*
 * Each method takes request parameters and a callback typed to one ad kind, which receives either
 * a loaded ad of that kind or a failure code and message.
 */
package app.registry;

import app.config.AdAction;
import ad.cache.config.AdItem;
import app.config.AdMenu;
import app.config.AdState;
import app.config.AdTab;
import ad.cache.config.BaseAd;
import app.listener.ValueCallback;
import app.sdk.ad.config.AdRequestParams;

public interface ListenerRegistry {

    void registerTabs(AdRequestParams params, ValueCallback<AdTab> callback);

    void registerViews(AdRequestParams params, ValueCallback<AdItem> callback);

    void registerMenus(AdRequestParams params, ValueCallback<AdMenu> callback);

    void registerStates(AdRequestParams params, ValueCallback<AdState> callback);

    void registerActions(AdRequestParams params, ValueCallback<AdAction> callback);

    /**
     * Steps are delivered as BaseAd rather than a dedicated ad type.
     */
    void registerSteps(AdRequestParams params, ValueCallback<BaseAd> callback);
}
