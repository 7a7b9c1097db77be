/*
 * Exposes the avatar image and emoji text view of a content layout as public final fields, which a
 * subclass supplies after mapping the inflated tree. The constructor forwards the binding
 * component, root and observable field count to ViewDataBinding.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.text.emoji.widget.EmojiTextView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

abstract public class BaseContentBinding extends ViewDataBinding {

  @NonNull
  public final SimpleDraweeView avatar;
  @NonNull
  public final EmojiTextView content;

  protected BaseContentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                               , SimpleDraweeView avatar
                               , EmojiTextView content
  ) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.content = content;
  }
}
