/*
 * Binds a match item layout whose root is a RelativeLayout, and hands twelve id-located views to
 * BaseMatchItemBinding. The constructor maps the tree into thirteen slots (slot 0 for the root and
 * one per id), casts each slot to its view type, tags the root with this binding and invalidates
 * it. No variables are declared, so executeBindings only consumes the dirty flag. Callers set view
 * content through the base fields.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;
import com.braletor.joy.widget.shaped.ShapeTextView;

public class MatchItemBindingImpl extends BaseMatchItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow this table from 1 to 12, and the casts in the private constructor depend
    // on them. Changing an entry means changing the matching cast.
    sViewsWithIds.put(R.id.contest_layout, 1);
    sViewsWithIds.put(R.id.game_icon, 2);
    sViewsWithIds.put(R.id.game_name, 3);
    sViewsWithIds.put(R.id.result_type, 4);
    sViewsWithIds.put(R.id.avatar_layout, 5);
    sViewsWithIds.put(R.id.self_avatar, 6);
    sViewsWithIds.put(R.id.opponent_avatar, 7);
    sViewsWithIds.put(R.id.again, 8);
    sViewsWithIds.put(R.id.countdown, 9);
    sViewsWithIds.put(R.id.cancel, 10);
    sViewsWithIds.put(R.id.status, 11);
    sViewsWithIds.put(R.id.progress, 12);
  }


  @NonNull
  private final RelativeLayout rootLayout;
  private long mDirtyFlags = -1L;

  public MatchItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: the root plus the twelve ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private MatchItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, slot 8 (again)
    // comes first and slot 1 (contest_layout) fourth.
    super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[9]
            , (SimpleDraweeView) bindings[2]
            , (ShapeTextView) bindings[3]
            , (SimpleDraweeView) bindings[7]
            , (ProgressBar) bindings[12]
            , (TextView) bindings[4]
            , (SimpleDraweeView) bindings[6]
            , (ImageView) bindings[11]
    );

    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the dirty flag at 0x1, so a rebind is scheduled after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock keeps a concurrent invalidateAll from being lost between the read
      // and the reset.
      mDirtyFlags = 0;
    }

  }
}
