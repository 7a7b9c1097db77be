/*
 * Empty Dagger module that contributes no bindings.
 */
package com.braletor.joy.controller.joy_match.di;

@dagger.Module
public abstract class JoyMatchModule {
}
