/*
 * Declares a PerActivity-scoped Dagger subcomponent whose builder creates injectors for
 * LoginActivity. The module's subcomponents attribute links it into whichever component includes
 * this module.
 */
package com.braletor.joy.controller.login.di;

import com.braletor.joy.controller.login.LoginActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = LoginActivityModule.LoginActivitySubcomponent.class)
abstract public class LoginActivityModule {

	@PerActivity
	@Subcomponent
	public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {

		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<LoginActivity> {

		}
	}
}
