/*
 * Module that puts the Application passed to its constructor into the graph as the singleton
 * Context.
 */
package com.braletor.joy.app.di;

import android.app.Application;
import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the application to the graph as its Context.
 */
@Module
public class AppContextModule {

    private final Application application;

    public AppContextModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // Because the Application itself is returned, every injected Context is application-wide
        // and never an activity.
        return application;
    }
}
