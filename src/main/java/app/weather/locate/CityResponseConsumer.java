/*
 * Parses the lookup JSON and passes the province, city and name strings from data.city to the
 * locator's callback, or fails on any gap.
 */
package app.weather.locate;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class CityResponseConsumer implements Consumer<String> {
    public final CityLocator locator;

    public CityResponseConsumer(CityLocator locator) {
        this.locator = locator;
    }

    @Override
    public void accept(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optJSONObject returns null for a missing or non-object key, so each absent level
            // ends in fail() rather than an exception.
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject == null) {
                locator.fail();
                return;
            }
            JSONObject cityObject = dataObject.optJSONObject("city");
            if (cityObject == null) {
                locator.fail();
                return;
            }
            String provinceCn = cityObject.optString("provcn");
            String cityCn = cityObject.optString("citycn");
            String nameCn = cityObject.optString("namecn");
            // optString yields an empty string for a missing key, so
            // {"data":{"city":{"provcn":"X","citycn":"Y"}}} fails here on namecn.
            if (TextUtils.isEmpty(provinceCn) || TextUtils.isEmpty(cityCn) || TextUtils.isEmpty(nameCn)) {
                locator.fail();
                return;
            }

            if (locator.listener != null) {
                locator.listener.onSuccess(provinceCn, cityCn, nameCn);
            }
        } catch (JSONException exception) {
            locator.fail();
        }
    }
}
