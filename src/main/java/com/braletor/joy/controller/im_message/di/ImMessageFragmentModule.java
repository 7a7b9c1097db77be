/*
 * Declares the Dagger Android subcomponent that injects ImMessageFragment; it also uses the
 * PerActivity scope.
 */
package com.braletor.joy.controller.im_message.di;

import com.braletor.joy.controller.im_message.fragment.ImMessageFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ImMessageFragmentModule.ImMessageFragmentSubcomponent.class)
public abstract class ImMessageFragmentModule {
    @Subcomponent
    @PerActivity
    public interface ImMessageFragmentSubcomponent extends AndroidInjector<ImMessageFragment> {
        /**
         * An empty builder; AndroidInjector.Builder supplies the fragment instance to the
         * subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ImMessageFragment> {
        }
    }
}
