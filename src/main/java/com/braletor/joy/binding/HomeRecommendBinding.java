/*
 * Holds a recommendation row's icon, name and player-count views plus a bindable HomeRecommend.
 * Subclasses supply the views and implement setRecommend to store the value and schedule a rebind.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlaza.model.common.types.HomeRecommend;

public abstract class HomeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView playerNumText;

  @Bindable
  protected HomeRecommend recommend;

  /**
   * Views are stored exactly as passed, so the subclass must keep this parameter order.
   */
  protected HomeRecommendBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      SimpleDraweeView icon, TextView nameText, TextView playerNumText) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.nameText = nameText;
    this.playerNumText = playerNumText;
  }

  public abstract void setRecommend(@Nullable HomeRecommend recommend);
}
