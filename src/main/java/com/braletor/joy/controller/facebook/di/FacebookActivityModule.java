/*
 * Declares a PerActivity-scoped subcomponent that injects FacebookActivity; a parent component
 * that includes this module can create it through the Builder.
 */
package com.braletor.joy.controller.facebook.di;

import com.braletor.joy.controller.facebook.FacebookActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FacebookActivityModule.FacebookActivitySubcomponent.class)
public abstract class FacebookActivityModule {

    @PerActivity
    @Subcomponent
    public interface FacebookActivitySubcomponent extends AndroidInjector<FacebookActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FacebookActivity> {}
    }
}
