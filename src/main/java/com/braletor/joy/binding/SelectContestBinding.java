/*
 * Declares the views of the contest selection screen (a container, a magic indicator, a divider
 * and a view pager) plus a view model slot that a concrete binding fills through setViewModel. The
 * view model field is marked @Bindable, so the data binding library gives it a property id for
 * change notifications.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class SelectContestBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected SelectContestViewModel viewModel;

  protected SelectContestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, MagicIndicator indicator, View divider, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.indicator = indicator;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  /**
   * The argument may be null; the concrete binding decides how the views respond to the model it
   * stores.
   */
  public abstract void setViewModel(@Nullable SelectContestViewModel viewModel);
}
