/*
 * Lifecycle observer base that holds a view model and binding for subclasses and ties RxJava
 * subscriptions to the owner's lifecycle. addDisposable collects the subscriptions, and ON_DESTROY
 * disposes them all and logs. ON_RESUME and ON_PAUSE only log through Timber. BaseActivity and
 * BaseFragment can register instances through addLifecycleObserver and detach them on destroy.
 */
package com.evlaza.common.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.databinding.ViewDataBinding;

import timber.log.Timber;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseLifecycleObserver<V extends ViewModel, D extends ViewDataBinding> implements LifecycleObserver {

    /**
     * Set only by the constructor; subclasses read these fields.
     */
    protected V mViewModel;
    protected D mDataBinding;

    private CompositeDisposable mCompositeDisposable;

    public BaseLifecycleObserver(V viewModel, D viewDataBinding) {
        this.mViewModel = viewModel;
        this.mDataBinding = viewDataBinding;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Timber.d("LifecycleObserver - onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Timber.d("LifecycleObserver - onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Disposal happens before the log line, so every subscription is gone by the time the log
        // appears.
        clearDisposable();
        Timber.d("LifecycleObserver - onDestroy");
    }

    /**
     * Recreates the container when it is null or disposed. A subscription added after ON_DESTROY
     * therefore goes into a fresh container instead of being disposed at once.
     */
    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private void clearDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        // Set to null so a later addDisposable starts over.
        mCompositeDisposable = null;
    }

}
