/*
 * Declares a PerActivity-scoped Dagger subcomponent whose builder creates injectors for
 * AccountKitFragment. Listing it in the module's subcomponents attribute lets the including
 * component reach it.
 */
package com.braletor.joy.controller.login.di;

import com.braletor.joy.controller.login.fragment.AccountKitFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = AccountKitFragmentModule.AccountKitFragmentSubcomponent.class)
abstract public class AccountKitFragmentModule {

	@PerActivity
	@Subcomponent
	public interface AccountKitFragmentSubcomponent extends AndroidInjector<AccountKitFragment> {

		@Subcomponent.Builder
		abstract class Builder extends AndroidInjector.Builder<AccountKitFragment> {

		}
	}
}
