/*
 * Dagger module whose only content is a PerActivity-scoped subcomponent for injecting
 * CashConvertDialog; its nested Builder, through AndroidInjector.Builder, takes the dialog
 * instance and builds that subcomponent.
 */
package com.braletor.joy.controller.main.di;

import com.braletor.joy.controller.main.fragment.CashConvertDialog;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CashConvertDialogModule.CashConvertDialogSubcomponent.class)
public abstract class CashConvertDialogModule {

  @PerActivity
  @Subcomponent
  public interface CashConvertDialogSubcomponent
      extends AndroidInjector<CashConvertDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CashConvertDialog> {}
  }
}
