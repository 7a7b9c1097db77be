/*
 * Abstract binding with a single bindable Game that subclasses render through setGame. The
 * implementations shown store the game, mark it dirty and request a rebind.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.evlaza.model.db.game.Game;

public abstract class GameBinding extends ViewDataBinding {
  @Bindable
  protected Game game;

  protected GameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setGame(@Nullable Game game);
}
