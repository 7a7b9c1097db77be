/*
 * Declares a per-activity subcomponent that injects JoyMatchActivity, together with the builder
 * dagger.android uses to create it. The module lists that subcomponent so that a parent component
 * can install it.
 */
package com.braletor.joy.controller.joy_match.di;

import com.braletor.joy.controller.joy_match.JoyMatchActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;

@dagger.Module(subcomponents = JoyMatchActivityModule.JoyMatchActivitySubcomponent.class)
public abstract class JoyMatchActivityModule {

    @PerActivity
    @Subcomponent
    public interface JoyMatchActivitySubcomponent extends dagger.android.AndroidInjector<JoyMatchActivity> {
        @Subcomponent.Builder
        abstract class Builder extends dagger.android.AndroidInjector.Builder<JoyMatchActivity> {
        }
    }
}
