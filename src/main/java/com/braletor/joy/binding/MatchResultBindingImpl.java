/*
 * Binds a match result layout with a RelativeLayout root and supplies ten id-located views to
 * BaseMatchResultBinding. Construction maps the tree into eleven slots, with the root at slot 0
 * and the ids at 1 to 10. It casts each slot into the base constructor's parameter order, tags the
 * root and marks the binding dirty. With no variables declared, executeBindings only clears the
 * dirty flag.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;
import com.braletor.joy.widget.shaped.ShapeTextView;

public class MatchResultBindingImpl extends BaseMatchResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must match the casts below. A mismatch would throw ClassCastException
    // or bind the wrong view of the same type.
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.game_icon, 2);
    sViewsWithIds.put(R.id.game_name, 3);
    sViewsWithIds.put(R.id.result_type, 4);
    sViewsWithIds.put(R.id.avatar_layout, 5);
    sViewsWithIds.put(R.id.self_avatar, 6);
    sViewsWithIds.put(R.id.opponent_avatar, 7);
    sViewsWithIds.put(R.id.countdown, 8);
    sViewsWithIds.put(R.id.accept, 9);
    sViewsWithIds.put(R.id.again, 10);
  }


  @NonNull
  private final RelativeLayout rootLayout;
  private long mDirtyFlags = -1L;

  public MatchResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private MatchResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor: accept (slot 9) first, again (slot 10) second,
    // then avatar (slot 1).
    super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (SimpleDraweeView) bindings[1]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[8]
            , (SimpleDraweeView) bindings[2]
            , (ShapeTextView) bindings[3]
            , (SimpleDraweeView) bindings[7]
            , (TextView) bindings[4]
            , (SimpleDraweeView) bindings[6]
    );

    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flag with 0x1, so hasPendingBindings stays true until executeBindings clears
      // it.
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
      // Reading and clearing in one synchronized block keeps a concurrent invalidateAll from
      // landing between them.
      mDirtyFlags = 0;
    }

  }
}
