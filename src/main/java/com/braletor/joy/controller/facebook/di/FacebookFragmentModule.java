/*
 * Declares a subcomponent whose Builder produces an AndroidInjector for FacebookFragment, also
 * under the PerActivity scope, for any parent component that includes this module.
 */
package com.braletor.joy.controller.facebook.di;

import com.braletor.joy.controller.facebook.fragment.FacebookFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FacebookFragmentModule.FacebookFragmentSubcomponent.class)
public abstract class FacebookFragmentModule {

    @PerActivity
    @Subcomponent
    public interface FacebookFragmentSubcomponent extends AndroidInjector<FacebookFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FacebookFragment> {}
    }
}
