/*
 * Binds the contest privilege dialog's layout to FrameShapeBinding. mapBindings fills five slots:
 * slot 0 holds the root FrameLayout, and slots 1 to 4 hold the shaped layout, image and two texts
 * found by id. All five are passed to the superclass in that order. The layout has no expressions,
 * so the dirty flag only marks that executeBindings has not yet run since invalidateAll.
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
import android.widget.TextView;
import com.braletor.joy.R;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;

/**
 * Binds the contest privilege dialog: the red packet to open and its texts.
 */
public class OpenNowBinding extends FrameShapeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers follow the superclass constructor's parameter order after the root, so slot 1
    // here is its second view argument.
    sViewsWithIds.put(R.id.shape_layout, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.first_text, 3);
    sViewsWithIds.put(R.id.second_text, 4);
  }

  private long dirtyFlags = -1;

  public OpenNowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus four ids, so it must exceed the largest mapped slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private OpenNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (ShapeRelativeLayout) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    setRootTag(root);
    // invalidateAll sets the flag and requests a rebind, so hasPendingBindings stays true until
    // executeBindings clears it.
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
