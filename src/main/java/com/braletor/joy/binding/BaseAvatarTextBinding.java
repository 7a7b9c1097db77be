/*
 * Holds the three views of the avatar-with-text layout as public final fields. Subclasses map
 * these views from the inflated tree, and callers set their content directly. The constructor
 * passes the local observable field count to ViewDataBinding and stores each view unchanged.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.text.emoji.widget.EmojiTextView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

abstract public class BaseAvatarTextBinding extends ViewDataBinding {

  @NonNull
  public final SimpleDraweeView avatar;
  @NonNull
  public final EmojiTextView content;
  @NonNull
  public final TextView redirectText;

  protected BaseAvatarTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                                  , SimpleDraweeView avatar
                                  , EmojiTextView content
                                  , TextView redirectText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.redirectText = redirectText;
  }
}
