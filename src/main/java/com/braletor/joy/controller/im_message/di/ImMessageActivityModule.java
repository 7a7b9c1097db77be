/*
 * Declares the Dagger Android subcomponent that injects ImMessageActivity, in PerActivity scope,
 * with a builder taken from AndroidInjector.Builder.
 */
package com.braletor.joy.controller.im_message.di;

import com.braletor.joy.controller.im_message.ImMessageActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ImMessageActivityModule.ImMessageActivitySubcomponent.class)
public abstract class ImMessageActivityModule {
    @Subcomponent
    @PerActivity
    public interface ImMessageActivitySubcomponent extends AndroidInjector<ImMessageActivity> {
        /**
         * An empty builder; AndroidInjector.Builder supplies the activity instance to the
         * subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ImMessageActivity> {
        }
    }
}
