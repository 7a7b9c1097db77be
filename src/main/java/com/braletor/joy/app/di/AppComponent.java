package com.braletor.joy.app.di;

import com.braletor.joy.app.App;

import dagger.android.AndroidInjector;

/**
 * The app's root component: it injects the application, which hands out every other injector.
 */
public interface AppComponent extends AndroidInjector<App> {

    @Override
    void inject(App app);
}
