/*
 * Registers a Dagger subcomponent, scoped with PerActivity, that injects WebViewActivity. Any
 * component that includes this module can create it through the Dagger Android builder declared
 * inside.
 */
package com.braletor.joy.controller.web_view.di;

import com.braletor.joy.controller.web_view.WebViewActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = WebViewActivityModule.WebViewActivitySubcomponent.class)
public abstract class WebViewActivityModule {

    @PerActivity
    @Subcomponent
    public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
        @Subcomponent.Builder
        abstract class WebViewActivitySubcomponentBuilder extends AndroidInjector.Builder<WebViewActivity> {
        }
    }
}
