/*
 * Declares the @PerActivity Dagger subcomponent that injects MultiFightResultFragment through
 * AndroidInjector. It lists no modules of its own, so the fragment's EventBus has to come from the
 * parent component that installs this module.
 */
package com.braletor.joy.controller.multiplayer_contest.module;

import com.braletor.joy.controller.multiplayer_contest.fragment.MultiFightResultFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MultiFightResultFragmentModule.MultiFightResultFragmentSubcomponent.class)
public abstract class MultiFightResultFragmentModule {

    @PerActivity
    @Subcomponent
    public interface MultiFightResultFragmentSubcomponent extends AndroidInjector<MultiFightResultFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MultiFightResultFragment> {
        }
    }
}
