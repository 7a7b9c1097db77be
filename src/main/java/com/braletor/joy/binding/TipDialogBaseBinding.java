/*
 * Holds final references to the got-it text, icon image, tip text and title text of a tip dialog.
 * A concrete binding locates them and passes them to the protected constructor, which forwards the
 * rest to ViewDataBinding.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TipDialogBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView gotIt;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  protected TipDialogBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView gotIt, ImageView icon, TextView tip, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotIt = gotIt;
    this.icon = icon;
    this.tip = tip;
    this.title = title;
  }
}
