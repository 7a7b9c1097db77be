/*
 * Holds the single notice text view of a notice layout as a public final field. The subclass maps
 * the view from the inflated tree, and the constructor forwards the rest to ViewDataBinding.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

abstract public class BaseNoticeBinding extends ViewDataBinding {

  @NonNull
  public final TextView noticeText;

  protected BaseNoticeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                              , TextView noticeText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.noticeText = noticeText;
  }
}
