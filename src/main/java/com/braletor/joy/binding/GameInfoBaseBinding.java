/*
 * Base for layouts that show one Game. It keeps the bottom layout, icon, name, player count and
 * tag views as public fields and the bound Game in a @Bindable field. HomeTrainingGameBinding
 * implements setGame by storing the game, setting its dirty bit and scheduling a rebind.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.widget.shaped.ShapeTextView;
import com.evlaza.model.db.game.Game;

public abstract class GameInfoBaseBinding extends ViewDataBinding {

  @Bindable
  protected Game game;

  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final SimpleDraweeView icon;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView playerCountText;
  @NonNull
  public final ShapeTextView tag;

  protected GameInfoBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout bottomLayout, SimpleDraweeView icon, TextView nameText, TextView playerCountText, ShapeTextView tag) {
    super(bindingComponent, root, localFieldCount);

    this.bottomLayout = bottomLayout;
    this.icon = icon;
    this.nameText = nameText;
    this.playerCountText = playerCountText;
    this.tag = tag;
  }

  /**
   * Implementations store the game and request a rebind; the views update on the next binding
   * pass, not during this call.
   */
  public abstract void setGame(@Nullable Game game);
}
