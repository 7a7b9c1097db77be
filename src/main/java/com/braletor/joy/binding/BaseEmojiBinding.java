/*
 * Holds an emoji text view, a progress bar and an icon image view as public final fields of a
 * binding whose subclass maps them from an inflated layout. The constructor forwards the binding
 * component, root and observable field count to ViewDataBinding and stores the three views
 * unchanged.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.text.emoji.widget.EmojiTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

abstract public class BaseEmojiBinding extends ViewDataBinding {

  @NonNull
  public final EmojiTextView content;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ImageView icon;

  protected BaseEmojiBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
                             , EmojiTextView content
                             , ProgressBar progressBar
                             , ImageView icon
  ) {
    super(bindingComponent, root, localFieldCount);
    this.content = content;
    this.progressBar = progressBar;
    this.icon = icon;
  }
}
