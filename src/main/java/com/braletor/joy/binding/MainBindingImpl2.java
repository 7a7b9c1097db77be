/*
 * Binds a MainViewModel to the main screen views. privilegeCardCount drives nameText and
 * bubbleLayout, userCache drives the avatar image and cashText, and joyBalance drives
 * userCountText. Pending work lives in mDirtyFlags; setViewModel, invalidateAll and the onChange
 * handlers only mark bits there before requesting a rebind. executeBindings then takes and clears
 * the bits and refreshes only the views they reach. Observables read there are registered under
 * slots 0 to 2, the same numbers onFieldChange switches on. Two PositionClickListeners route
 * clicks on multiContestLayout and quizButton back to onItemClick, which calls the model by index.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.utils.observable.UserObservable;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.binding.ImageBindings;

public class MainBindingImpl2 extends MainBinding3 implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8 to 26. Slots 0 to 7 are filled from the layout's binding tags, with
     * slot 0 the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(R.id.danmu_parent, 9);
        sViewsWithIds.put(R.id.danMuView, 10);
        sViewsWithIds.put(R.id.rank_title, 11);
        sViewsWithIds.put(R.id.rank_more, 12);
        sViewsWithIds.put(R.id.rank_layout, 13);
        sViewsWithIds.put(R.id.rank_2, 14);
        sViewsWithIds.put(R.id.rank_2_name, 15);
        sViewsWithIds.put(R.id.rank_2_cash, 16);
        sViewsWithIds.put(R.id.rank_1, 17);
        sViewsWithIds.put(R.id.rank_1_name, 18);
        sViewsWithIds.put(R.id.rank_1_cash, 19);
        sViewsWithIds.put(R.id.rank_3, 20);
        sViewsWithIds.put(R.id.rank_3_name, 21);
        sViewsWithIds.put(R.id.rank_3_cash, 22);
        sViewsWithIds.put(R.id.contest_title, 23);
        sViewsWithIds.put(R.id.quiz_contest, 24);
        sViewsWithIds.put(R.id.champion_contest, 25);
        sViewsWithIds.put(R.id.multi_contest, 26);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 privilegeCardCount, 0x2 any userCache change, 0x4 joyBalance, 0x8 a new view
     * model, 0x10 avatarUrl, 0x20 uid, 0x40 username, 0x80 a full rebind. The set starts with
     * every bit on; the constructor replaces it with 0x80 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public MainBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots, one per index 0 to 26 in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching the three cases in onFieldChange. The casts go to the
        // superclass parameters by position.
        super(bindingComponent, root, 3
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.evlaza.common.widget.AspectRatioLayout) bindings[5]
            , (com.evlaza.common.widget.AspectRatioLayout) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (com.anbetter.danmuku.DanMuView) bindings[10]
            , (com.anbetter.danmuku.DanMuParentView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.evlaza.common.widget.AspectRatioLayout) bindings[4]
            , (com.evlaza.common.widget.AspectRatioLayout) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.evlaza.common.widget.bubble.BubbleLayout) bindings[6]
            , (com.evlaza.common.widget.AspectRatioLayout) bindings[24]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (com.evlaza.common.widget.AspectRatioLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clears the lookup tag on the eight views found by tag, slots 0 to 7.
        this.avatar.setTag(null);
        this.quizButton.setTag(null);
        this.userCountText.setTag(null);
        this.multiContestLayout.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.cashText.setTag(null);
        this.nameText.setTag(null);
        this.bubbleLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask executeBindings tests, so overwriting earlier bits loses
                // nothing.
                mDirtyFlags = 0x80L;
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
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in every mask except the lone 0x80 listener check. A new model re-reads all
            // three observables but leaves the click listeners as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 privilegeCardCount, 1 userCache, 2
        // joyBalance.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCash((UserObservable) object, fieldId);
            case 2 :
                return onChangeViewModelTime((android.databinding.ObservableLong) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCash(UserObservable ViewModelCash, int fieldId) {
        // UserObservable reports per-property changes. BR._all marks 0x2, which reaches both the
        // avatar and cashText. avatarUrl marks 0x10 and reaches only the avatar block (mask 0x9a).
        // uid (0x20) and username (0x40) reach only the cashText block (mask 0xea). Any other
        // property id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.avatarUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.uid) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.username) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(android.databinding.ObservableLong ViewModelTime, int fieldId) {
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
            // Takes and clears the pending bits under the lock, so a change reported mid-pass
            // marks fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameGetValueCash = null;
        android.databinding.ObservableInt viewModelCount = null;
        java.lang.String joyBalanceUtilsFormatCountViewModelGetValue = null;
        boolean viewModelCountB0 = false;
        int bubbleLayoutVisibility = 0;
        UserObservable viewModelCash = null;
        MainViewModel viewModel = this.viewModel;
        long viewModelCashUserId = 0;
        java.lang.String viewModelNameGetValueCashImageUtilsImageBindingsLoadImageCashAvatar = null;
        int viewModelCountB = 0;
        boolean viewModelCashNotLoggedIn = false;
        java.lang.String cashTextValue = null;
        java.lang.String nameTextAndroidStringDouble_formatterViewModelCountB = null;
        android.databinding.ObservableLong joyBalance = null;

        // Example: a change to avatarUrl alone (0x10) passes only the 0xfa and 0x9a tests. The
        // cache is re-registered and the avatar reloaded, while cashText, nameText and
        // userCountText are left alone.
        if ((dirtyFlags & 0xffL) != 0) {


            // A count of 3 is passed as an int argument to double_formatter for nameText and
            // leaves bubbleLayout VISIBLE. A count of 0, or no model, makes bubbleLayout GONE.
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.privilegeCardCount
                        viewModelCount = viewModel.privilegeCardCount;
                    }
                updateRegistration(0, viewModelCount);
                    if (viewModelCount != null) {
                        // read viewModel.privilegeCardCount.get()
                        viewModelCountB = viewModelCount.get();
                    }


                    // read viewModel.privilegeCardCount.get() == 0
                    viewModelCountB0 = (viewModelCountB) == (0);


                // read @string/double_formatter
                nameTextAndroidStringDouble_formatterViewModelCountB = nameText.getResources().getString(R.string.double_formatter, viewModelCountB);
                if((dirtyFlags & 0x89L) != 0) {
                    if(viewModelCountB0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModel.privilegeCardCount.get() == 0 ? View.GONE : View.VISIBLE
                    bubbleLayoutVisibility = ((viewModelCountB0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // userCache is re-registered whenever any of its bits is set. The uid and avatar reads
            // below are split further by their own masks.
            if ((dirtyFlags & 0xfaL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.userCache
                            viewModelCash = viewModel.userCache;
                        }
                        updateRegistration(1, viewModelCash);


                    if ((dirtyFlags & 0xeaL) != 0) {

                            if (viewModelCash != null) {
                                // read viewModel.userCache.getUserId()
                                viewModelCashUserId = viewModelCash.getUid();
                            }


                            // read viewModel.userCache.getUserId() == -1
                            viewModelCashNotLoggedIn = (viewModelCashUserId) == (-1L);
                        // Whether uid is -1 decides the later steps. -1 sets 0x200 and skips the
                        // username read, so cashText gets the not_login_in string. Any other uid
                        // sets 0x100, and cashText shows the username. With no model or no cache
                        // the uid stays 0, so the username path runs and cashText receives null.
                        if((dirtyFlags & 0xeaL) != 0) {
                            if(viewModelCashNotLoggedIn) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                    }
                    if ((dirtyFlags & 0x9aL) != 0) {

                            if (viewModelCash != null) {
                                // read viewModel.userCache.getAvatar()
                                viewModelNameGetValueCashImageUtilsImageBindingsLoadImageCashAvatar = viewModelCash.getAvatarUrl();
                            }
                    }
            }
            if ((dirtyFlags & 0x8cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.joyBalance
                        joyBalance = viewModel.joyBalance;
                    }
                // A null joyBalance is formatted as 0L instead of leaving userCountText untouched.
                updateRegistration(2, joyBalance);


                    // read viewModel.joyBalance.get()
                    joyBalanceUtilsFormatCountViewModelGetValue = NumberFormatter.formatCount(joyBalance != null ? joyBalance.get() : 0L);
            }
        }
        // 0x100 is set only by the uid check above, never by a setter, so this block runs only in
        // a pass that found a uid other than -1.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModelCash != null) {
                    // read viewModel.userCache.getNickname()
                    viewModelNameGetValueCash = viewModelCash.getUsername();
                }
        }
        // Built after the username read, because the not-logged-in choice needs the results of
        // both earlier steps.
        if ((dirtyFlags & 0xeaL) != 0) {

                // read viewModel.userCache.getUserId() == -1 ? @string/not_login_in : viewModel.userCache.getNickname()
                cashTextValue = ((viewModelCashNotLoggedIn) ? (cashText.getResources().getString(R.string.not_login_in)) : (viewModelNameGetValueCash));
        }
        // batch finished
        if ((dirtyFlags & 0x9aL) != 0) {

            // Reloaded whenever avatarUrl, the cache or the model changes; a null url is passed
            // through to ImageBindings.loadImage as is.
            ImageBindings.loadImage(this.avatar, viewModelNameGetValueCashImageUtilsImageBindingsLoadImageCashAvatar, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, 0, 0, 0);
        }
        // Only invalidateAll sets 0x80, so both listeners are attached on the first pass and after
        // later invalidateAll calls.
        if ((dirtyFlags & 0x80L) != 0) {

            this.quizButton.setOnClickListener(mCallback2);
            this.multiContestLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            TextViewBindingAdapter.setText(this.userCountText, joyBalanceUtilsFormatCountViewModelGetValue);
        }
        if ((dirtyFlags & 0xeaL) != 0) {

            TextViewBindingAdapter.setText(this.cashText, cashTextValue);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, nameTextAndroidStringDouble_formatterViewModelCountB);
            this.bubbleLayout.setVisibility(bubbleLayoutVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, android.view.View view) {
        boolean viewModelNotNull = false;
        // Reads the model at click time. With no model, clicks do nothing, and indices other than
        // 1 and 2 are ignored.
        MainViewModel viewModel = this.viewModel;
        viewModelNotNull = (viewModel) != (null);
        switch(index) {
            case 1: {
                if(viewModelNotNull) {
                    viewModel.onMultiContestClick();
                }
                break;
            }
            case 2: {
                if(viewModelNotNull) {
                    viewModel.onQuizClick();
                }
                break;
            }
        }
    }
}
