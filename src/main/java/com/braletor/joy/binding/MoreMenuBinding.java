/*
 * Wires four menu entries to ActivityNavigator actions. Each ShapeRelativeLayout gets a
 * PositionClickListener built with this binding and a position from 1 to 4, and clicks come back
 * through onItemClick, which dispatches on that position. The listeners are created once in the
 * constructor and attached during a full rebind (bit 0x2); setActions only stores the navigator
 * and sets bit 0x1. onItemClick reads the actions field at click time, so a later setActions takes
 * effect without reattaching listeners.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.github.mmin18.widget.FlexLayout;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.widget.ActivityNavigator;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;

public class MoreMenuBinding extends MoreMenuBaseBinding implements PositionClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the more layout is found by id, at slot 5. The root container at 0 and the four entries
    // at 1 to 4 are the bound views whose tags are cleared below.
    sViewsWithIds.put(R.id.more, 5);
  }
  // views
  @NonNull
  private final ShapeRelativeLayout firstAction;
  @Nullable
  private final View.OnClickListener firstClickListener;
  @NonNull
  private final ShapeRelativeLayout fourthAction;
  @Nullable
  private final View.OnClickListener fourthClickListener;
  @NonNull
  private final ShapeRelativeLayout secondAction;
  @Nullable
  private final View.OnClickListener secondClickListener;
  @NonNull
  private final ShapeRelativeLayout thirdAction;
  @Nullable
  private final View.OnClickListener thirdClickListener;
  // variables
  private long mDirtyFlags = -1L;

  public MoreMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private MoreMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root at slot 0 is the FlexLayout menu container itself.
    super(bindingComponent, root, 0
        , (FlexLayout) bindings[0]
        , (LinearLayout) bindings[5]
        );
    this.menuContainer.setTag(null);
    this.firstAction = (ShapeRelativeLayout) bindings[1];
    this.firstAction.setTag(null);
    this.secondAction = (ShapeRelativeLayout) bindings[2];
    this.secondAction.setTag(null);
    this.thirdAction = (ShapeRelativeLayout) bindings[3];
    this.thirdAction.setTag(null);
    this.fourthAction = (ShapeRelativeLayout) bindings[4];
    this.fourthAction.setTag(null);
    setRootTag(root);
    // listeners
    secondClickListener = new PositionClickListener(this, 2);
    firstClickListener = new PositionClickListener(this, 1);
    fourthClickListener = new PositionClickListener(this, 4);
    thirdClickListener = new PositionClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit that attaches the click listeners; 0x1 on its own from setActions does
        // not.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void setActions(@Nullable ActivityNavigator actions) {
    this.actions = actions;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActivityNavigator actions = this.actions;
    if ((dirtyFlags & 0x2L) != 0) {
      this.firstAction.setOnClickListener(firstClickListener);
      this.secondAction.setOnClickListener(secondClickListener);
      this.thirdAction.setOnClickListener(thirdClickListener);
      this.fourthAction.setOnClickListener(fourthClickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int flag, View sourceView) {
    // Positions map to 1 openTreasureWeb, 2 openSpinWheel, 3 onEnter and 4 onExit; any other flag
    // is ignored. Each case copies actions to a local and skips the call when it is null, so a
    // click before setActions or after setActions(null) does nothing.
    switch(flag) {
      case 2: {
        ActivityNavigator currentActions = actions;
        if (currentActions != null) {
          currentActions.openSpinWheel();
        }
        break;
      }
      case 1: {
        ActivityNavigator currentActions = actions;
        if (currentActions != null) {
          currentActions.openTreasureWeb();
        }
        break;
      }
      case 4: {
        ActivityNavigator currentActions = actions;
        if (currentActions != null) {
          currentActions.onExit();
        }
        break;
      }
      case 3: {
        ActivityNavigator currentActions = actions;
        if (currentActions != null) {
          currentActions.onEnter();
        }
        break;
      }
    }
  }
}
