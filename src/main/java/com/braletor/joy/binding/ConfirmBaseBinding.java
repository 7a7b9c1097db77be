/*
 * Gives the cancel, content, OK and title text views of a confirm dialog layout as final fields. A
 * concrete binding locates them and passes them, in that order, to the protected constructor.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ConfirmBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  protected ConfirmBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView content, TextView ok, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.ok = ok;
    this.title = title;
  }
}
