/*
 * Receives either one loaded ad of type T or a failure code and message.
 */
package app.listener;

import ad.cache.config.AdData;

public interface ValueCallback<T extends AdData> {

    void onLoadFail(int code, String message);

    void onLoaded(T ad);

}
