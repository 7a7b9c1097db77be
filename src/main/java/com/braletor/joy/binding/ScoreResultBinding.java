/*
 * Binds a score result layout as a ContestScoreBinding, the type the contest match binding casts
 * its included layout to. The constructor maps four slots (the root plus the result, self_avatar
 * and opponent_avatar ids) and passes all four to the superclass, including the root layout. The
 * root is then tagged through the inherited rootLayout field. As in the other layouts here,
 * executeBindings only consumes the dirty flag.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;
import com.braletor.joy.widget.ScoreTextView;

public class ScoreResultBinding extends ContestScoreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.result, 1);
    sViewsWithIds.put(R.id.self_avatar, 2);
    sViewsWithIds.put(R.id.opponent_avatar, 3);
  }


  private long mDirtyFlags = -1L;

  public ScoreResultBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ScoreResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass order is the opponent avatar (slot 3), the result text (slot 1), the root (slot
    // 0), then the self avatar (slot 2), not slot order.
    super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[3]
            , (ScoreTextView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (SimpleDraweeView) bindings[2]
    );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flag with 0x1, so hasPendingBindings stays true until the scheduled
      // executeBindings clears it.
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
      mDirtyFlags = 0;
    }

  }

}
