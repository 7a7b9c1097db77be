/*
 * Declares a PerActivity-scoped Dagger subcomponent whose injection target is CashMatchFragment.
 * Its builder extends AndroidInjector.Builder, so dagger.android can build it for that fragment.
 */
package com.braletor.joy.controller.cash_match.di;

import com.braletor.joy.controller.cash_match.fragment.CashMatchFragment;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = { ProficientLockDialogModule.ProficientLockDialogSubcomponent.class})
public abstract class ProficientLockDialogModule {

    @PerActivity
    @Subcomponent
    public interface ProficientLockDialogSubcomponent extends AndroidInjector<CashMatchFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CashMatchFragment> {}
    }
}
