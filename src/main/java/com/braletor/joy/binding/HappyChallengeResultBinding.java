/*
 * Builds the happy challenge result binding. mapBindings returns an eight-slot array: slot 0 holds
 * the root RelativeLayout, and slots 1 to 7 hold the views listed below. The private constructor
 * casts slots 1 to 7, in order, into DashLineBaseBinding's fields, then clears the root's tag,
 * registers itself on the root and requests a rebind. dirtyFlags under this object's lock is the
 * only state; executeBindings sets nothing and just clears it.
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

/**
 * Binds the happy challenge result dialog.
 */
public class HappyChallengeResultBinding extends DashLineBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers follow the base constructor's argument order. For example, R.id.light_anim at
    // slot 3 becomes lightAnim, and R.id.icon at slot 4, the second ImageView argument, becomes
    // iconImage.
    sViewsWithIds.put(R.id.close_frame, 1);
    sViewsWithIds.put(R.id.content_frame, 2);
    sViewsWithIds.put(R.id.light_anim, 3);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.description, 5);
    sViewsWithIds.put(R.id.button_text, 6);
    sViewsWithIds.put(R.id.title, 7);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public HappyChallengeResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private HappyChallengeResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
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
    // No observable field is tracked, since the base got 0 as localFieldCount, so no change needs
    // a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
