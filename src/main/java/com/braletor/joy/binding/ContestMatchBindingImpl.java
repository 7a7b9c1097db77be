/*
 * Binds a contest match layout to a MatchConfig and to an included score layout. The constructor
 * maps twelve slots (the root, tagged views, the included score binding and id-mapped views), then
 * invalidates everything. setMatchConfig, invalidateAll and score-layout changes each set a bit in
 * mDirtyFlags. executeBindings takes a copy of those bits and clears them. When a config or a full
 * invalidation is pending, it picks the cash or non-cash drawables and fee text. It always rebinds
 * the nested score binding last.
 */
package com.braletor.joy.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.evlaza.model.cash_fights.types.MatchConfig;

public class ContestMatchBindingImpl extends BaseContestMatchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are twelve slots in total. Slot 1, the content layout, includes the score layout,
    // whose binding is stored in slot 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(
            1
            , new String[]{"ui_im_contest_score"}
            , new int[]{6}
            , new int[]{R.layout.ui_im_contest_score});
    // These ids take slots 7 to 11. Slots 1 to 5 are filled from view tags, and slot 6 by the
    // include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.again, 7);
    sViewsWithIds.put(R.id.countdown, 8);
    sViewsWithIds.put(R.id.cancel, 9);
    sViewsWithIds.put(R.id.status, 10);
    sViewsWithIds.put(R.id.progress, 11);
  }


  @NonNull
  private final RelativeLayout rootLayout;
  /**
   * Bit 0x1 marks a score-layout change, 0x2 a new MatchConfig and 0x4 a full invalidation. Bits
   * 0x8 to 0x400 exist only in the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ContestMatchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }


  private ContestMatchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1: field 0 is the included score binding, which is observed through
    // onFieldChange.
    super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[11]
            , (ContestScoreBinding) bindings[6]
            , (ImageView) bindings[10]
    );
    // Clears the binding tags left on the views that were located by tag rather than by id.
    this.coinIcon.setTag(null);
    this.contestBackground.setTag(null);
    this.contentLayout.setTag(null);
    this.contestIcon.setTag(null);
    this.feeText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any earlier bits are dropped. 0x4 falls inside the 0x6 mask,
      // which forces the drawables and fee text to be recomputed.
      mDirtyFlags = 0x4L;
    }
    // The nested score binding keeps its own dirty flags, so it is invalidated separately.
    scoreView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding also counts as pending when only the nested score binding has unbound changes.
    if (scoreView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setMatchConfig(@Nullable MatchConfig matchConfig) {
    this.matchConfig = matchConfig;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of this binding with property id 12, then schedules the rebind.
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onScoreChanged((ContestScoreBinding) object, fieldId);
    }
    return false;
  }

  /**
   * Only a whole-object change (BR._all) sets bit 0x1 and returns true to request a rebind. Other
   * field ids are ignored.
   */
  private boolean onScoreChanged(ContestScoreBinding Score, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MatchConfig matchConfig = this.matchConfig;

    boolean isCashType = false;
    android.graphics.drawable.Drawable coinIconDrawableCoin = null;
    android.graphics.drawable.Drawable contestBackgroundDrawableBg = null;
    android.graphics.drawable.Drawable contestIconDrawableIcon = null;

    // Runs when a new config (0x2) or a full invalidation (0x4) is pending. A score-only change
    // (0x1) skips this block.
    if ((dirtyFlags & 0x6L) != 0) {
      // A null config counts as non-cash, so the non-cash drawables and fee string are used.
      isCashType = matchConfig != null ? matchConfig.isCashType() : false;
      if ((dirtyFlags & 0x6L) != 0) {
        // mark which branch of each conditional binding is in use
        if (isCashType) {
          // Cash sets 0x10, 0x40, 0x100 and 0x400, and non-cash sets 0x8, 0x20, 0x80 and 0x200. So
          // exactly one of 0x20 and 0x40 is set for the fee step below.
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        }
      }

      contestIconDrawableIcon = isCashType
              ? getDrawableFromResource(contestIcon, R.drawable.im_cash_contest_icon)
              : getDrawableFromResource(contestIcon, R.drawable.im_joy_contest_icon);

      contestBackgroundDrawableBg = isCashType
              ? getDrawableFromResource(contestBackground, R.drawable.im_cash_contest)
              : getDrawableFromResource(contestBackground, R.drawable.im_joy_contest);

      coinIconDrawableCoin = isCashType
              ? getDrawableFromResource(coinIcon, R.drawable.im_cash_contest_coin)
              : getDrawableFromResource(coinIcon, R.drawable.im_joy_contest_coin);


    }

    String feeTextJavaLangStringResourcesGett = null;
    // This block runs only after the marking above has set one of the two fee bits.
    if ((dirtyFlags & 0x60L) != 0) {

      // For example, a null config after invalidateAll gives dirty bits 0x4. isCashType is then
      // false, and 0x8, 0x20, 0x80 and 0x200 are added. The non-cash fee string is formatted with
      // a fee of 0, and the cash string stays null.
      int entranceFee = matchConfig != null ? matchConfig.entrance_fee() : 0;
      String feeTextJavaLangStringResourcesGetJoyT = ((dirtyFlags & 0x20L) != 0)
              ? feeText.getResources().getString(R.string.joy_match_admission_fee, entranceFee) : null;
      String feeTextJavaLangStringResourcesGetCasT = ((dirtyFlags & 0x40L) != 0)
              ? feeText.getResources().getString(R.string.cash_match_admission_fee, entranceFee) : null;

      // Chooses the string that matches isCashType. The other string is null because its bit was
      // not set.
      feeTextJavaLangStringResourcesGett = ((dirtyFlags & 0x6L) != 0)
              ? (isCashType
              ? feeTextJavaLangStringResourcesGetCasT
              : feeTextJavaLangStringResourcesGetJoyT)
              : null;

    }

    // Views are written only when config or invalidation bits were pending, so a score-only rebind
    // leaves the images and fee text untouched.
    if ((dirtyFlags & 0x6L) != 0) {

      android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coinIcon, coinIconDrawableCoin);
      android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.contestBackground, contestBackgroundDrawableBg);
      android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.contestIcon, contestIconDrawableIcon);

      android.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, feeTextJavaLangStringResourcesGett);
    }
    // Runs on every pass, after this binding's own views, so pending score changes are applied
    // even when nothing here changed.
    executeBindingsOn(this.scoreView);
  }
}
