/*
 * Binds the landscape energy circle layout to ViewTextBaseBinding. mapBindings fills a three-slot
 * array with the root layout and the views with ids top_view and text_view, and the private
 * constructor hands slots 1 and 2 to the base class. One dirty flag under this object's lock is
 * the only state, and since nothing is bound, a rebind just clears it.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braletor.joy.R;

/**
 * Binds the energy circle dialog in landscape.
 */
public class CloseContentBinding extends ViewTextBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 0 is the root, and these two ids take slots 1 and 2; hence the size of 3 passed to
    // mapBindings.
    sViewsWithIds.put(R.id.top_view, 1);
    sViewsWithIds.put(R.id.text_view, 2);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public CloseContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CloseContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, once every field is set, so the rebind it requests sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
