/*
 * Binds the match countdown layout to a MatchViewModel and shows the matched user's avatar and
 * name. setViewModel, or a change reported by the observed match user, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits, re-reads only the
 * values whose bits are set and pushes them into the views. The match user object is registered as
 * observable slot 0, so its avatarUrl and username notifications arrive through onFieldChange.
 * Flag updates are made under the instance lock.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.controller.match.viewmodel.MatchViewModel;
import com.evlaza.common.utils.binding.ImageBindings;

public class MatchCountdownBinding extends MatchContentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sViewsWithIds = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds2 = new android.util.SparseIntArray();
    static {
        // Maps view ids to slots in the array that mapBindings fills. Slots 0 to 3 are missing
        // here because those views are located through their binding tags.
        sViewsWithIds2.put(R.id.countdown, 4);
        sViewsWithIds2.put(R.id.tips, 5);
        sViewsWithIds2.put(R.id.training, 6);
        sViewsWithIds2.put(R.id.self_avatar, 7);
        sViewsWithIds2.put(R.id.progress, 8);
        sViewsWithIds2.put(R.id.self_name, 9);
        sViewsWithIds2.put(R.id.text_switcher, 10);
        sViewsWithIds2.put(R.id.random_game, 11);
        sViewsWithIds2.put(R.id.battle_countdown, 12);
        sViewsWithIds2.put(R.id.cancel, 13);
        sViewsWithIds2.put(R.id.entrance_fee, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // dirty bits: 0x1 match user, 0x2 viewModel, 0x4 avatar url, 0x8 username, 0x10 full rebind
    private long mDirtyFlags = -1L;

    /**
     * A slot count of 15 covers the root at slot 0 up to the highest mapped slot, 14.
     */
    public MatchCountdownBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sViewsWithIds, sViewsWithIds2));
    }
    private MatchCountdownBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 reserves the single observable slot that executeBindings uses
        // for the match user.
        super(bindingComponent, root, 1
            , (android.widget.TextSwitcher) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (com.evlaza.common.widget.recyclerview.AutoScrollRecyclerView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextSwitcher) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selfAvatar.setTag(null);
        this.nameText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them. Bit 0x10 on its own passes every
                // mask in executeBindings, so the effect is the same as marking everything dirty.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at -1, so this reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable MatchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered. Any other slot returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((com.braletor.joy.utils.observable.UserObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelField(com.braletor.joy.utils.observable.UserObservable ViewModelField, int fieldId) {
        switch (fieldId) {
            // BR._all means any property may have changed, so bit 0x1 later re-reads both the
            // avatar and the name.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.avatarUrl: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.username: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Other property ids of the user object do not affect this layout and trigger nothing.
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock means a change that arrives during this
            // pass sets fresh bits. That change then gets its own later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMatchUserAvatarUrl = null;
        com.braletor.joy.controller.match.viewmodel.MatchViewModel viewModel = mViewModel;
        com.braletor.joy.utils.observable.UserObservable viewModelMatchUser = null;
        java.lang.String viewModelMatchUserUsername = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.matchUser
                        viewModelMatchUser = viewModel.matchUserLiveData;
                    }
                    // Registering on every pass swaps the observed object whenever the view model
                    // now holds a different match user. With a null user, the slot observes
                    // nothing.
                    updateRegistration(0, viewModelMatchUser);


                    // Mask 0x17 is every bit except username, so a username-only change skips the
                    // avatar reload: 0x8 & 0x17 is 0.
                    if ((dirtyFlags & 0x17L) != 0) {
                        if (viewModelMatchUser != null) {
                            // read viewModel.matchUser.avatarUrl
                            viewModelMatchUserAvatarUrl = viewModelMatchUser.getAvatarUrl();
                        }
                    }

                    // Mask 0x1b is every bit except the avatar url. For an avatar-only change, 0x4
                    // & 0x1b is 0, so the name text is left alone.
                    if ((dirtyFlags & 0x1bL) != 0) {
                        if (viewModelMatchUser != null) {
                            // read viewModel.matchUser.username
                            viewModelMatchUserUsername = viewModelMatchUser.getUsername();
                        }
                    }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            ImageBindings.loadImage(this.selfAvatar, (java.lang.String)null, viewModelMatchUserAvatarUrl, (java.lang.String)null, (java.lang.String)null, (java.lang.String)null, 0, 0, 0);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelMatchUserUsername);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // This runs only on a full rebind because it is a fixed layout property that no model
            // value affects.
            this.recyclerView.setHasFixedSize(true);
        }
    }

}
