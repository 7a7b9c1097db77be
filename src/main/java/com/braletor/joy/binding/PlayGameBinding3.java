/*
 * Resolves the play-game layout's views and hands them to the parent binding, but copies no
 * view-model value into any view. The constructor maps the root plus seven id-bearing views and
 * clears the root tag. It then calls invalidateAll, which sets a dirty bit and schedules
 * executeBindings, and that pass only clears the bit.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.controller.play_game.viewmodel.PlayGameViewModel;
import com.braletor.joy.widget.HorizontalProgressView;

public class PlayGameBinding3 extends PlayGameBinding2  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.web_view_controller, 1);
    sViewsWithIds.put(R.id.holder_layout, 2);
    sViewsWithIds.put(R.id.holder, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.loading, 5);
    sViewsWithIds.put(R.id.back, 6);
    sViewsWithIds.put(R.id.game_music, 7);
  }
  @NonNull
  private final RelativeLayout rootLayout7;

  public PlayGameBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PlayGameBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[5]
        , (HorizontalProgressView) bindings[4]
        , (FrameLayout) bindings[1]
        );
    this.rootLayout7 = (RelativeLayout) bindings[0];
    this.rootLayout7.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this binding uses; any nonzero value keeps hasPendingBindings true
        // until executeBindings clears it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no change can ask for a
    // rebind.
    return false;
  }

  @Override
  public void setViewModel(@Nullable PlayGameViewModel viewModel) {
    // Only stores the model; it sets no dirty bit and requests no rebind, since executeBindings
    // reads nothing from it.
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
  }
}
