/*
 * Builds a new ViewModelFactory on each get call, reading the class-to-provider map from
 * providersProvider at that moment.
 */
package com.evlaza.common.di.module;

import android.arch.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ViewModelFactoryFactory implements Factory {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

    public ViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
        this.providersProvider = providersProvider;
    }

    @Override
    public Object get() {
        return createViewModelFactory();
    }

    /**
     * Unlike the module factories this has no null check, because a constructor call cannot return
     * null.
     */
    public ViewModelFactory createViewModelFactory() {
        return new ViewModelFactory(providersProvider.get());
    }

    public static ViewModelFactoryFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
        return new ViewModelFactoryFactory(providersProvider);
    }
}
