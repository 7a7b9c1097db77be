package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Views of the happy challenge rule dialog: the frame that closes it.
 */
public abstract class FrameTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mFrame;

  protected FrameTextBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , FrameLayout mFrame) {
    super(bindingComponent, root, localFieldCount);
    this.mFrame = mFrame;
  }
}
