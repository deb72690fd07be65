/*
 * Fetches the raw city-lookup JSON with a blocking HTTP GET when a subscriber attaches, and emits
 * the body as one item or signals an error.
 */
package app.weather.locate;

import android.text.TextUtils;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.IOException;

import common.config.remote.ConfigLogger;
import common.utils.log.Logger;
import platform.util.NetworkUtils;

import okhttp3.Request;
import okhttp3.Response;

public final class CityIdFetcher implements FlowableOnSubscribe<String> {
    public final CityLocator locator;

    public CityIdFetcher(CityLocator locator) {
        this.locator = locator;
    }

    @Override
    public void subscribe(FlowableEmitter<String> e) throws IOException {
        // Without a network no request is made, and the error goes to the subscriber, which the
        // locator routes to its failure callback.
        if (!NetworkUtils.isNetworkAvailable()) {
            e.onError(new IllegalArgumentException());
            return;
        }

        Request request = new Request.Builder()
                .get()
                .url("http://weather.service.example/weather/weather/getCityId")
                .build();
        // execute() blocks the subscribing thread, and Flowable.create passes an IOException
        // thrown here to the subscriber's error path.
        Response response = ConfigLogger.getClient().newCall(request).execute();
        String json = "";
        if (response.body() != null) {
            json = response.body().string();
        }
        Logger.debug("locate_tag", "网络返回数据：" + json);
        if (TextUtils.isEmpty(json)) {
            e.onError(new IllegalArgumentException());
        } else {
            e.onNext(json);
        }
    }
}
