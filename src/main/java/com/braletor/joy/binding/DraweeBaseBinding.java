/*
 * Holds the champion result dialog's frame, hint text, drawee avatar and title as final fields,
 * each given once by a concrete binding's constructor, with no bindable variable. In
 * JoyChampionResultBinding the frame is the root view itself.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of the joy champion result dialog.
 */
public abstract class DraweeBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mFrame;
  @NonNull
  public final TextView hintView;
  @NonNull
  public final SimpleDraweeView avatarView;
  @NonNull
  public final TextView titleView;

  protected DraweeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , FrameLayout mFrame
      , TextView hintView
      , SimpleDraweeView avatarView
      , TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.mFrame = mFrame;
    this.hintView = hintView;
    this.avatarView = avatarView;
    this.titleView = titleView;
  }
}
