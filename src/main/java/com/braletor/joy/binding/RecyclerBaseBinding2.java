/*
 * Declares a list and the frame around it as public final fields. A subclass constructor sets them
 * once, in the order list then frame.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Views of the dynamic activities dialog: the list and the frame around it.
 */
public abstract class RecyclerBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecycler;
  @NonNull
  public final FrameLayout mFrame;

  /**
   * localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks.
   */
  protected RecyclerBaseBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
      , RecyclerView mRecycler
      , FrameLayout mFrame) {
    super(bindingComponent, root, localFieldCount);
    this.mRecycler = mRecycler;
    this.mFrame = mFrame;
  }
}
