/*
 * An empty Dagger module that adds no bindings to any component that includes it.
 */
package com.braletor.joy.controller.login.di;

@dagger.Module
abstract public class LoginModule {

}
