/*
 * Holds final references to the completion, description, status and got-it text views and the icon
 * image of a task status layout. The protected constructor takes them already cast and forwards
 * the binding component, root and observed-field count to ViewDataBinding.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TaskStatusBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView completion;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView gotIt;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView status;

  protected TaskStatusBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView completion, TextView description, TextView gotIt, ImageView icon, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completion = completion;
    this.description = description;
    this.gotIt = gotIt;
    this.icon = icon;
    this.status = status;
  }
}
