package app.weather.locate;

import io.reactivex.disposables.Disposable;

public class CityLocator {
    public Disposable disposable;
    public Callback2 listener;

    /**
     * Failure always carries code -1 and an empty message. Nothing happens without a listener.
     */
    public final void fail() {
        if (listener != null) {
            listener.onError(-1, "");
        }
    }

    public interface Callback2 {

        void onSuccess(String province, String city, String name);

        void onError(int errorCode, String msg);
    }
}
