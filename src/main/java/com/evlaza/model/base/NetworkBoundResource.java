package com.evlaza.model.base;

import a.a.a_2;

import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;

import com.evlaza.common.utils.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.f_2;
import io.reactivex.functions.Consumer;
import io.reactivex.j.c;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A generic class that can provide a resource backed by both a local source and the network.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {

    private Subject<Resource<ResultType>> mSubject;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Stays true until the first local result arrives. Only that first result decides whether the
     * network is hit.
     */
    private AtomicBoolean mLocalFirst;
    private boolean mForceRefresh;

    @MainThread
    public NetworkBoundResource(boolean refresh) {
        mSubject = c.a().b();
        mCompositeDisposable = new CompositeDisposable();
        mLocalFirst = new AtomicBoolean(true);
        mForceRefresh = refresh;
    }

    @MainThread
    public NetworkBoundResource() {
        this(false);
    }

    private void loadData() {
        mSubject.a_(Resource.loading(null)); // Dispatch loading state first.
        mCompositeDisposable.a(loadFromDb()
            .b(Schedulers.b())
            .a((Consumer<ResultType>) result -> {
                // getAndSet makes the fetch decision only once. Every later local emission goes
                // straight out as success, with no further fetch.
                if (mLocalFirst.getAndSet(false)) {
                    if (shouldFetch(result)) {
                        // Need to refresh using network data and dispatch result.
                        mSubject.a_(Resource.loading(result)); // Dispatch last result.
                        fetchFromNetwork(result);
                    } else if (mForceRefresh) {
                        mSubject.a_(Resource.loading(result)); // Dispatch last result.
                        fetchFromNetwork(result);
                    } else {
                        mSubject.a_(Resource.success(result)); // Dispatch old result and end.
                    }
                } else {
                    mSubject.a_(Resource.success(result));
                }

            }, (Consumer<Throwable>) error -> {
                a_2.c(error, "NetworkBoundResource load from db error");
                // A local read error ends with an error and no data, and the network is never
                // tried.
                mSubject.a_(Resource.error(error, null)); // Dispatch no result and end.
            })
        );
    }

    private void fetchFromNetwork(ResultType latestCache) {
        // Fetched data is only handed to saveCallResult. This chain never sends it to the subject.
        mCompositeDisposable.a(
            createCall().a((Consumer<RequestType>) this::saveCallResult)
            .a(RxUtils.ignoreValue(), (Consumer<Throwable>) error -> {
                a_2.c(error, "NetworkBoundResource fetch from network");
                mSubject.a_(Resource.error(error, latestCache)); // Dispatch cached result and end.
            })
        );
    }

    @MainThread
    public Observable<Resource<ResultType>> getAsObservable() {
        // loadData is started from the callback that receives the subscription's Disposable.
        return mSubject.j()
            .b((Consumer<Disposable>) disposable -> loadData())
            .a(() -> {
                // 订阅结束后释放所有任务，不再占用内存
                mCompositeDisposable.dispose();
                // From here on the field is null, so loadData, which adds to it, cannot run again
                // on this instance.
                mCompositeDisposable = null;
            });
    }

    @MainThread
    public abstract f_2<ResultType> loadFromDb();

    @WorkerThread
    public abstract boolean shouldFetch(ResultType data);

    @WorkerThread
    public abstract f_2<RequestType> createCall();

    @WorkerThread
    public abstract void saveCallResult(RequestType data);

}
