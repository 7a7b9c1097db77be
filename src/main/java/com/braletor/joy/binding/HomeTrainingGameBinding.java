/*
 * Binds a Game to a training card. The name and a formatted player count come from the game, while
 * the icon, tag and bottom layout are only exposed through the GameInfoBaseBinding fields. setGame
 * sets dirty bit 0x1 and invalidateAll sets 0x2, and either bit makes executeBindings rewrite both
 * texts. There are no observable fields, so onFieldChange never reports a change.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;
import com.braletor.joy.widget.shaped.ShapeTextView;
import com.evlaza.model.db.game.Game;

public class HomeTrainingGameBinding extends GameInfoBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // These views are found by resource id rather than by binding tag, each with its slot in the
    // bindings array: icon 3, tag 4, bottom layout 5. Slots 0 to 2 (root, name, player count) come
    // from tags, which is why only those three have their tags cleared below.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.icon, 3);
    viewsWithIds.put(R.id.tag, 4);
    viewsWithIds.put(R.id.bottom_layout, 5);
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  public HomeTrainingGameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private HomeTrainingGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reorders the slots into the base constructor's order: bottom layout 5, icon 3, name 1,
    // player count 2, tag 4.
    super(bindingComponent, root, 0, (LinearLayout) bindings[5], (SimpleDraweeView) bindings[3],
        (TextView) bindings[1], (TextView) bindings[2], (ShapeTextView) bindings[4]);

    rootLayout = (RelativeLayout) bindings[0];
    rootLayout.setTag(null);
    nameText.setTag(null);
    playerCountText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setGame(@Nullable Game game) {
    this.game = game;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    Game game = this.game;

    String playerCountPlayerCount = null;
    String nameText = null;

    long flags = dirtyFlags & 0x3L;

    if (flags != 0) {

      int gamePlayer_num = 0;

      if (game != null) {
        // With no game the count stays 0 and is still formatted, so the text is never left unset.
        gamePlayer_num = game.getPlayer_num();
      }
      if (game != null) {
        nameText = game.getName();
      }

      // Formats the count into home_training_number using the player-count view's resources; a
      // game with 12 players passes 12 as the format argument.
      playerCountPlayerCount = this.playerCountText.getResources()
          .getString(R.string.home_training_number, gamePlayer_num);
    }

    if (flags != 0) {
      TextViewBindingAdapter.setText(this.nameText, nameText);
      TextViewBindingAdapter.setText(this.playerCountText, playerCountPlayerCount);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
