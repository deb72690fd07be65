/*
 * Starts an asynchronous city lookup and reports its outcome to one callback; the fetcher,
 * response consumer and error consumer all reach back into this instance for that callback.
 */
package app.weather.locate;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CityLocator {
    public Disposable disposable;
    public Callback listener;

    /**
     * Looks the city up on an io thread and reports to the callback there.
     */
    public void locate(Callback callback) {
        // Stored before subscribing because the consumers read it from this field when a result or
        // error arrives.
        listener = callback;
        disposable = Flowable.create(new CityIdFetcher(this), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .subscribe(new CityResponseConsumer(this), new CityErrorConsumer(this));
    }

    public final void fail() {
        if (listener != null) {
            listener.onError(-1, "");
        }
    }

    public interface Callback {

        void onSuccess(String province, String city, String name);

        void onError(int errorCode, String msg);
    }
}
