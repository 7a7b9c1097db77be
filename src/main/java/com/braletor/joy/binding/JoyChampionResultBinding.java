/*
 * Builds the champion result binding from a four-slot mapBindings array. Slot 0 is the root
 * FrameLayout itself, handed to DraweeBaseBinding as mFrame, and slots 1 to 3 hold the hint,
 * avatar and title. Because the root is already a base field, no separate root field is kept. Its
 * only state is dirtyFlags under this object's lock, which executeBindings clears without setting
 * any view.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.braletor.joy.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the joy champion result dialog.
 */
public class JoyChampionResultBinding extends DraweeBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.hint, 1);
    sViewsWithIds.put(R.id.avatar, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  /**
   * Holds -1 until invalidateAll in the constructor sets it to 1.
   */
  private long dirtyFlags = -1;

  public JoyChampionResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private JoyChampionResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes to the base class rather than to a field here, because the root frame is also
    // one of the dialog's exposed views.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (TextView) bindings[1]
        , (SimpleDraweeView) bindings[2]
        , (TextView) bindings[3]
        );
    setRootTag(root);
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
