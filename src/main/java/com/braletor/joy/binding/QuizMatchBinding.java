/*
 * Fills the quiz-match screen from a QuizViewModel. resultText shows cashRank through
 * formatAmount, roundText shows joyRank and scoreText shows joyAmount through formatCount, and
 * respawnText shows the revive-card count inside a string resource. Three click listeners route
 * taps on scoreText, leftButton and rightButton to openWallet, openReviveCardPage and
 * openQuizRecords. executeBindings registers each observable under a fixed slot; a change to one
 * sets a single dirty bit through onFieldChange, while setViewModel and invalidateAll set broader
 * bits. Bits: 0x1 cashRank, 0x2 joyAmount, 0x4 joyRank, 0x8 reviveCardCount, 0x10 view model, 0x20
 * full invalidation.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.widget.shaped.ShapeTextView;
import com.evlaza.common.utils.NumberFormatter;

public class QuizMatchBinding extends QuizMatchBaseBinding implements PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root and slots 1 to 6 are the bound views without ids (scoreText, roundText,
   * resultText, respawnText, leftButton, rightButton), so ids start at 7 and mapBindings needs 15
   * entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_bar, 7);
    sViewsWithIds.put(R.id.back, 8);
    sViewsWithIds.put(R.id.title, 9);
    sViewsWithIds.put(R.id.avatar, 10);
    sViewsWithIds.put(R.id.joy_layout, 11);
    sViewsWithIds.put(R.id.match_view, 12);
    sViewsWithIds.put(R.id.practice, 13);
    sViewsWithIds.put(R.id.recycler_view, 14);
  }
  @NonNull
  private final RelativeLayout rootLayout8;
  /**
   * All bits are set at first; invalidateAll in the constructor overwrites them with 0x20.
   */
  private long mDirtyFlags = -1L;
  /**
   * Each of these three listeners is built with its own source id (1, 2, 3), which onItemClick
   * switches on to choose the view-model action.
   */
  @Nullable
  private final android.view.View.OnClickListener actionClickListener;
  @Nullable
  private final android.view.View.OnClickListener leftClickListener;
  @Nullable
  private final android.view.View.OnClickListener rightClickListener;

  public QuizMatchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private QuizMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 reserves registration slots 0 to 3 for cashRank, joyAmount, joyRank and reviveCardCount.
    super(bindingComponent, root, 4
        , (SimpleDraweeView) bindings[10]
        , (ImageView) bindings[8]
        , (TextView) bindings[3]
        , (ShapeTextView) bindings[5]
        , (ShapeTextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[11]
        , (RecyclerView) bindings[12]
        , (TextView) bindings[13]
        , (RecyclerView) bindings[14]
        , (TextView) bindings[4]
        , (TextView) bindings[9]
        , (RelativeLayout) bindings[7]
        );
    this.resultText.setTag(null);
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    this.roundText.setTag(null);
    this.scoreText.setTag(null);
    this.rootLayout8 = (RelativeLayout) bindings[0];
    this.rootLayout8.setTag(null);
    this.respawnText.setTag(null);
    setRootTag(root);
    // listeners
    actionClickListener = new com.braletor.joy.callback.listener.PositionClickListener(this, 1);
    leftClickListener = new com.braletor.joy.callback.listener.PositionClickListener(this, 2);
    rightClickListener = new com.braletor.joy.callback.listener.PositionClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case numbers are the slots given to updateRegistration in executeBindings: slot 0 holds
    // cashRank (handled by onRoundChanged) and slot 2 holds joyRank (handled by onCoinsChanged).
    // Keep both sides aligned by number and cast type.
    switch (localFieldId) {
      case 0 :
        return onRoundChanged((ObservableInt) object, fieldId);
      case 1 :
        return onPrizeChanged((ObservableLong) object, fieldId);
      case 2 :
        return onCoinsChanged((ObservableInt) object, fieldId);
      case 3 :
        return onRespawnChanged((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onRoundChanged(ObservableInt roundObj, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onPrizeChanged(ObservableLong prizeObj, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onCoinsChanged(ObservableInt coinsObj, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onRespawnChanged(ObservableInt respawnObj, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable QuizViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x10 is part of every group mask (0x31, 0x32, 0x34, 0x38), so a new model recomputes all
        // four texts and moves every registration to the new observables.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change that lands mid-pass leaves its bit for the
    // next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    QuizViewModel viewModel = this.viewModel;
    java.lang.String quizContestRespawnNumViewModelReviveCardCountGet0 = null;
    java.lang.String formatAmountViewModelCashRankGet0 = null;
    java.lang.String formatCountViewModelJoyRankGet0 = null;
    java.lang.String formatCountViewModelJoyAmountGet0 = null;

    // 0x3f covers every bit. For example, a lone joyRank change gives flags 0x4, which matches
    // only the 0x34 mask, so only roundText is rewritten.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x31L) != 0) {
        android.databinding.ObservableInt viewModelCashRank = null;
        if (viewModel != null) {
          // read viewModel.cashRank
          viewModelCashRank = viewModel.cashRank;
        }
        // Slot 0 now watches this model's cashRank; null (no model) clears the slot so the old
        // field is no longer watched.
        updateRegistration(0, viewModelCashRank);

        // read NumberFormatter.formatAmount(viewModel.cashRank.get())
        formatAmountViewModelCashRankGet0 = NumberFormatter.formatAmount(viewModelCashRank != null ? viewModelCashRank.get() : 0);
      }
      if ((dirtyFlags & 0x32L) != 0) {
        android.databinding.ObservableLong viewModelJoyAmount = null;
        if (viewModel != null) {
          // read viewModel.joyAmount
          viewModelJoyAmount = viewModel.joyAmount;
        }
        updateRegistration(1, viewModelJoyAmount);

        // read NumberFormatter.formatCount(viewModel.joyAmount.get())
        formatCountViewModelJoyAmountGet0 = NumberFormatter.formatCount(viewModelJoyAmount != null ? viewModelJoyAmount.get() : 0L);
      }
      if ((dirtyFlags & 0x34L) != 0) {
        android.databinding.ObservableInt viewModelJoyRank = null;
        if (viewModel != null) {
          // read viewModel.joyRank
          viewModelJoyRank = viewModel.joyRank;
        }
        updateRegistration(2, viewModelJoyRank);

        // read NumberFormatter.formatCount(viewModel.joyRank.get())
        formatCountViewModelJoyRankGet0 = NumberFormatter.formatCount(viewModelJoyRank != null ? viewModelJoyRank.get() : 0);
      }
      if ((dirtyFlags & 0x38L) != 0) {
        android.databinding.ObservableInt viewModelRespawn = null;
        if (viewModel != null) {
          // read viewModel.reviveCardCount
          viewModelRespawn = viewModel.reviveCardCount;
        }
        updateRegistration(3, viewModelRespawn);

        // A missing model or field yields 0, which is formatted into the quiz_contest_respawn_num
        // resource taken from respawnText's resources.
        int viewModelRespawnGet = viewModelRespawn != null ? viewModelRespawn.get() : 0;
        quizContestRespawnNumViewModelReviveCardCountGet0 = respawnText.getResources().getString(R.string.quiz_contest_respawn_num, viewModelRespawnGet);
      }
    }
    if ((dirtyFlags & 0x31L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, formatAmountViewModelCashRankGet0);
    }
    // Attached only on full invalidation; the handlers read this.viewModel when clicked, so a
    // model swap needs no reattachment.
    if ((dirtyFlags & 0x20L) != 0) {
      this.leftButton.setOnClickListener(leftClickListener);
      this.rightButton.setOnClickListener(rightClickListener);
      this.scoreText.setOnClickListener(actionClickListener);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.roundText, formatCountViewModelJoyRankGet0);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, formatCountViewModelJoyAmountGet0);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.respawnText, quizContestRespawnNumViewModelReviveCardCountGet0);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId , View view) {
    // sourceId is the id each listener was built with in the constructor; any other value matches
    // no case and does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        com.braletor.joy.controller.quiz.viewmodel.QuizViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap before any model is set is ignored.
        if (viewModelJavaLangObjectNull) {
          viewModel.openWallet();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        com.braletor.joy.controller.quiz.viewmodel.QuizViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openReviveCardPage();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        com.braletor.joy.controller.quiz.viewmodel.QuizViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openQuizRecords();
        }
        break;
      }
    }
  }
}
