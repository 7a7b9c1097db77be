/*
 * A Dagger module with no bindings of its own.
 */
package com.braletor.joy.controller.web_view.di;

import dagger.Module;

@Module
public abstract class WebViewDependenciesModule {
}
