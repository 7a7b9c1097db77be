/*
 * Declares a PerActivity-scoped Dagger subcomponent whose builder creates injectors for
 * LoginFragment. It is linked to the including component through the module's subcomponents
 * attribute.
 */
package com.braletor.joy.controller.login.di;

import com.braletor.joy.controller.login.fragment.LoginFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = LoginFragmentModule.LoginFragmentSubcomponent.class)
abstract public class LoginFragmentModule {

	@PerActivity
	@Subcomponent
	public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {

		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<LoginFragment> {

		}
	}
}
