/*
 * Declares a PerActivity-scoped Dagger subcomponent whose builder creates injectors for
 * LoginProfileFragment. The module's subcomponents attribute links it into whichever component
 * includes this module.
 */
package com.braletor.joy.controller.login.di;

import com.braletor.joy.controller.login.fragment.LoginProfileFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = LoginProfileFragmentModule.LoginProfileFragmentSubcomponent.class)
abstract public class LoginProfileFragmentModule {

	@PerActivity
	@Subcomponent
	public interface LoginProfileFragmentSubcomponent extends AndroidInjector<LoginProfileFragment> {

		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<LoginProfileFragment> {

		}
	}
}
