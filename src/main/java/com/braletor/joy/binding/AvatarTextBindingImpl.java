/*
 * Binds a layout whose RelativeLayout root holds an avatar image, an emoji text view and a
 * redirect text view, and hands those three views to BaseAvatarTextBinding. The constructor maps
 * the inflated tree into a four-slot array, keeps the root, tags it with this binding and marks
 * everything dirty. No variables are declared, so executeBindings only clears the dirty flag and
 * writes nothing into the views.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.text.emoji.widget.EmojiTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;

public class AvatarTextBindingImpl extends BaseAvatarTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the
    // root, so the ids take slots 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.redirect, 3);
  }


  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before any
   * rebind runs.
   */
  private long mDirtyFlags = -1L;

  public AvatarTextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AvatarTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (EmojiTextView) bindings[2]
            , (TextView) bindings[3]
    );

    // Slot 0 holds the root, which the base class does not store, so it is kept here.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules a rebind, so hasPendingBindings reports true right after construction.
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
      // The flag is read and cleared in one synchronized block, so an invalidateAll from another
      // thread lands either before the copy or after the clear, never between them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

  }
}
