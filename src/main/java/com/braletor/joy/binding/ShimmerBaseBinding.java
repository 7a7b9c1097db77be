/*
 * Declares the login reward dialog's list, remind text and ShimmerLayout as public final fields.
 * LoginRewardBinding2 fills them from its mapped slots 1 to 3.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Views of the login reward dialog: the reward grid, the remind button and the shimmering close button.
 */
public abstract class ShimmerBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView remindButton;
  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * The parameter order list, text, shimmer must match the slot order LoginRewardBinding2 passes,
   * or its casts fail.
   */
  protected ShimmerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , RecyclerView recyclerView
      , TextView remindButton
      , ShimmerLayout shimmerLayout) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.remindButton = remindButton;
    this.shimmerLayout = shimmerLayout;
  }
}
