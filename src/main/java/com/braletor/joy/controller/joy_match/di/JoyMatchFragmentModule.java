/*
 * Declares a subcomponent that injects JoyMatchFragment, scoped with the same per-activity
 * annotation, together with the builder dagger.android uses to create it. The module lists that
 * subcomponent so that a parent component can install it.
 */
package com.braletor.joy.controller.joy_match.di;

import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;

@dagger.Module(subcomponents = JoyMatchFragmentModule.JoyMatchFragmentSubcomponent.class)
public abstract class JoyMatchFragmentModule {

    @PerActivity
    @Subcomponent
    public interface JoyMatchFragmentSubcomponent extends dagger.android.AndroidInjector<JoyMatchFragment> {
        @Subcomponent.Builder
        abstract class Builder extends dagger.android.AndroidInjector.Builder<JoyMatchFragment> {
        }
    }
}
