package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Views of the joy champion rule dialog: the frame that closes it.
 */
public abstract class CloseTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mFrame;

  protected CloseTextBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , FrameLayout mFrame) {
    super(bindingComponent, root, localFieldCount);
    this.mFrame = mFrame;
  }
}
