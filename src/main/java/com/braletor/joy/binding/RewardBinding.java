/*
 * Binds the quiz reward dialog's layout to AvatarBinding. mapBindings fills five slots: slot 0 is
 * the root RelativeLayout, kept here, and slots 1 to 4 are the avatar and three texts, passed to
 * the superclass in slot order. The layout has no expressions, so dirtyFlags is only set by
 * invalidateAll and cleared by executeBindings.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the quiz reward dialog: the winner's avatar, title, subtitle and amount.
 */
public class RewardBinding extends AvatarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 must be the avatar and slots 2 to 4 the three texts, matching the superclass
    // parameters; a text id in slot 1 would fail the SimpleDraweeView cast.
    sViewsWithIds.put(R.id.avatar, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.subtitle, 3);
    sViewsWithIds.put(R.id.value, 4);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public RewardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus four ids, with 4 as the largest slot used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (SimpleDraweeView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    // The root is stored here because the superclass constructor takes only the four child views.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag mapBindings read from the root; setRootTag next then records this binding on
    // it.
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
