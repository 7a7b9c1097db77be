/*
 * Declares a Dagger subcomponent that injects CashMatchActivity in the PerActivity scope. Its
 * builder extends AndroidInjector.Builder, so dagger.android can create the subcomponent when the
 * activity requests injection.
 */
package com.braletor.joy.controller.cash_match.di;

import com.braletor.joy.controller.cash_match.CashMatchActivity;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CashMatchActivityModule.CashMatchActivitySubcomponent.class)
public abstract class CashMatchActivityModule {

  @PerActivity
  @Subcomponent
  public interface CashMatchActivitySubcomponent extends AndroidInjector<CashMatchActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CashMatchActivity> { }
  }
}
