/*
 * Binds the main screen: the badge shows the model's unreadTotal, and a separate indicator view is
 * shown or hidden from messageVisible and taskVisible. Three observed slots hold these
 * ObservableInts: 0 for unreadTotal, 1 for messageVisible and 2 for taskVisible. A change in slot
 * 0, 1 or 2 sets bit 0x1, 0x2 or 0x4; setViewModel sets 0x8 and invalidateAll sets 0x10.
 * executeBindings takes and clears the bits, re-reads and re-registers only the values those bits
 * touch, and writes the badge count and the indicator visibility.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.widget.BottomShapedBar;
import com.evlaza.common.widget.BadgeTextView;

public class MainBindingImpl extends MainBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;


  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();


  /**
   * Bits, guarded by synchronized(this): 0x1 to 0x4 for the three observables, 0x8 when the model
   * is replaced, and 0x10 for a full rebind.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final View indicatorView;

  static {
    sViewsWithIds.put(R.id.controller, 3);
    sViewsWithIds.put(R.id.bottom_bar, 4);
    sViewsWithIds.put(R.id.game_tab, 5);
    sViewsWithIds.put(R.id.champion_tab, 6);
    sViewsWithIds.put(R.id.chat_tab, 7);
    sViewsWithIds.put(R.id.self_tab, 8);
  }

  public MainBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Nine slots: the root at 0, the badge at 1, the indicator at 2, and the id-mapped views at 3
    // to 8.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9  , sIncludes, sViewsWithIds));
  }

  private MainBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // Three observed fields, matching the three slots handled in onFieldChange.
    super(_bindingComponent, _root, 3
        , (BadgeTextView) _bindings[1]
        , (BottomShapedBar) _bindings[4]
        , (ImageView) _bindings[6]
        , (ImageView) _bindings[7]
        , (FrameLayout) _bindings[3]
        , (ImageView) _bindings[5]
        , (ImageView) _bindings[8]
        );
    this.tabBadgeView.setTag(null);
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.indicatorView = (View) _bindings[2];
    this.indicatorView.setTag(null);
    setRootTag(_root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot index maps to a dirty bit: 0 to 0x1, 1 to 0x2 and 2 to 0x4. An unknown slot returns
    // false and schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeGameBadge((ObservableInt) object, fieldId);
      case 1 :
        return onChangeChatBadge((ObservableInt) object, fieldId);
      case 2 :
        return onChangeChampionBadge((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGameBadge(ObservableInt GameBadge, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeChatBadge(ObservableInt ChatBadge, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeChampionBadge(ObservableInt ChampionBadge, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MainViewModel viewModel = this.viewModel;
    boolean indicatorShown = true;
    int unreadTotalCount;
    boolean messageVisibleZero;
    // 0x1f matches any of the five input bits; 0x19 is 0x1, 0x8 or 0x10, the inputs of the badge
    // count.
    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableInt viewModelUnreadTotal;
            if (viewModel != null) {
                viewModelUnreadTotal = viewModel.unreadTotal;
            } else {
                viewModelUnreadTotal = null;
            }
            updateRegistration(0, viewModelUnreadTotal);
            if (viewModelUnreadTotal != null) {
                // Example: an unreadTotal holding 3 gives a badge count of 3; a null model or
                // field gives 0.
                unreadTotalCount = viewModelUnreadTotal.get();
            } else {
                unreadTotalCount = 0;
            }
        } else {
            unreadTotalCount = 0;
        }
        // 0x1e covers messageVisible, taskVisible, a new model and a full rebind, which are every
        // input of the indicator.
        long indicatorFlags = dirtyFlags & 0x1eL;
        if (indicatorFlags != 0) {
            ObservableInt viewModelMessageVisible;
            if (viewModel != null) {
                viewModelMessageVisible = viewModel.messageVisible;
            } else {
                viewModelMessageVisible = null;
            }
            updateRegistration(1, viewModelMessageVisible);
            // True when the value is 0, and also when the model or the field is null.
            messageVisibleZero = (viewModelMessageVisible != null ? viewModelMessageVisible.get() : 0) == 0;
            if (indicatorFlags != 0) {
                // 0x20 makes the task state be read below
                if (messageVisibleZero) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            messageVisibleZero = false;
        }
    } else {
        unreadTotalCount = 0;
        messageVisibleZero = false;
    }
    boolean taskVisibleZero;
    // taskVisible is read and its slot registered only when messageVisible is nonzero; while
    // messageVisible is 0, the indicator is shown without reading it.
    if ((dirtyFlags & 0x20L) != 0) {
        ObservableInt viewModelTaskVisible;
        if (viewModel != null) {
            viewModelTaskVisible = viewModel.taskVisible;
        } else {
            viewModelTaskVisible = null;
        }
        updateRegistration(2, viewModelTaskVisible);
        taskVisibleZero = (viewModelTaskVisible != null ? viewModelTaskVisible.get() : 0) == 0;
    } else {
        taskVisibleZero = false;
    }
    long visibilityFlags = dirtyFlags & 0x1eL;
    int indicatorVisibility;
    if (visibilityFlags != 0) {
        if (!messageVisibleZero) {
            // The indicator is hidden only when both counters are nonzero. Example: message 0
            // gives VISIBLE; message 1 and task 0 give VISIBLE; message 1 and task 2 give GONE.
            indicatorShown = taskVisibleZero;
        }
        if (visibilityFlags != 0) {
            if (indicatorShown) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        indicatorVisibility = indicatorShown ? View.VISIBLE : View.GONE;
    } else {
        // This branch runs only when the 0x1e mask is clear, and the write below needs the same
        // mask, so this default never reaches the view.
        indicatorVisibility = View.VISIBLE;
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // Receives 0 when the model or its unreadTotal is null.
        this.tabBadgeView.setBadgeCount(unreadTotalCount);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
        this.indicatorView.setVisibility(indicatorVisibility);
    }
  }
}
