/*
 * ConfigLogger calls onFinish once per request, after every item.
 */
package common.config.remote;

import java.util.List;

/**
 * Told when every item of one request has been handed its config.
 */
public interface ConfigLogCallback {

    void onFinish(List<ConfigItem> items);
}
