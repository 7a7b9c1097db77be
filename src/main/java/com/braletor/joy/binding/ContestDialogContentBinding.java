/*
 * Builds the reward dialog binding. mapBindings walks the root and returns a twelve-slot array:
 * slot 0 holds the root RelativeLayout, and slots 1 to 11 hold the views whose ids are listed
 * below. The private constructor casts those slots, in order, into ContestDialogBinding's fields,
 * then clears the root's tag, attaches itself to the root and schedules a rebind. Its only state
 * is dirtyFlags under this object's lock, and since no view has a bound value, executeBindings
 * just resets it.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the reward dialog.
 */
public class ContestDialogContentBinding extends ContestDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each number is both a slot in the mapped array and the position of the matching constructor
    // argument. For example, R.id.animation maps to slot 8, which is cast to ImageView and becomes
    // animationView. The count 12 passed to mapBindings is the highest slot, 11, plus one.
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.description, 2);
    sViewsWithIds.put(R.id.button, 3);
    sViewsWithIds.put(R.id.sub_button, 4);
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.button_layout, 6);
    sViewsWithIds.put(R.id.button_container, 7);
    sViewsWithIds.put(R.id.animation, 8);
    sViewsWithIds.put(R.id.close, 9);
    sViewsWithIds.put(R.id.dismiss, 10);
    sViewsWithIds.put(R.id.joy_radio, 11);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public ContestDialogContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ContestDialogContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (SimpleDraweeView) bindings[5]
        , (View) bindings[6]
        , (View) bindings[7]
        , (ImageView) bindings[8]
        , (FrameLayout) bindings[9]
        , (FrameLayout) bindings[10]
        , (TextView) bindings[11]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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
