/*
 * getClient builds one shared OkHttpClient on first use. request joins the items' keys into one
 * GET to the "/config" path of the configured server and parses the reply as a JSON object. It
 * then gives each item the object stored under its key, or (false, null). The callback is called
 * last, in every case. The whole task runs either on ThreadUtils or on the caller's thread.
 */
package common.config.remote;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import common.thread.ThreadUtils;
import common.utils.log.Logger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's HTTP client and the fetch of remote configs from the config server, whose address is
 * the system property "ad.config.url".
 */
public class ConfigLogger {

    private static OkHttpClient client;

    /**
     * The lock on the class makes concurrent first calls build only one client. Connect and read
     * time out after 10 seconds each.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Asks the server for the configs of all items' keys at once and hands each item its config,
     * or (false, null) when the fetch fails or the key is missing; then tells the callback.
     */
    public static void request(final String name, final ConfigLogCallback callback, boolean async, final List<ConfigItem> items) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                StringBuilder keys = new StringBuilder();
                for (ConfigItem item : items) {
                    // Keys are joined by commas, so items "a" and "b" send keys=a,b, encoded as a
                    // query parameter.
                    keys.append(keys.length() == 0 ? "" : ",").append(item.getKey());
                }
                JSONObject configs = null;
                try {
                    // Without the system property, a built-in default address is used. A malformed
                    // address makes HttpUrl.get throw IllegalArgumentException, which the catch
                    // below handles like a failed fetch.
                    HttpUrl url = HttpUrl.get(System.getProperty("ad.config.url", "http://127.0.0.1:8711") + "/config")
                            .newBuilder().addQueryParameter("keys", keys.toString()).build();
                    // Try-with-resources closes the response even when parsing throws.
                    try (Response response = getClient().newCall(new Request.Builder().url(url).get().build()).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            // A non-2xx reply or a missing body leaves configs null, so every item
                            // gets (false, null).
                            configs = new JSONObject(response.body().string());
                        }
                    }
                } catch (IOException | JSONException | IllegalArgumentException e) {
                    Logger.info("config", name + " request failed: " + e);
                }
                for (ConfigItem item : items) {
                    // optJSONObject gives null for a key that is missing or not an object, so that
                    // item alone gets (false, null).
                    JSONObject config = configs == null ? null : configs.optJSONObject(item.getKey());
                    item.onConfig(config != null, config);
                }
                // Runs after a failed fetch too, with every item already told its result.
                callback.onFinish(items);
            }
        };
        // When async is false, the network call blocks the caller's thread until the reply or the
        // timeout.
        if (async) {
            ThreadUtils.execute(task);
        } else {
            task.run();
        }
    }
}
