/*
 * Dagger factory that builds WidgetManager from two providers. get delegates to createManager,
 * which reads each provider at call time and constructs a new instance on every call without
 * caching. create is a static shorthand for the constructor.
 */
package com.braletor.joy.widget.live;

import android.content.Context;

import com.evlaza.model.common.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetManagerFactory implements Factory<WidgetManager> {
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<Context> contextProvider;

    @Override
    public WidgetManager get() {
        return createManager();
    }

    public WidgetManagerFactory(Provider<CommonApi> commonApiProvider, Provider<Context> contextProvider) {
        this.commonApiProvider = commonApiProvider;
        this.contextProvider = contextProvider;
    }

    public WidgetManager createManager() {
        return new WidgetManager(commonApiProvider.get(), contextProvider.get());
    }

    public static WidgetManagerFactory create(Provider<CommonApi> commonApiProvider, Provider<Context> contextProvider1) {
        return new WidgetManagerFactory(commonApiProvider, contextProvider1);
    }
}
