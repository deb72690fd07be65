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

            Logger.log("ad_cache", loader.eventId + ": " + loader.groupIndex + "组已加载完成");
            loader.observer.onNext(new AdGroupController.FinishEvent());
            loader.observer.onComplete();
        }

    }

    /**
     * A source that threw while starting its load sends no item, so the count above never
     * reaches the number of sources. Its error comes after every other source has answered
     * (the errors are delayed), and finishes the group.
     */
    @Override
    public void onError(@NonNull Throwable e) {
        loader.observer.onNext(new AdGroupController.FinishEvent());
        loader.observer.onComplete();
    }

    @Override
    public void onComplete() {

    }
}
