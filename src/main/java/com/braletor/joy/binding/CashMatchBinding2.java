/*
 * Binds the cash-match screen's views to a CashMatchViewModel and a CashMatchFragment. The
 * constructor locates the views, hands most of them to the parent binding, and creates ten click
 * listeners whose numbers match the cases of onItemClick. Clicks go either to view-model
 * navigation methods or to fragment.startMatch with a cash level. Setters and observable callbacks
 * OR bits into dirtyFlags and request a rebind. executeBindings then uses those bits to refresh
 * only the affected views, and afterwards runs the nested contestItem binding. Every method reads
 * and writes dirtyFlags inside synchronized(this).
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anbetter.danmuku.DanMuView;
import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.cash_match.fragment.CashMatchFragment;
import com.braletor.joy.controller.cash_match.viewmodel.CashMatchViewModel;
import com.braletor.joy.widget.CashContestItem;
import com.evlaza.model.cash_fights.types.MatchConfig;

// CHECKSTYLE:OFF
public class CashMatchBinding2 extends CashMatchBinding implements PositionClickListener.ClickCallback {
  /**
   * Describes the layout included inside the view at slot 3 (contestLayout). Its root binding is
   * placed in slot 12 of the 17-slot bindings array, and the constructor casts that slot to
   * MoreMenuBaseBinding.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(17);
    includedLayouts.setIncludes(
      3,
      new String[] {"ui_dynamic_activities"},
      new int[] {12},
      new int[] {R.layout.ui_dynamic_activities});
  }

  /**
   * Maps view ids to binding-array slots for views that are found by id rather than by a binding
   * tag. Slots 13 to 16 are filled this way.
   */
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.top_bar, 13);
    viewIdMap.put(R.id.back, 14);
    viewIdMap.put(R.id.title, 15);
    viewIdMap.put(R.id.danMuView, 16);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout3;
  @NonNull
  private final CashContestItem firstContestItem;
  @NonNull
  private final CashContestItem secondContestItem;
  @NonNull
  private final LinearLayout contestLayout;
  @NonNull
  private final CashContestItem thirdContestItem;

  // listeners
  @Nullable
  private final View.OnClickListener startClickListener;
  @Nullable
  private final View.OnClickListener firstContestClickListener;
  @Nullable
  private final View.OnClickListener helpClickListener;
  @Nullable
  private final View.OnClickListener secondContestClickListener;
  @Nullable
  private final View.OnClickListener claimClickListener;
  @Nullable
  private final View.OnClickListener contestItemClickListener;
  @Nullable
  private final View.OnClickListener refreshClickListener;
  @Nullable
  private final View.OnClickListener thirdContestClickListener;
  @Nullable
  private final View.OnClickListener backClickListener;
  @Nullable
  private final View.OnClickListener rulesClickListener;

  /**
   * mapBindings walks the inflated root and fills a 17-element array. Each slot is indexed by the
   * numbers in includedLayouts and viewIdMap, or by the binding tags in the layout.
   */
  public CashMatchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
  }
  private CashMatchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 3 because three observables are watched: slot 0 lockProficient,
    // slot 1 dynamicLayout and slot 2 noviceCount, as dispatched in onFieldChange. Each cast must
    // match the view type at that slot, or a ClassCastException is thrown here.
    super(bindingComponent, root, 3
      , (ImageView) bindings[14]
      , (TextView) bindings[5]
      , (TextView) bindings[1]
      , (TextView) bindings[7]
      , (DanMuView) bindings[16]
      , (MoreMenuBaseBinding) bindings[12]
      , (TextView) bindings[2]
      , (CashContestItem) bindings[8]
      , (TextView) bindings[6]
      , (TextView) bindings[15]
      , (RelativeLayout) bindings[13]
      , (TextView) bindings[4]
      );
    // Setting each bound view's tag to null removes the marker tag that was used to locate the
    // view during mapBindings.
    this.helpButton.setTag(null);
    this.backButton.setTag(null);
    this.rulesButton.setTag(null);
    this.refreshButton.setTag(null);
    this.rootLayout3 = (RelativeLayout) bindings[0];
    this.rootLayout3.setTag(null);
    this.firstContestItem = (CashContestItem) bindings[10];
    this.firstContestItem.setTag(null);
    this.secondContestItem = (CashContestItem) bindings[11];
    this.secondContestItem.setTag(null);
    this.contestLayout = (LinearLayout) bindings[3];
    this.contestLayout.setTag(null);
    this.thirdContestItem = (CashContestItem) bindings[9];
    this.thirdContestItem.setTag(null);
    this.contestItemView.setTag(null);
    this.startButton.setTag(null);
    this.claimButton.setTag(null);
    // Stores this binding as the root view's tag, so the binding can later be looked up from the
    // view.
    setRootTag(root);
    // listeners
    startClickListener = new PositionClickListener(this, 5);
    // These numbers are the sourceId values handled in onItemClick: 1 back, 2 refresh, 3 claim, 4
    // help, 5 start, 6 rules, 7 contestItemView, 8 third, 9 first and 10 second contest item.
    firstContestClickListener = new PositionClickListener(this, 9);
    helpClickListener = new PositionClickListener(this, 4);
    secondContestClickListener = new PositionClickListener(this, 10);
    claimClickListener = new PositionClickListener(this, 3);
    contestItemClickListener = new PositionClickListener(this, 7);
    refreshClickListener = new PositionClickListener(this, 2);
    thirdContestClickListener = new PositionClickListener(this, 8);
    backClickListener = new PositionClickListener(this, 1);
    rulesClickListener = new PositionClickListener(this, 6);
    // Replaces the all-ones starting value of dirtyFlags with only the initial-binding bit 0x20
    // and requests the first pass. That pass attaches every listener and reads both counts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any pending bits. Nothing is lost, because 0x20 is part of every
        // mask executeBindings tests, so a full pass follows.
        dirtyFlags = 0x20L;
    }
    // The nested contestItem binding is invalidated as well, so its views refresh in the same pass
    // through executeBindingsOn.
    contestItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true if this binding has dirty bits or the nested contestItem still has pending
        // work. The lock is released before contestItem is asked.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (contestItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setCashMatchViewModel(@Nullable CashMatchViewModel CashMatchViewModel) {
    this.cashMatchViewModel = CashMatchViewModel;
    synchronized(this) {
      // Bit 0x8 is in both masks 0x29 and 0x2c. The next pass therefore re-reads both counts from
      // the new view model and moves both observable registrations to its fields.
      dirtyFlags |= 0x8L;
    }
    super.notifyPropertyChanged(21);
    super.requestRebind();
  }
  @Override
  public void setFragment(@Nullable CashMatchFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
      // Bit 0x10 is in no mask that executeBindings tests. The fragment is read only when a
      // contest item is clicked, so no view changes, though hasPendingBindings reports true until
      // the next pass clears the bit.
      dirtyFlags |= 0x10L;
    }
    super.notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration. Returning true tells the framework
    // that a rebind is needed, and any unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeLockProficient((ObservableInt) object, fieldId);
      case 1 :
        return onChangeDynamicLayout((MoreMenuBaseBinding) object, fieldId);
      case 2 :
        return onChangeNoviceCount((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLockProficient(ObservableInt LockProficient, int fieldId) {
    // Only BR._all, the id an ObservableInt sends when set() is called, marks the bit. Any other
    // fieldId is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDynamicLayout(MoreMenuBaseBinding DynamicLayout, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x4 is in mask 0x2c only. A change to newbieLeftCount therefore refreshes contestItemView
   * without touching secondContestItem.
   */
  private boolean onChangeNoviceCount(ObservableInt NoviceCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies the bits and clears them under the lock. Bits set by another thread while views are
      // being updated stay pending for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CashMatchViewModel cashMatchViewModel = this.cashMatchViewModel;
    int lockProficientGet = 0;
    int noviceCountGet = 0;

    // The mask 0x29 is initial 0x20 | view model 0x8 | lockProficient 0x1. For example, after
    // setCashMatchViewModel only 0x8 is set, and 0x8 & 0x29 is nonzero, so this block runs. After
    // only a noviceCount change (0x4), the block is skipped.
    if ((dirtyFlags & 0x29L) != 0) {
        ObservableInt lockProficient = null;
        if (cashMatchViewModel != null) {
          lockProficient = cashMatchViewModel.beginnerLeftCount;
        }
        // Registers lockProficient as observed slot 0, replacing any earlier observable there.
        // With a null view model, null is passed, which drops the old registration, and the count
        // stays 0.
        updateRegistration(0, lockProficient);

        if (lockProficient != null) {
          lockProficientGet = lockProficient.get();
        }
    }
    // The mask 0x2c is 0x20 | 0x8 | 0x4, following the same pattern for newbieLeftCount in
    // observed slot 2.
    if ((dirtyFlags & 0x2cL) != 0) {
        ObservableInt noviceCount = null;
        if (cashMatchViewModel != null) {
          noviceCount = cashMatchViewModel.newbieLeftCount;
        }
        updateRegistration(2, noviceCount);

        if (noviceCount != null) {
          noviceCountGet = noviceCount.get();
        }
    }
    // Listeners are attached only on the initial pass. The listener fields are final, so there is
    // never a different listener to attach later.
    if ((dirtyFlags & 0x20L) != 0) {
        this.helpButton.setOnClickListener(helpClickListener);
        this.backButton.setOnClickListener(backClickListener);
        this.rulesButton.setOnClickListener(rulesClickListener);
        this.refreshButton.setOnClickListener(refreshClickListener);
        this.firstContestItem.setOnClickListener(firstContestClickListener);
        this.secondContestItem.setOnClickListener(secondContestClickListener);
        this.thirdContestItem.setOnClickListener(thirdContestClickListener);
        this.contestItemView.setOnClickListener(contestItemClickListener);
        this.startButton.setOnClickListener(startClickListener);
        this.claimButton.setOnClickListener(claimClickListener);
    }
    // Uses the same mask as the read above, so the value set is the one just read. It is 0 when
    // the view model or its observable is null.
    if ((dirtyFlags & 0x29L) != 0) {
        this.secondContestItem.setLockProficient(lockProficientGet);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
        this.contestItemView.setContestNoviceCount(noviceCountGet);
    }
    // Runs any pending work of the nested contestItem binding after this binding's own views are
    // updated.
    executeBindingsOn(contestItem);
  }

  @Override
  public final void onItemClick(int sourceId , View view) {
    switch(sourceId) {
      case 1: {
        CashMatchViewModel cashMatchViewModel = this.cashMatchViewModel;
        if (cashMatchViewModel != null) {
          cashMatchViewModel.openTraining();
        }
        break;
      }
      case 2: {
        CashMatchViewModel cashMatchViewModel = this.cashMatchViewModel;
        if (cashMatchViewModel != null) {
          cashMatchViewModel.openCharge();
        }
        break;
      }
      case 3: {
        CashMatchViewModel cashMatchViewModel = this.cashMatchViewModel;
        if (cashMatchViewModel != null) {
          cashMatchViewModel.openWallet();
        }
        break;
      }
      case 4: {
        CashMatchViewModel cashMatchViewModel = this.cashMatchViewModel;
        if (cashMatchViewModel != null) {
          cashMatchViewModel.openChampionship();
        }
        break;
      }
      case 5: {
        CashMatchViewModel cashMatchViewModel = this.cashMatchViewModel;
        if (cashMatchViewModel != null) {
          cashMatchViewModel.openBattle();
        }
        break;
      }
      case 6: {
        CashMatchViewModel cashMatchViewModel = this.cashMatchViewModel;
        if (cashMatchViewModel != null) {
          cashMatchViewModel.openCashRank();
        }
        break;
      }
      case 7: {
        CashMatchFragment fragment = this.fragment;
        if (fragment != null) {
            MatchConfig.cashLevel_1();
            fragment.startMatch(MatchConfig.cashLevel_1());
        }
        break;
      }
      case 8: {
        CashMatchFragment fragment = this.fragment;
        if (fragment != null) {
            MatchConfig.cashLevel_2();
            fragment.startMatch(MatchConfig.cashLevel_2());
        }
        break;
      }
      case 9: {
        CashMatchFragment fragment = this.fragment;
        if (fragment != null) {
            MatchConfig.cashLevel_3();
            fragment.startMatch(MatchConfig.cashLevel_3());
        }
        break;
      }
      case 10: {
        CashMatchFragment fragment = this.fragment;
        if (fragment != null) {
            MatchConfig.cashLevel_4();
            fragment.startMatch(MatchConfig.cashLevel_4());
        }
        break;
      }
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lockProficient
      flag 1 (0x2L): dynamicLayout
      flag 2 (0x4L): noviceCount
      flag 3 (0x8L): cashMatchViewModel
      flag 4 (0x10L): fragment
      flag 5 (0x20L): initial binding
    flag mapping end*/
}
// CHECKSTYLE:ON
