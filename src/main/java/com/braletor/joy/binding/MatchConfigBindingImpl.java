/*
 * Styles a match card as cash or joy from one MatchConfig. isCashType chooses three drawables and
 * the fee string resource used to format the entrance fee. The nested score binding gets its own
 * pass at the end of every pass. In mDirtyFlags, 0x2 marks the config, 0x4 a full refresh and 0x1
 * the score binding. executeBindings adds branch bits such as 0x20 and 0x40 to its local copy to
 * decide which fee string to build.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.BR;
import com.braletor.joy.R;

public class MatchConfigBindingImpl extends MatchConfigBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots in all. Slot 1, the container, includes the score layout, whose
        // binding lands in slot 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"ui_im_contest_score"},
            new int[] {6}, new int[] {R.layout.ui_im_contest_score});
        sViewsWithIds = new android.util.SparseIntArray();
        // The avatar, countdown and two buttons are matched by id into slots 7 to 10 and are never
        // written by this binding.
        sViewsWithIds.put(R.id.avatar, 7);
        sViewsWithIds.put(R.id.countdown, 8);
        sViewsWithIds.put(R.id.accept, 9);
        sViewsWithIds.put(R.id.again, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @NonNull
    private final android.widget.RelativeLayout containerLayout;

    public MatchConfigBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MatchConfigBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the nested score binding is observed as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.braletor.joy.binding.ContestScoreBinding) bindings[6]
            );
        this.coinIcon.setTag(null);
        this.background.setTag(null);
        this.contestIcon.setTag(null);
        this.feeText.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.containerLayout = (android.widget.RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so a full refresh also redraws the score row.
        scoreBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the score row counts as pending here even when no bit of its own is set.
        if (scoreBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setMatchConfig(@Nullable com.evlaza.model.cash_fights.types.MatchConfig matchConfig) {
        this.matchConfig = matchConfig;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the score binding; only a whole-object change on it sets bit 0x1.
                return onChangeScoreBinding((com.braletor.joy.binding.ContestScoreBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScoreBinding(com.braletor.joy.binding.ContestScoreBinding ScoreBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // localize variables for thread safety
        com.evlaza.model.cash_fights.types.MatchConfig matchConfig = this.matchConfig;
        android.graphics.drawable.Drawable contestIconDrawable = null;
        android.graphics.drawable.Drawable backgroundDrawable = null;
        android.graphics.drawable.Drawable coinIconDrawable = null;
        java.lang.String joyAdmissionFeeText = null;
        java.lang.String cashAdmissionFeeText = null;
        java.lang.String admissionFeeText = null;
        int matchConfigEntranceFee = 0;
        boolean matchConfigIsCashType = false;

        // Mask 0x6 means a config change or a full refresh. A change only in the score row (0x1)
        // skips every write here and goes straight to the nested pass.
        if ((dirtyFlags & 0x6L) != 0) {




                if (matchConfig != null) {
                    // read matchConfig.isCashType()
                    matchConfigIsCashType = matchConfig.isCashType();
                }
            // A null config counts as joy. Cash sets 0x10, 0x40, 0x100 and 0x400 in the local
            // copy, and joy sets 0x8, 0x20, 0x80 and 0x200; of these, 0x20 and 0x40 pick the fee
            // string below.
            if((dirtyFlags & 0x6L) != 0) {
                if(matchConfigIsCashType) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
                contestIconDrawable = matchConfigIsCashType ? getDrawableFromResource(this.contestIcon, R.drawable.im_cash_contest_icon) : getDrawableFromResource(this.contestIcon, R.drawable.im_joy_contest_icon);
                backgroundDrawable = matchConfigIsCashType ? getDrawableFromResource(this.background, R.drawable.im_cash_contest) : getDrawableFromResource(this.background, R.drawable.im_joy_contest);
                coinIconDrawable = matchConfigIsCashType ? getDrawableFromResource(this.coinIcon, R.drawable.im_cash_contest_coin) : getDrawableFromResource(this.coinIcon, R.drawable.im_joy_contest_coin);
        }
        // 0x20 marks the joy fee text as needed, 0x40 the cash fee text
        if ((dirtyFlags & 0x60L) != 0) {


                // 0x20 or 0x40 is set only when 0x6 was, so the fee is read only on a config
                // change or a full refresh; a null config gives a fee of 0.
                if (matchConfig != null) {
                    // read matchConfig.entrance_fee
                    matchConfigEntranceFee = matchConfig.entrance_fee();
                }
            // Example: a cash config with entrance_fee 50 has only 0x40 set.
            // cash_match_admission_fee is formatted with 50, and the joy string stays null.
            if((dirtyFlags & 0x20L) != 0) {
                joyAdmissionFeeText = this.feeText.getResources().getString(R.string.joy_match_admission_fee, matchConfigEntranceFee);
            }
            if((dirtyFlags & 0x40L) != 0) {
                cashAdmissionFeeText = this.feeText.getResources().getString(R.string.cash_match_admission_fee, matchConfigEntranceFee);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // This repeats the isCashType choice, so it always picks the string that was just
            // built.
            if (matchConfigIsCashType) {


                admissionFeeText = cashAdmissionFeeText;
            }   else {


                admissionFeeText = joyAdmissionFeeText;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coinIcon, coinIconDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.background, backgroundDrawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.contestIcon, contestIconDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, admissionFeeText);
        }
        // The score row is given its own binding pass at the end of every pass here.
        executeBindingsOn(this.scoreBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scoreBinding
        flag 1 (0x2L): matchConfig
    flag mapping end*/
}
