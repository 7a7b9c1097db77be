package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * Views of the energy circle dialog: the area that closes it and its text.
 */
public abstract class ViewTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final View mTopView;
  @NonNull
  public final TextView mTextView;

  protected ViewTextBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , View mTopView
      , TextView mTextView) {
    super(bindingComponent, root, localFieldCount);
    this.mTopView = mTopView;
    this.mTextView = mTextView;
  }
}
