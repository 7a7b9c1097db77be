/*
 * Declares the views of a language settings screen: a TitleBar plus English and Hindi rows, each a
 * RelativeLayout with its own CheckBox. The protected constructor stores the five views in final
 * fields, and the SettingsViewModel is held in a @Bindable protected field set through the
 * abstract setViewModel.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;
import com.braletor.joy.widget.TitleBar;

public abstract class SettingsBinding2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout englishLayout;

  @NonNull
  public final CheckBox englishCheck;

  @NonNull
  public final RelativeLayout hindiLayout;

  @NonNull
  public final CheckBox hindiCheck;

  @NonNull
  public final TitleBar toolbar;

  @Bindable
  protected SettingsViewModel viewModel;

  /**
   * Layout and check box parameters alternate per language. Each language's pair has the same
   * types as the other's, so swapping the English and Hindi arguments would still compile.
   */
  protected SettingsBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout englishLayout, CheckBox englishCheck, RelativeLayout hindiLayout,
      CheckBox hindiCheck, TitleBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.englishLayout = englishLayout;
    this.englishCheck = englishCheck;
    this.hindiLayout = hindiLayout;
    this.hindiCheck = hindiCheck;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}
