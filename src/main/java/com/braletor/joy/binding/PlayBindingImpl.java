/*
 * Binds a QuizViewModel to the play screen: titleText shows the model's joyAmount formatted by
 * NumberFormatter.formatCount, and a click on titleText calls openWallet. Three dirty bits
 * coordinate the work: 0x1 is set when the observed ObservableLong changes, 0x2 when a new model
 * is set, and 0x4 by invalidateAll for a full rebind that also attaches the click listener.
 * Setters and change callbacks only set bits and ask for a rebind. executeBindings later takes and
 * clears the bits under the lock, updates only what they cover, and re-registers joyAmount each
 * time so the binding follows whichever observable the current model holds.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableLong;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.evlaza.common.utils.NumberFormatter;

public class PlayBindingImpl extends PlayBinding implements PositionClickListener.ClickCallback {
  /**
   * A null value means the layout has no included layouts for mapBindings to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 are not
    // listed here; they hold the root and titleText, which the constructor reads from those slots
    // before clearing their tags.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.top_bar, 2);
    viewsWithIds.put(R.id.back, 3);
    viewsWithIds.put(R.id.title, 4);
    viewsWithIds.put(R.id.play_layout, 5);
    // The view with id practice_amount lands in slot 6, and the constructor passes slot 6 as
    // rewardIcon.
    viewsWithIds.put(R.id.practice_amount, 6);
    viewsWithIds.put(R.id.reward, 7);
    viewsWithIds.put(R.id.hint, 8);
    viewsWithIds.put(R.id.player_layout, 9);
    viewsWithIds.put(R.id.players, 10);
    viewsWithIds.put(R.id.random_avatar, 11);
    viewsWithIds.put(R.id.start, 12);
    viewsWithIds.put(R.id.result_layout, 13);
    viewsWithIds.put(R.id.avatar, 14);
    viewsWithIds.put(R.id.result, 15);
    viewsWithIds.put(R.id.result_reward, 16);
    viewsWithIds.put(R.id.again, 17);
    viewsWithIds.put(R.id.invite, 18);
    viewsWithIds.put(R.id.anim_layout, 19);
    viewsWithIds.put(R.id.lottie, 20);
  }

  /**
   * Holds slot 0 of the bindings array. It is private and is used only to clear its tag.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
   * the first rebind. Any nonzero value makes hasPendingBindings report true.
   */
  private long dirtyFlags = -1L;

  /**
   * One listener instance, built in the constructor with this binding as callback and 1 as its id,
   * and attached to titleText only on a full rebind. Its clicks reach onItemClick below.
   */
  @Nullable
  private final View.OnClickListener clickCallback;

  public PlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and fills a 21-slot array. The count must exceed the highest
    // index in viewsWithIds, which is 20 for lottie.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
  }

  /**
   * Each cast takes a view from its slot, in the order PlayBinding's constructor expects. The
   * leading 1 is the number of observable fields and matches local field id 0, which joyAmount
   * uses.
   */
  private PlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[17]
        , (com.braletor.joy.widget.InterceptRelativeLayout) bindings[19]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (com.braletor.joy.widget.shaped.ShapeTextView) bindings[18]
        , (android.widget.TextView) bindings[1]
        , (com.airbnb.lottie.LottieAnimationView) bindings[20]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (com.braletor.joy.widget.RandomAvatarListView) bindings[11]
        , (android.widget.TextView) bindings[15]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        );
    // titleText and the root were reached through their slots rather than through viewsWithIds, so
    // their tags are cleared here. setRootTag then records this binding on the root view.
    this.titleText.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new PositionClickListener(this, 1);
    // This call must come last. It sets 0x4 and schedules the first rebind, which reads
    // clickCallback and the view fields, so all of them must already be assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read or write of dirtyFlags in this class happens under this lock, so bits set by
    // setters and change callbacks are not lost while executeBindings swaps the flags out.
    synchronized(this) {
        // The flags are assigned rather than ORed because 0x4 alone covers everything: it falls
        // inside the 0x7 text mask and is the only bit that triggers listener setup.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit still set means a rebind was requested but has not run yet.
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
        // Bit 0x2 makes the next executeBindings re-read and re-register joyAmount. Unlike 0x4, it
        // does not reattach the click listener.
        dirtyFlags |= 0x2L;
    }
    // Notifies property callbacks on this binding with id 21, the same id QuizBindingImpl uses in
    // its setViewModel.
    notifyPropertyChanged(21);
    // requestRebind only schedules executeBindings, so several setter calls in a row are applied
    // in one pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class calls this when a registered observable changes. Slot 0 is where
    // executeBindings registers joyAmount; any other slot returns false, which means no rebind is
    // requested.
    switch (localFieldId) {
      case 0 :
        return onChangeAmount((ObservableLong) object, fieldId);
    }
    return false;
  }

  private boolean onChangeAmount(ObservableLong Amount, int fieldId) {
    // Only BR._all marks the binding dirty, and any other field id is ignored. Returning true lets
    // the base class schedule a rebind, which will find bit 0x1 set.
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
    // The flags are copied and cleared in one locked step, so changes that arrive during this pass
    // set fresh bits for the next pass instead of being wiped out.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    android.databinding.ObservableLong viewModelAmount = null;
    com.braletor.joy.controller.quiz.viewmodel.QuizViewModel viewModel = this.viewModel;
    java.lang.String androidxDatabindingViewAdapterTextViewJetValue = null;
    long viewModelAmountObservableLongGet = 0;
    java.lang.String viewModelAmountStr = null;

    // Mask 0x7 covers all three bits, so a new amount, a new model or a full invalidation each
    // recompute the text. With a null model, the amount stays 0 and the text is formatCount(0).
    if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.joyAmount
                viewModelAmount = viewModel.joyAmount;
            }
            // Registering under slot 0 replaces the observable held there, so the binding stops
            // listening to an old model's joyAmount. Passing null only drops the old registration.
            updateRegistration(0, viewModelAmount);


            if (viewModelAmount != null) {
                // read viewModel.joyAmount.get()
                viewModelAmountObservableLongGet = viewModelAmount.get();
            }


        // read NumberFormatter.formatCount(viewModel.joyAmount.get())
        viewModelAmountStr = NumberFormatter.formatCount(viewModelAmountObservableLongGet);


        androidxDatabindingViewAdapterTextViewJetValue = viewModelAmountStr;
    }
    // Only invalidateAll sets 0x4, so the listener is attached on the first rebind and after each
    // full invalidation, not on every amount change.
    if ((dirtyFlags & 0x4L) != 0) {

        this.titleText.setOnClickListener(this.clickCallback);
    }
    // This uses the same mask as the computation above. The text is written only when it was
    // recomputed; otherwise the local stays null and would blank the view.
    if ((dirtyFlags & 0x7L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewAdapterTextViewJetValue);
    }
  }
  // callback impls
  public final void onItemClick(int position, android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.braletor.joy.controller.quiz.viewmodel.QuizViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // A click while no model is set does nothing. The position and view arguments are not used, so
    // every click that reaches this method leads to the same openWallet call.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



        viewModel.openWallet();
    }
  }
}
