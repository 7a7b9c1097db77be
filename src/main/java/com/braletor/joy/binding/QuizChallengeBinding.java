/*
 * Fills the quiz-challenge screen from a QuizViewModel: win, lose and playing counts from its
 * statistic field, a formatted joy amount in ticketText, and the revive-card count in
 * multiplierText. A tap on ticketText opens the wallet. executeBindings registers each observable
 * of the view model under a fixed slot, and a change to one reaches onFieldChange, which sets a
 * single dirty bit. setViewModel and invalidateAll set broader bits and schedule a rebind, and the
 * next pass recomputes only the groups whose bits are set. Bits: 0x1 statistic, 0x2 joyAmount, 0x4
 * reviveCardCount, 0x8 view model, 0x10 full invalidation.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.widget.InterceptRelativeLayout;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;
import com.braletor.joy.widget.shaped.ShapeTextView;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.model.quiz.types.QuizStatistic;

public class QuizChallengeBinding extends QuizChallengeBaseBinding implements PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root and slots 1 to 5 are the bound views listed without ids (multiplierText,
   * ticketText, winText, playingText, loseText), so these ids start at 6 and mapBindings needs 33
   * entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_bar, 6);
    sViewsWithIds.put(R.id.back, 7);
    sViewsWithIds.put(R.id.bonus_icon, 8);
    sViewsWithIds.put(R.id.bonus_pool, 9);
    sViewsWithIds.put(R.id.content, 10);
    sViewsWithIds.put(R.id.info_layout, 11);
    sViewsWithIds.put(R.id.session, 12);
    sViewsWithIds.put(R.id.self_info_layout, 13);
    sViewsWithIds.put(R.id.challenge_status, 14);
    sViewsWithIds.put(R.id.self_avatar, 15);
    sViewsWithIds.put(R.id.self_name, 16);
    sViewsWithIds.put(R.id.bonus_status, 17);
    sViewsWithIds.put(R.id.carve_bonus_layout, 18);
    sViewsWithIds.put(R.id.success_amount, 19);
    sViewsWithIds.put(R.id.each_get, 20);
    sViewsWithIds.put(R.id.get_bonus, 21);
    sViewsWithIds.put(R.id.invite_friends, 22);
    sViewsWithIds.put(R.id.challenge_info_layout, 23);
    sViewsWithIds.put(R.id.challenge_success_layout, 24);
    sViewsWithIds.put(R.id.challenge_success, 25);
    sViewsWithIds.put(R.id.countdown, 26);
    sViewsWithIds.put(R.id.button_layout, 27);
    sViewsWithIds.put(R.id.start_layout, 28);
    sViewsWithIds.put(R.id.start, 29);
    sViewsWithIds.put(R.id.invite, 30);
    sViewsWithIds.put(R.id.anim_layout, 31);
    sViewsWithIds.put(R.id.lottie, 32);
  }
  @NonNull
  private final RelativeLayout rootLayout9;
  @NonNull
  private final TextView multiplierText;
  /**
   * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x10.
   */
  private long mDirtyFlags = -1L;
  /**
   * Created once in the constructor and attached in the first pass; the click path reads
   * this.viewModel when the click is handled, so a model swap does not need it reattached.
   */
  @Nullable
  private final android.view.View.OnClickListener inviteClickListener;

  public QuizChallengeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }
  private QuizChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 reserves registration slots 0 to 2 for statistic, joyAmount and reviveCardCount; each cast
    // picks a view by its mapped slot, e.g. ticketText from slot 2 and winText from slot 3.
    super(bindingComponent, root, 3
        , (InterceptRelativeLayout) bindings[31]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[17]
        , (RelativeLayout) bindings[27]
        , (RelativeLayout) bindings[18]
        , (RelativeLayout) bindings[23]
        , (TextView) bindings[14]
        , (TextView) bindings[25]
        , (TextView) bindings[3]
        , (RelativeLayout) bindings[24]
        , (ShapeRelativeLayout) bindings[10]
        , (ShapeTextView) bindings[26]
        , (TextView) bindings[20]
        , (TextView) bindings[5]
        , (TextView) bindings[21]
        , (RelativeLayout) bindings[11]
        , (ShapeTextView) bindings[30]
        , (ShapeTextView) bindings[22]
        , (TextView) bindings[2]
        , (LottieAnimationView) bindings[32]
        , (TextView) bindings[4]
        , (SimpleDraweeView) bindings[15]
        , (LinearLayout) bindings[13]
        , (TextView) bindings[16]
        , (TextView) bindings[12]
        , (ShapeTextView) bindings[29]
        , (LinearLayout) bindings[28]
        , (TextView) bindings[19]
        , (RelativeLayout) bindings[6]
        );
    // The layout tags on these bound views were only needed for mapBindings to locate them, so
    // they are cleared once the views are resolved.
    this.winText.setTag(null);
    this.loseText.setTag(null);
    this.ticketText.setTag(null);
    this.rootLayout9 = (RelativeLayout) bindings[0];
    this.rootLayout9.setTag(null);
    this.multiplierText = (TextView) bindings[1];
    this.multiplierText.setTag(null);
    this.playingText.setTag(null);
    setRootTag(root);
    // listeners
    inviteClickListener = new com.braletor.joy.callback.listener.PositionClickListener(this, 1);
    // Sets bit 0x10 and schedules the first pass, which writes every text and attaches the click
    // listener.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case number is the slot id passed to updateRegistration in executeBindings, and each
    // cast matches the type registered in that slot; changing one side without the other would
    // misroute the change or fail the cast.
    switch (localFieldId) {
      case 0 :
        return onStatisticChanged((ObservableField) object, fieldId);
      case 1 :
        return onPrizeChanged((ObservableLong) object, fieldId);
      case 2 :
        return onRoundChanged((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onStatisticChanged(ObservableField<QuizStatistic> statistic, int fieldId) {
    // Only a whole-value change (BR._all) marks the statistic group dirty; returning true tells
    // the base class a rebind is needed.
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
  private boolean onRoundChanged(ObservableInt roundObj, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable QuizViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x8 is part of all three group masks (0x19, 0x1a, 0x1c), so a new model recomputes every
        // text and moves each registration to the new model's observables.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so bits set by a change that arrives during this pass are
    // kept for the next pass instead of being wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    QuizViewModel viewModel = this.viewModel;
    java.lang.String formatCountPreciseStatisticPlaying0 = null;
    java.lang.String formatCountPreciseStatisticLose0 = null;
    java.lang.String stringValueOfStatisticWin0 = null;
    java.lang.String formatCountViewModelJoyAmountGet0 = null;
    java.lang.String doubleFormatterViewModelReviveCardCountGet0 = null;

    // 0x1f is the union of every bit; when none is set, nothing is computed and every setter below
    // is skipped too.
    if ((dirtyFlags & 0x1fL) != 0) {
      // Runs for a statistic change, a new model or full invalidation. With no model or no
      // statistic value all counts stay 0. For example, win = 12 gives winText "12" through
      // String.valueOf, while lose and playing go through NumberFormatter.formatCountPrecise.
      if ((dirtyFlags & 0x19L) != 0) {
        ObservableField<QuizStatistic> statistic = null;
        if (viewModel != null) {
          // read viewModel.statistic
          statistic = viewModel.statistic;
        }
        // Puts the current statistic field in slot 0 in place of any earlier one; null (no model)
        // clears the slot, so the old model's field is no longer watched.
        updateRegistration(0, statistic);

        QuizStatistic statisticViewModelValue = null;
        if (statistic != null) {
          statisticViewModelValue = statistic.get();
        }

        int statisticPlaying = 0;
        int statisticWin = 0;
        int statisticLose = 0;
        if (statisticViewModelValue != null) {
          statisticPlaying = statisticViewModelValue.playing();
          statisticLose = statisticViewModelValue.lose();
          statisticWin = statisticViewModelValue.win();
        }

        formatCountPreciseStatisticPlaying0 = NumberFormatter.formatCountPrecise(statisticPlaying);
        formatCountPreciseStatisticLose0 = NumberFormatter.formatCountPrecise(statisticLose);
        stringValueOfStatisticWin0 = java.lang.String.valueOf(statisticWin);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        android.databinding.ObservableLong viewModelJoyAmount = null;
        if (viewModel != null) {
          // read viewModel.joyAmount
          viewModelJoyAmount = viewModel.joyAmount;
        }
        updateRegistration(1, viewModelJoyAmount);

        // read NumberFormatter.formatCount(viewModel.joyAmount.get())
        formatCountViewModelJoyAmountGet0 = NumberFormatter.formatCount(viewModelJoyAmount != null ? viewModelJoyAmount.get() : 0L);
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        android.databinding.ObservableInt viewModelRound = null;
        if (viewModel != null) {
          // read viewModel.reviveCardCount
          viewModelRound = viewModel.reviveCardCount;
        }
        updateRegistration(2, viewModelRound);

        // A missing model or field counts as 0 before being put into the double_formatter string
        // resource.
        int viewModelRoundGet = viewModelRound != null ? viewModelRound.get() : 0;
        doubleFormatterViewModelReviveCardCountGet0 = multiplierText.getResources().getString(R.string.double_formatter, viewModelRoundGet);
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.winText, stringValueOfStatisticWin0);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.loseText, formatCountPreciseStatisticLose0);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.playingText, formatCountPreciseStatisticPlaying0);
    }
    // Attached only on full invalidation, not on a model change, because the handler looks up the
    // model at click time.
    if ((dirtyFlags & 0x10L) != 0) {
      this.ticketText.setOnClickListener(inviteClickListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.ticketText, formatCountViewModelJoyAmountGet0);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.multiplierText, doubleFormatterViewModelReviveCardCountGet0);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId , View view) {
    // localize variables for thread safety
    com.braletor.joy.controller.quiz.viewmodel.QuizViewModel viewModel = this.viewModel;
    // Only one listener exists in this binding, so sourceId is not checked; with no model set the
    // tap does nothing.
    boolean viewModelJavaLangObjectNull = false;
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.openWallet();
    }
  }
}
