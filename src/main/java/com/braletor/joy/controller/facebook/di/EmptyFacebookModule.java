/*
 * A Dagger module with no bindings or subcomponents, so including it adds nothing.
 */
package com.braletor.joy.controller.facebook.di;

import dagger.Module;

@Module
public abstract class EmptyFacebookModule {
}
