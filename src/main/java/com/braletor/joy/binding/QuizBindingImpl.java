/*
 * Binds a QuizViewModel to the quiz screen. submitButton shows joyAmount formatted by
 * NumberFormatter.formatCount and calls openWallet when tapped, and a private rewardText view
 * shows reviveCardCount through the double_formatter string resource. Four dirty bits drive the
 * updates: 0x1 when joyAmount changes, 0x2 when reviveCardCount changes, 0x4 when the model is
 * replaced, and 0x8 for a full invalidation that also attaches the listener. Setters and change
 * callbacks only set bits. executeBindings swaps the bits out under the lock, recomputes only the
 * texts whose masks match, and re-registers each observable so the binding follows the current
 * model.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.evlaza.common.utils.NumberFormatter;

public class QuizBindingImpl extends QuizBinding2 implements PositionClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slots 0 to 2 are not listed here. They hold the root, rewardText and submitButton, which the
    // constructor reads by slot before clearing their tags.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.top_bar, 3);
    viewsWithIds.put(R.id.back, 4);
    viewsWithIds.put(R.id.run_quiz, 5);
    viewsWithIds.put(R.id.lottie, 6);
    viewsWithIds.put(R.id.reward_amount, 7);
    viewsWithIds.put(R.id.quiz_progress, 8);
    viewsWithIds.put(R.id.quiz_question, 9);
    viewsWithIds.put(R.id.recycler_view, 10);
    viewsWithIds.put(R.id.quiz_result, 11);
    viewsWithIds.put(R.id.star_bg, 12);
    viewsWithIds.put(R.id.avatar, 13);
    viewsWithIds.put(R.id.challenge_state, 14);
    viewsWithIds.put(R.id.challenge_info_1, 15);
    viewsWithIds.put(R.id.challenge_info_title_1, 16);
    viewsWithIds.put(R.id.challenge_info_2, 17);
    viewsWithIds.put(R.id.challenge_info_title_2, 18);
    viewsWithIds.put(R.id.button, 19);
    viewsWithIds.put(R.id.reward_hint, 20);
    viewsWithIds.put(R.id.training, 21);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The view in slot 1. It is private to this class, receives the reviveCardCount text, and is not
   * one of the QuizBinding2 fields.
   */
  @NonNull
  private final TextView rewardText;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8. Any
   * nonzero value makes hasPendingBindings true.
   */
  private long dirtyFlags = -1L;

  /**
   * Built once with this binding as callback and id 1, and attached to submitButton only on a full
   * rebind.
   */
  @Nullable
  private final View.OnClickListener clickCallback;

  public QuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array needs 22 slots to cover indices 0 to 21; the highest, 21, belongs to training.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
  }

  private QuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable fields: slot 0 holds joyAmount and slot 1 holds
    // reviveCardCount, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
        , (android.widget.ImageView) bindings[4]
        , (com.braletor.joy.widget.shaped.ShapeTextView) bindings[19]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[2]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (android.support.v7.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[20]
        , (com.braletor.joy.widget.shaped.ShapeRelativeLayout) bindings[5]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.braletor.joy.widget.shaped.ShapeTextView) bindings[21]
        );
    // submitButton, the root and rewardText were reached by slot rather than through viewsWithIds,
    // so their tags are cleared. setRootTag then records this binding on the root.
    this.submitButton.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rewardText = (android.widget.TextView) bindings[1];
    this.rewardText.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new PositionClickListener(this, 1);
    // This call must come last, because the rebind it schedules uses clickCallback and rewardText,
    // which are assigned above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone falls inside both text masks, 0xd and 0xe, and is the listener bit, so one
        // full rebind refreshes everything.
        dirtyFlags = 0x8L;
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
  public void setViewModel(@Nullable QuizViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // 0x4 falls inside both 0xd and 0xe, so a new model recomputes both texts and re-registers
        // both observables. It leaves the listener as it is.
        dirtyFlags |= 0x4L;
    }
    // Uses the same property id, 21, as PlayBindingImpl's setViewModel.
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The casts rely on executeBindings always registering the ObservableLong in slot 0 and the
    // ObservableInt in slot 1. Any other slot returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeAmount((ObservableLong) object, fieldId);
      case 1 :
        return onChangeCount((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeAmount(ObservableLong Amount, int fieldId) {
    // Only BR._all counts; returning true lets the base class schedule a rebind, which will find
    // 0x1 set.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCount(ObservableInt Count, int fieldId) {
    // Same rule as onChangeAmount, but it sets 0x2 so that only the count text is recomputed.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared atomically, so bits set during this pass survive for the
    // next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String jetValue = null;
    java.lang.String viewModelCountStr = null;
    long viewModelAmount = 0;
    com.braletor.joy.controller.quiz.viewmodel.QuizViewModel viewModel = this.viewModel;
    android.databinding.ObservableLong viewModelAmountObservableLongGet = null;
    android.databinding.ObservableInt viewModelCount = null;
    java.lang.String viewModelAmountStr = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelCountGet = 0;

    // 0xf is the union of all four bits. The two nested masks then choose which text to recompute.
    if ((dirtyFlags & 0xfL) != 0) {



            // 0xd is 0x8, 0x4 and 0x1 combined. For example, a reviveCardCount change sets only
            // 0x2, and 0x2 & 0xd is 0, so joyAmount is neither read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.joyAmount
                    viewModelAmountObservableLongGet = (viewModel != null) ? viewModel.joyAmount : null;
                    // Replaces the slot 0 registration, so an old model's joyAmount stops
                    // triggering rebinds. A null value only unregisters.
                    updateRegistration(0, viewModelAmountObservableLongGet);

                    if (viewModelAmountObservableLongGet != null) {
                        // read viewModel.joyAmount.get()
                        viewModelAmount = viewModelAmountObservableLongGet.get();
                    }


                // read NumberFormatter.formatCount(viewModel.joyAmount.get())
                viewModelAmountStr = NumberFormatter.formatCount(viewModelAmount);


                jetValue = viewModelAmountStr;
            }
            // 0xe is 0x8, 0x4 and 0x2 combined, so a joyAmount change alone, which is 0x1, skips
            // this block.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.reviveCardCount
                        viewModelCount = viewModel.reviveCardCount;
                    }
                    updateRegistration(1, viewModelCount);


                    if (viewModelCount != null) {
                        // read viewModel.reviveCardCount.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCountGet = viewModelCount.get();
                    }
                // With no model or no observable the count stays 0, and the string resource is
                // formatted with 0.
                viewModelCountStr = rewardText.getResources().getString(R.string.double_formatter, androidxDatabindingViewDataBindingSafeUnboxViewModelCountGet);
            }
    }
    // Only invalidateAll sets 0x8, so the listener is attached on the first rebind and after each
    // full invalidation.
    if ((dirtyFlags & 0x8L) != 0) {

        this.submitButton.setOnClickListener(this.clickCallback);
    }
    // Text is written only under the mask that computed it. In a skipped branch the local stays
    // null, and setText would clear the view.
    if ((dirtyFlags & 0xdL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, jetValue);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardText, viewModelCountStr);
    }
  }
  // callback impls
  public final void onItemClick(int position, android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.braletor.joy.controller.quiz.viewmodel.QuizViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // The model is read once into a local, so a click while no model is set does nothing. The
    // position and view arguments are ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



        viewModel.openWallet();
    }
  }
}
