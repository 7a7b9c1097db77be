/*
 * Binds the happy challenge screen: it maps 21 views, sets four formatted texts once, and shows or
 * hides the shaped layout based on the model's advancedUnlockState. Three dirty bits drive it: 0x1
 * when the observed state changes, 0x2 when setViewModel runs and 0x4 for a full rebind from
 * invalidateAll. Each executeBindings pass takes and clears the bits and re-registers slot 0 on
 * the current model's state. It then applies visibility when any of the three bits is set, and the
 * fixed texts only on 0x4. onFieldChange turns state changes back into bit 0x1.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModel;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;
import com.braletor.joy.widget.shaped.ShapeTextView;
import com.evlaza.common.widget.AspectRatioLayout;

public class HappyChallengeBindingImpl extends HappyChallengeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;


  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();


  /**
   * Bits, guarded by synchronized(this): 0x1 means the state changed, 0x2 the model was replaced,
   * and 0x4 a full rebind.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final TextView firstValueView;

  @NonNull
  private final TextView secondValueView;

  static {
    sViewsWithIds.put(R.id.top_bar, 6);
    sViewsWithIds.put(R.id.back, 7);
    sViewsWithIds.put(R.id.title, 8);
    sViewsWithIds.put(R.id.help, 9);
    sViewsWithIds.put(R.id.cash_balance, 10);
    sViewsWithIds.put(R.id.danMuView, 11);
    sViewsWithIds.put(R.id.button_menu, 12);
    sViewsWithIds.put(R.id.record, 13);
    sViewsWithIds.put(R.id.rank, 14);
    sViewsWithIds.put(R.id.primary_challenge, 15);
    sViewsWithIds.put(R.id.challenge_player_count, 16);
    sViewsWithIds.put(R.id.primary_for_top, 17);
    sViewsWithIds.put(R.id.advanced_challenge, 18);
    sViewsWithIds.put(R.id.player_count, 19);
    sViewsWithIds.put(R.id.for_top, 20);
  }

  public HappyChallengeBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 21 slots: the root at 0; secondaryCount, the first value view, happyContent, the second
    // value view and shapedLayout at 1 to 5 without id entries; and the id-mapped views at 6 to
    // 20.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 21  , sIncludes, sViewsWithIds));
  }

  private HappyChallengeBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    // 1 is the number of observed fields; slot 0 holds the model's advancedUnlockState.
    super(_bindingComponent, _root, 1
        , (AspectRatioLayout) _bindings[18]
        , (ImageView) _bindings[7]
        , (LinearLayout) _bindings[12]
        , (TextView) _bindings[10]
        , (ShapeTextView) _bindings[16]
        , (DanMuView) _bindings[11]
        , (TextView) _bindings[20]
        , (ImageView) _bindings[9]
        , (ShapeRelativeLayout) _bindings[5]
        , (ShapeTextView) _bindings[19]
        , (TextView) _bindings[3]
        , (AspectRatioLayout) _bindings[15]
        , (TextView) _bindings[17]
        , (TextView) _bindings[1]
        , (TextView) _bindings[14]
        , (TextView) _bindings[13]
        , (TextView) _bindings[8]
        , (RelativeLayout) _bindings[6]
        );
    this.shapedLayout.setTag(null);
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.firstValueView = (TextView) _bindings[2];
    this.firstValueView.setTag(null);
    this.secondValueView = (TextView) _bindings[4];
    this.secondValueView.setTag(null);
    this.happyContentView.setTag(null);
    this.secondaryCountView.setTag(null);
    setRootTag(_root);

    // Runs after every field is set, because the scheduled pass writes to the four text views and
    // to the shaped layout.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the bits. 0x4 is also inside the 0x7 mask, so a full rebind recomputes
        // visibility as well as the texts.
        mDirtyFlags = 0x4L;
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
  public void setViewModel(@Nullable HappyChallengeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // ORed in, so a pending 0x4 survives; the pass this schedules moves the slot 0
        // registration to the new model's state.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists; any other id returns false, and no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeCounter((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCounter(ObservableInt Counter, int fieldId) {
    // Only the BR._all field id marks the state dirty and returns true to ask for a rebind; any
    // other id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
    HappyChallengeViewModel viewModel = this.viewModel;
    ObservableInt viewModelAdvancedUnlockState = null;
    int shapedLayoutVisibility;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            viewModelAdvancedUnlockState = viewModel.advancedUnlockState;
        }
        // Points slot 0 at the current state object, so after the model is replaced, changes come
        // from the new object's state rather than the old one.
        updateRegistration(0, viewModelAdvancedUnlockState);
        // the layout is only shown while the state is below 5
        boolean belowFive = 5 > (viewModelAdvancedUnlockState != null ? viewModelAdvancedUnlockState.get() : 0);
        if ((dirtyFlags & 0x7L) != 0) {
            if (belowFive) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        // Example: state 3 gives 5 > 3, so VISIBLE; state 5 or 7 gives GONE; a null model or state
        // counts as 0, so VISIBLE.
        shapedLayoutVisibility = belowFive ? View.VISIBLE : View.GONE;
    } else {
        // This branch runs only when the 0x7 mask is clear, and the write below needs the same
        // mask, so this default never reaches the view.
        shapedLayoutVisibility = View.VISIBLE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.shapedLayout.setVisibility(shapedLayoutVisibility);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Set only on a full rebind: double_formatter with 1 and with 10, and happy_content_eight
        // with 8 for both content views; none of them depends on the model.
        TextViewBindingAdapter.setText(this.firstValueView, firstValueView.getResources().getString(R.string.double_formatter, 1));
        TextViewBindingAdapter.setText(this.secondValueView, secondValueView.getResources().getString(R.string.double_formatter, 10));
        TextViewBindingAdapter.setText(this.happyContentView, happyContentView.getResources().getString(R.string.happy_content_eight, 8));
        TextViewBindingAdapter.setText(this.secondaryCountView, secondaryCountView.getResources().getString(R.string.happy_content_eight, 8));
    }
  }
}
