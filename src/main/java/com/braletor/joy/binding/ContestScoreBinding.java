/*
 * Holds the avatar, score text, badge and root layout of a contest score row. It declares no
 * bindable variable, so it carries no data of its own and only stores the views a subclass
 * locates.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.widget.ScoreTextView;

public abstract class ContestScoreBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ScoreTextView scoreText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SimpleDraweeView badge;

  /**
   * The views arrive already located; localFieldCount is passed straight to the base class.
   */
  protected ContestScoreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      SimpleDraweeView avatar, ScoreTextView scoreText, RelativeLayout rootLayout,
      SimpleDraweeView badge) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.scoreText = scoreText;
    this.rootLayout = rootLayout;
    this.badge = badge;
  }
}
