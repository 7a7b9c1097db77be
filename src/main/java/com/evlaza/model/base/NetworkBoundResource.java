/*
 * Combines a local data stream with a network refresh and publishes progress as Resource values
 * through one shared subject. Subclasses supply the four abstract methods. Each subscription to
 * getAsObservable runs loadData, which emits loading and reads the local stream; only the first
 * local item decides whether to fetch. A successful fetch publishes nothing itself: its items go
 * only to saveCallResult, so network data reaches subscribers only if it changes what loadFromDb
 * emits next. All work is held in a CompositeDisposable that is cleared when the subscriber count
 * returns to zero.
 */
package com.evlaza.model.base;

import timber.log.Timber;

import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;

import com.evlaza.common.utils.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A generic class that can provide a resource backed by both a local source and the network.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {

    /**
     * Serialized so onNext calls from the local and network callbacks, which may run on different
     * threads, are not delivered concurrently. As a BehaviorSubject it replays the latest Resource
     * to each new subscriber.
     */
    private Subject<Resource<ResultType>> mSubject;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Starts true and is only ever set to false, so getAndSet lets exactly one local item make the
     * fetch decision. Items from any later loadData run are published straight as success.
     */
    private AtomicBoolean mLocalFirst;
    /**
     * When true, the first local item starts a fetch even if shouldFetch returns false.
     */
    private boolean mForceRefresh;
    private final AtomicInteger mSubscriberCount = new AtomicInteger(0);

    @MainThread
    public NetworkBoundResource(boolean refresh) {
        mSubject = BehaviorSubject.<Resource<ResultType>>create().toSerialized();
        mCompositeDisposable = new CompositeDisposable();
        mLocalFirst = new AtomicBoolean(true);
        mForceRefresh = refresh;
    }

    @MainThread
    public NetworkBoundResource() {
        this(false);
    }

    private void loadData() {
        // Subscribers see a loading state with no data before the local read has produced
        // anything.
        mSubject.onNext(Resource.loading(null)); // Dispatch loading state first.
        mCompositeDisposable.add(loadFromDb()
            .subscribeOn(Schedulers.io())
            .subscribe(result -> {
                if (mLocalFirst.getAndSet(false)) {
                    // Both fetch branches behave the same; shouldFetch is asked first, so a forced
                    // refresh never stops a fetch it requests.
                    if (shouldFetch(result)) {
                        // Need to refresh using network data and dispatch result.
                        mSubject.onNext(Resource.loading(result)); // Dispatch last result.
                        fetchFromNetwork(result);
                    } else if (mForceRefresh) {
                        mSubject.onNext(Resource.loading(result)); // Dispatch last result.
                        fetchFromNetwork(result);
                    } else {
                        mSubject.onNext(Resource.success(result)); // Dispatch old result and end.
                    }
                } else {
                    // Later local items, such as those after saveCallResult has stored network
                    // data, are published as success.
                    mSubject.onNext(Resource.success(result));
                }

            }, error -> {
                Timber.e(error, "NetworkBoundResource load from db error");
                mSubject.onNext(Resource.error(error, null)); // Dispatch no result and end.
            })
        );
    }

    /**
     * latestCache is the first local item and becomes the data attached to a network error.
     * Successful items are dropped after doOnNext, and no scheduler is set here, so the call runs
     * wherever createCall's own operators or the delivering thread put it.
     */
    private void fetchFromNetwork(ResultType latestCache) {
        mCompositeDisposable.add(
            createCall().doOnNext(this::saveCallResult)
            .subscribe(RxUtils.ignoreValue(), error -> {
                Timber.e(error, "NetworkBoundResource fetch from network");
                mSubject.onNext(Resource.error(error, latestCache)); // Dispatch cached result and end.
            })
        );
    }

    @MainThread
    public Observable<Resource<ResultType>> getAsObservable() {
        return mSubject.hide()
            .doOnSubscribe(disposable -> {
                mSubscriberCount.incrementAndGet();
                loadData();
            })
            .doOnDispose(() -> {
                // 最后一个订阅结束后释放所有任务，不再占用内存
                // clear keeps the composite usable, so a later subscription can run loadData again
                // on this instance.
                if (mSubscriberCount.decrementAndGet() == 0) {
                    mCompositeDisposable.clear();
                }
            });
    }

    /**
     * loadData subscribes to this on Schedulers.io(), and every item it emits is published.
     */
    @MainThread
    public abstract Flowable<ResultType> loadFromDb();

    /**
     * Called only for the first local item; true starts a fetch that keeps that item as the data
     * shown if the fetch fails.
     */
    @WorkerThread
    public abstract boolean shouldFetch(ResultType data);

    @WorkerThread
    public abstract Flowable<RequestType> createCall();

    /**
     * Runs for each network item before it is discarded; an exception thrown here reaches the
     * error handler, which publishes an error with the cached value.
     */
    @WorkerThread
    public abstract void saveCallResult(RequestType data);

}
