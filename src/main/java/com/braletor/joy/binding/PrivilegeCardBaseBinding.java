/*
 * Holds final references to the cancel, description and double-value texts, the use-card frame and
 * the use-privilege-card text of a privilege card dialog. A concrete binding fills them through
 * the protected constructor, which forwards the binding component, root and observed-field count
 * to ViewDataBinding.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PrivilegeCardBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView doubleText;

  @NonNull
  public final FrameLayout useCard;

  @NonNull
  public final TextView usePrivilegeCard;

  protected PrivilegeCardBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView description, TextView doubleText, FrameLayout useCard,
      TextView usePrivilegeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.description = description;
    this.doubleText = doubleText;
    this.useCard = useCard;
    this.usePrivilegeCard = usePrivilegeCard;
  }
}
