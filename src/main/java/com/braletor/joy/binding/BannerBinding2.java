/*
 * Keeps the dialog's button, info text, title and prize pager as final fields, filled once by a
 * concrete binding's constructor. It declares no bindable variable, so a subclass has nothing to
 * set beyond these views. localFieldCount is passed straight to ViewDataBinding.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import com.tmall.ultraviewpager.UltraViewPager;

/**
 * Views of the new season dialog: title, prize pager, info and button.
 */
public abstract class BannerBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView button;
  @NonNull
  public final TextView info;
  @NonNull
  public final TextView title;
  @NonNull
  public final UltraViewPager viewPager;

  protected BannerBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TextView button
      , TextView info
      , TextView title
      , UltraViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.info = info;
    this.title = title;
    this.viewPager = viewPager;
  }
}
