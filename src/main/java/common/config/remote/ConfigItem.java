/*
 * An item receives its config by its key through onConfig.
 */
package common.config.remote;

import org.json.JSONObject;

/**
 * One remote config that ConfigLogger fetches by its key and hands back to onConfig.
 */
public interface ConfigItem {

    /**
     * status is false and config null when the fetch failed or the server has no config for the key.
     */
    boolean onConfig(boolean status, JSONObject config);

    /**
     * The key names the config both in the request and in the server's reply.
     */
    String getKey();
}
