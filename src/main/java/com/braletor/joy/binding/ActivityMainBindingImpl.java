/*
 * Binds the main screen. The inflated layout is mapped into a 17-slot view array, the views are
 * handed to the base class, and they are refreshed when the model or its observed bonusPoolTime
 * text changes. Changes are recorded as bits in mDirtyFlags under a lock and applied later by
 * executeBindings, which shows that text in benefitText and swaps the gift icon. Clicks on the
 * task, grab and spin layouts go through position-tagged listeners into onItemClick, which
 * forwards them to the model.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.BR;
import com.braletor.joy.R;

/**
 * Implementing ClickCallback lets each PositionClickListener created below call onItemClick with
 * its own position number.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements com.braletor.joy.callback.listener.PositionClickListener.ClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_layout, 7);
        sViewsWithIds.put(R.id.lottie_task, 8);
        sViewsWithIds.put(R.id.lottie_grab, 9);
        sViewsWithIds.put(R.id.lottie_spin, 10);
        sViewsWithIds.put(R.id.free_joy, 11);
        sViewsWithIds.put(R.id.lottie_free_joy, 12);
        sViewsWithIds.put(R.id.banner, 13);
        sViewsWithIds.put(R.id.recommend, 14);
        sViewsWithIds.put(R.id.timeBenefitLayout, 15);
        sViewsWithIds.put(R.id.mini_game, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout spinLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mClickListener2;
    @Nullable
    private final android.view.View.OnClickListener mClickListener3;
    @Nullable
    private final android.view.View.OnClickListener mClickListener1;

    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because one observable, the model's text field, is tracked under
        // local id 0. Each cast must match its slot number.
        super(bindingComponent, root, 1
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (com.braletor.joy.widget.RatioBanner) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinLayout = (android.widget.LinearLayout) bindings[3];
        this.spinLayout.setTag(null);
        this.taskLayout.setTag(null);
        this.benefitText.setTag(null);
        this.recyclerView.setTag(null);
        this.grabLayout.setTag(null);
        this.giftIcon.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new com.braletor.joy.callback.listener.PositionClickListener(this, 2);
        mClickListener3 = new com.braletor.joy.callback.listener.PositionClickListener(this, 3);
        mClickListener1 = new com.braletor.joy.callback.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. Assigning it instead of OR-ing drops any partial
                // bits, since a full pass covers them all.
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
    public void setViewModel(@Nullable com.braletor.joy.controller.main.viewmodel.MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 marks the model itself as changed. The flag is set before the notification and
            // the rebind request, so the next pass sees it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the text field registered in executeBindings; other ids are not
                // observed and report no change.
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the field sets bit 0x1. Returning true makes the base
            // schedule a rebind.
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
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // updating sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.braletor.joy.controller.main.viewmodel.MainViewModel viewModel = this.viewModel;
        java.lang.String viewModelTextGet = null;
        android.graphics.drawable.Drawable giftIconDrawable = null;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        boolean rewardReceivable = false;

        // Mask 0x7 covers the text bit, the model bit and the full-refresh bit, so any of them
        // recomputes the text and the icon.
        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.text
                viewModelText = viewModel.bonusPoolTime;
            }
            // Registering under id 0 on each pass moves observation to the current model's field.
            // With a null model the registration becomes null, and the old field is no longer
            // followed.
            updateRegistration(0, viewModelText);


            if (viewModelText != null) {
                // read viewModel.text.get()
                viewModelTextGet = viewModelText.get();
            }


            // the text reads as the receivable reward once the countdown is over
            rewardReceivable = android.text.TextUtils.equals(viewModelTextGet, this.giftIcon.getResources().getString(R.string.bonus_pool_time_reward_receive));
        // TextUtils.equals treats a null text against the resource string as unequal, so a missing
        // model or text gives false. Bits 0x10 and 0x8 record in the local copy which branch was
        // taken.
        if((dirtyFlags & 0x7L) != 0) {
            if(rewardReceivable) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // Example: text equal to the receive-reward string shows ic_gift_joy; any other
                // text, including null, shows ic_gift_countdown.
                giftIconDrawable = rewardReceivable ? getDrawableFromResource(this.giftIcon, R.drawable.ic_gift_joy) : getDrawableFromResource(this.giftIcon, R.drawable.ic_gift_countdown);
        }
        // Listeners and the fixed-size hint do not depend on the model, so they are set only on a
        // full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.taskLayout.setOnClickListener(mClickListener1);
            this.spinLayout.setOnClickListener(mClickListener3);
            this.recyclerView.setHasFixedSize(true);
            this.grabLayout.setOnClickListener(mClickListener2);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.benefitText, viewModelTextGet);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.giftIcon, giftIconDrawable);
        }
    }
    /**
     * Sends a click to the model action that matches the listener's position. With no model set,
     * or a position other than 1, 2 or 3, the click does nothing.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // viewModel != null
        boolean viewModelNotNull = false;
        // localize variables for thread safety
        com.braletor.joy.controller.main.viewmodel.MainViewModel viewModel = this.viewModel;



        switch(position) {
            case 1: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.openTasks();
                }
                break;
            }
            case 2: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.openGrabTreasure();
                }
                break;
            }
            case 3: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.openJoySpin();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
