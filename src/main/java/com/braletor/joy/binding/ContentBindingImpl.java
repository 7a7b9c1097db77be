/*
 * Binds a layout whose RelativeLayout root contains an avatar image and an emoji text view, and
 * passes both views to BaseContentBinding. Construction maps the tree into a three-slot array,
 * keeps the root, tags it with this binding and marks it dirty. With no variables declared,
 * executeBindings only consumes the dirty flag.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.text.emoji.widget.EmojiTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;

public class ContentBindingImpl extends BaseContentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is reserved for the root, so these ids occupy slots 1 and 2.
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.content, 2);
  }


  @NonNull
  private final RelativeLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ContentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has three slots: index 0 for the root and one for each id registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ContentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (EmojiTextView) bindings[2]
    );

    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty flag, so hasPendingBindings reports true until the scheduled rebind runs.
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
      // The flag is read and cleared in one synchronized block, so an invalidateAll from another
      // thread lands either before the copy or after the clear, never between them.
      mDirtyFlags = 0;
    }

  }
}
