/*
 * Dagger module that registers a PerActivity-scoped subcomponent able to inject
 * EnergyCircleDialog; its nested Builder, extending AndroidInjector.Builder, accepts the dialog
 * and builds the injector.
 */
package com.braletor.joy.controller.main.di;

import com.braletor.joy.controller.main.fragment.EnergyCircleDialog;
import com.evlaza.common.di.PerActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = EnergyCircleDialogModule.EnergyCircleDialogSubcomponent.class)
public abstract class EnergyCircleDialogModule {

  @PerActivity
  @Subcomponent
  public interface EnergyCircleDialogSubcomponent
      extends AndroidInjector<EnergyCircleDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EnergyCircleDialog> {
    }
  }
}
