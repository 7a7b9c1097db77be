/*
 * Base activity that wires a data-bound layout to a view model. onCreate looks up the view model
 * class for this activity, obtains the view model through the app component factory, sets the
 * bound content view and then calls the hooks in a fixed order. Rx subscriptions added through
 * addDisposable are collected and disposed in onDestroy.
 */
package com.braletor.joy.base;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.braletor.joy.app.App;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.ViewModelTypes;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewModelActivity<V extends BaseViewModel, D extends ViewDataBinding> extends BaseActivity {

    protected V viewModel;
    protected D binding;

    private CompositeDisposable disposables;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result means the activity has no view model: viewModel stays null and
        // onViewModelReady is skipped.
        Class vm = ViewModelTypes.getViewModelClass(this);
        if (vm != null) {
            viewModel = (V) ViewModelProviders.of(this, App.getInstance().getComponent()).get(vm);
        }

        // The binding is created after the view model, so onViewModelReady can use both.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (viewModel != null) {
            onViewModelReady();
        }
        // initData runs last and is always called, with or without a view model.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearDisposables();
    }

    protected void addDisposable(Disposable disposable) {
        // Lazily creates the container, and recreates it if it was disposed, so the first add and
        // adds after a dispose both work.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        // Cleared after disposing, so a later addDisposable starts with a fresh container instead
        // of adding to a disposed one.
        disposables = null;
    }

    protected void onViewModelReady() { }

    protected abstract void initData();

    @LayoutRes
    protected abstract int getLayoutId();
}
