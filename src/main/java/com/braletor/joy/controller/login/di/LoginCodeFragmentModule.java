/*
 * Declares a PerActivity-scoped Dagger subcomponent whose builder creates injectors for
 * LoginCodeFragment. Naming it in subcomponents lets the including component reach it.
 */
package com.braletor.joy.controller.login.di;

import com.braletor.joy.controller.login.fragment.LoginCodeFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = LoginCodeFragmentModule.LoginCodeFragmentSubcomponent.class)
abstract public class LoginCodeFragmentModule {

	@PerActivity
	@Subcomponent
	public interface LoginCodeFragmentSubcomponent extends AndroidInjector<LoginCodeFragment> {

		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<LoginCodeFragment> {

		}
	}
}
