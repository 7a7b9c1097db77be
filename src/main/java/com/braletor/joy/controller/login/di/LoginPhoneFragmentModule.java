/*
 * Declares a PerActivity-scoped Dagger subcomponent whose builder creates injectors for
 * LoginPhoneFragment. Naming it in subcomponents lets the including component reach it.
 */
package com.braletor.joy.controller.login.di;

import com.braletor.joy.controller.login.fragment.LoginPhoneFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = LoginPhoneFragmentModule.LoginPhoneFragmentSubcomponent.class)
abstract public class LoginPhoneFragmentModule {

	@PerActivity
	@Subcomponent
	public interface LoginPhoneFragmentSubcomponent extends AndroidInjector<LoginPhoneFragment> {

		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<LoginPhoneFragment> {

		}
	}
}
