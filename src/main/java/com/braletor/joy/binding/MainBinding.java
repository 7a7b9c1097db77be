/*
 * Binds the main screen to a MainViewModel and keeps badgeText's count in step with the view
 * model's observable friendRequestCount. Setting the view model, a change to the observed count,
 * or the initial pass each sets its own dirty bit. executeBindings tests the mask 0x7, which
 * covers all three, then re-reads the count, re-registers the observable and passes the value to
 * the badge.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.evlaza.common.widget.BadgeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

// CHECKSTYLE:OFF
public class MainBinding extends MainBaseBinding  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  static {
    // There is no included layout, so mapBindings receives null here.
    includedLayouts = null;
  }

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Slots 2 to 5 are found by view id. Slots 0 and 1 carry binding tags.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.top_bar, 2);
    viewIdMap.put(R.id.magic_indicator, 3);
    viewIdMap.put(R.id.add_friend, 4);
    viewIdMap.put(R.id.view_pager, 5);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout4;

  public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }
  private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1 because one observable, friendRequestCount, is watched in slot 0.
    super(bindingComponent, root, 1
      , (ImageView) bindings[4]
      , (BadgeTextView) bindings[1]
      , (MagicIndicator) bindings[3]
      , (RelativeLayout) bindings[2]
      , (ViewPager) bindings[5]
      );
    // Clears the marker tag used to locate badgeText, the only view this binding updates.
    this.badgeText.setTag(null);
    this.rootLayout4 = (RelativeLayout) bindings[0];
    this.rootLayout4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment of the initial bit 0x4. It lies inside mask 0x7, so a full pass
        // follows.
        dirtyFlags = 0x4L;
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
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 lies inside mask 0x7. The next pass reads friendRequestCount from the new model
      // and moves the registration to it.
      dirtyFlags |= 0x2L;
    }
    super.notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable. Any other localFieldId returns false and causes no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeBadgeCount((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBadgeCount(ObservableInt BadgeCount, int fieldId) {
    // For example, friendRequestCount.set(3) notifies with BR._all, which sets 0x1 and returns
    // true. The rebind that follows reads 3 and calls setBadgeCount(3).
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the bits under the lock, so bits set during this pass stay pending for
      // the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableInt badgeCount = null;
    MainViewModel viewModel = this.viewModel;
    int viewModelFriendRequestCountGet = 0;

    // Every bit this binding sets is inside 0x7, so any dirty state leads to a fresh read of the
    // count.
    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
          // read viewModel.friendRequestCount
          badgeCount = viewModel.friendRequestCount;
        }
        // With a null view model, badgeCount stays null. The old registration is dropped, and the
        // badge is later set to 0.
        updateRegistration(0, badgeCount);


        if (badgeCount != null) {
          // read viewModel.friendRequestCount.get()
          viewModelFriendRequestCountGet = badgeCount.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Pushes the value read above into the badge. It is 0 when the view model or its count is
        // null.
        this.badgeText.setBadgeCount(viewModelFriendRequestCountGet);
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.friendRequestCount
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): initial binding
    flag mapping end*/
}
// CHECKSTYLE:ON
