/*
 * Registers a Dagger subcomponent that injects WebViewFragment. It carries the PerActivity scope
 * and is created through the Dagger Android builder declared inside it.
 */
package com.braletor.joy.controller.web_view.di;

import com.braletor.joy.controller.web_view.fragment.WebViewFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = WebViewFragmentModule.WebViewFragmentSubcomponent.class)
public abstract class WebViewFragmentModule {

    @PerActivity
    @Subcomponent
    public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
        @Subcomponent.Builder
        abstract class WebViewFragmentSubcomponentBuilder extends AndroidInjector.Builder<WebViewFragment> {
        }
    }
}
