/*
 * Describes one ad source: sdk code, id, cpm and ad group, read from JSON or set directly. The
 * getters return an empty string in place of a null id or group.
 */
package app.sdk.ad.config;

import org.json.JSONObject;

/**
 * 类似于bean类
 */
public class AdTypeConfig {

    public int sdk;
    public String id;
    public String adGroup = "";

    public int cpm;

    public AdTypeConfig() {
    }

    public AdTypeConfig(int sdk, String id) {
        this.sdk = sdk;
        this.id = id;
    }

    public AdTypeConfig(JSONObject jsonMap) {
        // jsonMap must be non-null; it is dereferenced without a check.
        sdk = jsonMap.optInt("sdk", 0);
        id = jsonMap.optString("id", "");
        try {
            // cpm is read as a string, so a JSON number 30 parses to 30. Text such as "12.5" or
            // "abc" throws, and the catch stores 0.
            cpm = Integer.parseInt(jsonMap.optString("cpm", "0"));
        } catch (NumberFormatException e) {
            cpm = 0;
        }
        adGroup = jsonMap.optString("ad_group", "");
    }

    public String getAdGroup() {
        return adGroup == null ? "" : adGroup;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    @Override
    public String toString() {
        return "AdTypeConfig{" +
                "sdk=" + sdk +
                ", id='" + id + '\'' +
                ", cpm=" + cpm +
                ", adGroup='" + adGroup + '\'' +
                '}';
    }
}
