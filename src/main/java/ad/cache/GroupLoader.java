/*
 * Loads every ad source of one group in parallel and reports the group's progress to a single
 * observer. subscribe emits GroupStart, builds request parameters and a SingleSourceLoader for
 * each source, runs each on the io scheduler, merges them with delayed errors and hands the merged
 * stream to GroupObserver, which forwards results and ends with FinishEvent. An empty group emits
 * FinishEvent and completes immediately. All public fields must be set before subscribe, since
 * each request is built from them.
 */
package ad.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import ad.cache.provider.AdConfigProvider;
import app.sdk.ad.config.AdRequestParams;
import app.sdk.ad.config.AdTypeConfig;
import app.sdk.core.util.AdTypeNames;

/**
 * 组加载
 */
public class GroupLoader implements ObservableSource<Object> {
    // 保存竞价请求参数选项
    public String tag;
    public Context context;
    public String adPos;
    public String adType;
    public String eventId;
    public long timeoutMs;
    public boolean cacheEnabled;
    public Observer<Object> observer;
    /**
     * Incremented by GroupObserver for each answer and compared with sources.size() to decide when
     * the group is done.
     */
    public final AtomicInteger finishedCount = new AtomicInteger(0);
    public final List<AdTypeConfig> sources = new LinkedList<>();
    /**
     * The group's index in its request, only written to the log.
     */
    public volatile int groupIndex = 0;
    /**
     * When null, no try events are reported. Entries are removed as they are reported, so an SDK
     * is reported once for as long as the same set is passed in.
     */
    public HashSet<Integer> unreportedSdkIds;//尚未上报尝试事件的 sdk 集合

    // 并发加载本组所有广告源
    @Override
    public void subscribe(@NonNull Observer<? super Object> observer) {
        this.observer = (Observer<Object>) observer;
        if (sources.isEmpty()) {// 没有广告
            this.observer.onNext(new AdGroupController.FinishEvent());
            this.observer.onComplete();
        }else {
            // The group is labelled with the cpm of its first source, so the order of sources
            // decides that value.
            this.observer.onNext(new AdGroupController.GroupStart(sources.get(0).cpm));// 这组广告开始
            int size = sources.size();
            Observable<Object>[] tasks = new Observable[size];//转化成一个 Observable 任务列表
            for (int i = 0; i < size; i++) {
                AdTypeConfig config = sources.get(i);
                // Example: with sdk 3 in the set, the first source using sdk 3 reports
                // "<adType>_<sdk name>_try" and removes 3; later sources with sdk 3 report
                // nothing.
                if (unreportedSdkIds != null && unreportedSdkIds.contains(config.sdk)) {// 首次加载该 sdk 时上报尝试事件
                    HashMap<String, String> extKv = new HashMap<>(2);
                    extKv.put("ex_ary[event_id]", eventId);
                    extKv.put("ex_ary[ad_pos]", adPos);
                    AdConfigProvider.Holder.INSTANCE.reporter.reportWithParams("hierarchy",
                            String.format(Locale.getDefault(),
                                    "%s_%s_try",
                                    adType,
                                    AdTypeNames.getSdkName(config.sdk)),
                            extKv);// 上报说本次要加载了
                    unreportedSdkIds.remove(config.sdk);// 只上报一次
                }
                // placementId carries the tag.
                AdRequestParams params = new AdRequestParams(context, null);// 初始化广告加载参数
                params.sdk = config.sdk;
                params.adId = config.getId();
                params.priority = AdConfigProvider.Holder.INSTANCE.getPriority(adType);
                params.adType = adType;
                params.bidding = false;
                params.eventId = eventId;
                params.cacheEnabled = cacheEnabled;
                params.cpm = config.cpm;
                params.adGroup = config.getAdGroup();
                params.placementId = tag;
                params.adPos = adPos;
                // Each source subscribes on its own io thread, so one SDK's slow start does not
                // delay the others.
                tasks[i] = Observable.create(new SingleSourceLoader(
                                        params,
                                        config,
                                        timeoutMs, eventId))
                                .subscribeOn(Schedulers.io());
            }
            // Delaying errors lets every other source answer before an error reaches
            // GroupObserver; observeOn delivers all items to it one at a time on a computation
            // thread.
            Observable.mergeArrayDelayError(tasks) // 合并,出错延迟到最后
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()) // 调度到computation线程
                    .subscribe(new GroupObserver(this)); // 订阅合并后的Observable
        }
    }
}
