package ad.cache;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import common.utils.log.Logger;
import ad.cache.config.AdData;

/**
 * 组观察者
 */
public class GroupObserver implements Observer<Object> {

    public final GroupLoader loader;

    public GroupObserver(GroupLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull Object o) {
        // Every item counts, including types that are not forwarded.
        loader.finishedCount.incrementAndGet();

        if (o instanceof AdGroupController.LoadErrorEvent) {
            loader.observer.onNext(o);
        } else if (o instanceof AdGroupController.TimeoutEvent) {
            loader.observer.onNext(o);
        } else if (o instanceof AdData) {
            loader.observer.onNext(o);
        }

        // The finish is sent only when the count equals the number of sources. This relies on each
        // SingleSourceLoader emitting exactly one item.
        if (loader.finishedCount.get() == loader.sources.size()) {

            Logger.log("ad_cache", loader.eventId + ": " + loader.state + "组已加载完成");
            loader.observer.onNext(new AdGroupController.FinishEvent());
            loader.observer.onComplete();
        }

    }

    /**
     * Errors are dropped, so the group finishes only through the count above.
     */
    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
