/*
 * Binds a multiplayer contest lobby layout: it sets fixed text and click listeners and sends
 * clicks to a MultiplayerContestViewModel. Each of the four PositionClickListener instances
 * carries a number that comes back as sourceId in onItemClick, which calls the matching open
 * method on the current view model. The view model is read at click time, so setViewModel only
 * sets a flag and changes no views. The included moreMenu binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel;

public class MultiplayerContestLobbyBinding extends MultiplayerContestBroadcastBinding implements PositionClickListener.ClickCallback {

    /**
     * Holds 18 binding slots. Slot 2 is the layout that hosts the included ui_dynamic_activities
     * layout; that layout's binding fills slot 7 and becomes moreMenu.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(2
            , new String[] {"ui_dynamic_activities"}
            , new int[] {7}
            , new int[] {R.layout.ui_dynamic_activities});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 17 are views found by id. Slots 0 to 6 are the root and the views with
        // binding expressions, which are located through their binding tags.
        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.danMuView, 11);
        sViewsWithIds.put(R.id.center_view, 12);
        sViewsWithIds.put(R.id.joy_contest, 13);
        sViewsWithIds.put(R.id.win_joy, 14);
        sViewsWithIds.put(R.id.entrance_fee, 15);
        sViewsWithIds.put(R.id.win_joy_rank, 16);
        sViewsWithIds.put(R.id.more_champion_title, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    // dirty bits: 0x1 included layout, 0x2 viewModel, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public MultiplayerContestLobbyBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MultiplayerContestLobbyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves observable slot 0, which onFieldChange treats as the
        // included moreMenu binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Space) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (com.anbetter.danmuku.DanMuView) bindings[11]
            , (MoreMenuBaseBinding) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.evlaza.common.widget.AspectRatioLayout) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            );
        this.championshipView.setTag(null);
        this.prizeText.setTag(null);
        this.walletView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new PositionClickListener(this, 4);
        this.clickListener2 = new PositionClickListener(this, 1);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener4 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the full-rebind bit only. Bit 0x4 is the bit that executeBindings
                // tests before setting the listeners and the prize text.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately for a
        // full refresh.
        moreMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in moreMenu also counts, because moreMenu is only executed from this
        // binding's pass.
        if (moreMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable MultiplayerContestViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 matches no test in executeBindings. The pass still runs moreMenu, and the
            // new model is picked up at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included moreMenu, and any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((MoreMenuBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(MoreMenuBaseBinding IncludedLayout, int fieldId) {
        switch (fieldId) {
            // Only a change to all properties of the included binding is recorded. Other property
            // ids return false and request no rebind.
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
        com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel viewModel = this.viewModel;

        // Example: a pass after setViewModel has flags 0x2, and 0x2 & 0x4 is 0. The listeners and
        // the prize text therefore stay as the first full pass set them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.championshipView.setOnClickListener(clickListener1);
            // Formats R.string.joy_formatter with the fixed integer 10, whatever the view model
            // holds.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.prizeText, this.prizeText.getResources().getString(R.string.joy_formatter, Integer.valueOf(10)));
            this.walletView.setOnClickListener(clickListener2);
            this.titleText.setOnClickListener(clickListener4);
            this.subtitleText.setOnClickListener(clickListener3);
        }
        // Runs on every pass, whatever the flags, so the included layout's pending changes are
        // applied here.
        executeBindingsOn(this.moreMenu);
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openWallet();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openTraining();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openFriendsBattle();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openChampionship();
                }
                break;
            }
        }
    }
}
