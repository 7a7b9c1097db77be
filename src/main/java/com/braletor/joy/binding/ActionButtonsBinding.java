/*
 * Wires four Lottie animation views inside a flexbox container to actions on an ActivityNavigator.
 * The constructor pulls the views out of the array built by mapBindings. It also creates one
 * PositionClickListener per view, each with a position from 1 to 4, and each calls back into this
 * object. The first executeBindings, scheduled by invalidateAll, attaches those listeners. After
 * that, clicks reach onItemClick, which reads the navigator at click time and picks an action by
 * position. setActions only replaces the navigator and marks it dirty, so the listeners never need
 * to be installed again.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.widget.ActivityNavigator;

public class ActionButtonsBinding extends ActionSheetBaseBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LottieAnimationView likeView;
    @NonNull
    private final LottieAnimationView shareView;
    @NonNull
    private final LottieAnimationView giftView;
    @NonNull
    private final LottieAnimationView rewardView;

    /**
     * Dirty bits: 0x1 marks a new navigator and 0x2 marks a full rebind. The value starts at -1
     * (every bit set) until the constructor's invalidateAll call replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final android.view.View.OnClickListener likeListener;
    @Nullable
    private final android.view.View.OnClickListener shareListener;
    @Nullable
    private final android.view.View.OnClickListener giftListener;
    @Nullable
    private final android.view.View.OnClickListener rewardListener;

    public ActionButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 5-slot array. Slot 0 is the flexbox container and slots 1 to 4 are
        // the four animation views, in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              ,(FlexboxLayout) bindings[0]
                );
        // Clears the tag mapBindings used to locate the view, so the tag is free for other use;
        // the same step repeats for each view below.
        this.container.setTag(null);
        this.likeView = (LottieAnimationView) bindings[1];
        this.likeView.setTag(null);
        this.shareView = (LottieAnimationView) bindings[2];
        this.shareView.setTag(null);
        this.giftView = (LottieAnimationView) bindings[3];
        this.giftView.setTag(null);
        this.rewardView = (LottieAnimationView) bindings[4];
        this.rewardView.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.likeListener = new PositionClickListener(this, 1);
        this.shareListener = new PositionClickListener(this, 2);
        this.giftListener = new PositionClickListener(this, 3);
        this.rewardListener = new PositionClickListener(this, 4);
        // Schedules the first bind, which is the only pass that installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags, so a pending 0x1 is dropped. 0x2 alone still
            // triggers the listener block.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActions(@Nullable ActivityNavigator actions) {
        this.actions = actions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers before scheduling the rebind. The rebind changes no views
        // for this bit, because executeBindings acts only on 0x2.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change made during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityNavigator actions = this.actions;
        // Only a full invalidation reinstalls the listeners. Example: setActions after the first
        // bind leaves the flags at 0x1, and 0x1 & 0x2 is 0, so nothing happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.likeView.setOnClickListener(this.likeListener);
            this.shareView.setOnClickListener(this.shareListener);
            this.giftView.setOnClickListener(this.giftListener);
            this.rewardView.setOnClickListener(this.rewardListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads the navigator at click time, so a click before setActions, or after it was set to
        // null, is dropped by the null checks. Position 1 calls openTreasureWeb, 2 calls
        // openSpinWheel, 3 calls onEnter and 4 calls onExit; any other position does nothing.
        ActivityNavigator actions = this.actions;
        boolean actionsJavaLangObjectNull = false;

        switch(position) {
            case 1: {
                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {
                    actions.openTreasureWeb();
                }
                break;
            }

            case 2: {
                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {
                    actions.openSpinWheel();
                }
                break;
            }

            case 3: {
                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {
                    actions.onEnter();
                }
                break;
            }

            case 4: {
                actionsJavaLangObjectNull = (actions) != (null);
                if (actionsJavaLangObjectNull) {
                    actions.onExit();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a field count of 0, so no observable fields are tracked and this
        // path never requests a rebind.
        return false;
    }

}
