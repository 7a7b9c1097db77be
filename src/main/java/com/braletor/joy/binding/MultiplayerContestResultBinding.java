/*
 * Binds a multiplayer contest result layout: it shows the app's own user avatar and name, and
 * sends clicks on actionView to the view model's openWallet. The avatar and name come from
 * App.getSelf() rather than from the view model. They are read only on a full rebind, so they
 * refresh only after invalidateAll. setViewModel just records the model, which onItemClick reads
 * at click time. The included actionSheet binding is invalidated, checked and executed together
 * with this one.
 */
package com.braletor.joy.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.callback.listener.PositionClickListener;
import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel;
import com.evlaza.common.utils.binding.ImageBindings;

public class MultiplayerContestResultBinding extends MultiplayerContestBinding implements PositionClickListener.ClickCallback {

    /**
     * Holds 16 binding slots. Slot 1 hosts the included ui_dynamic_activity layout; that layout's
     * binding fills slot 5 and becomes actionSheet.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1
            , new String[] {"ui_dynamic_activity"}
            , new int[] {5}
            , new int[] {R.layout.ui_dynamic_activity});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 15 are found by id. Slots 0 to 4 are the root and the views with binding
        // expressions, which are located through their binding tags.
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.report, 7);
        sViewsWithIds.put(R.id.win_amount, 8);
        sViewsWithIds.put(R.id.reward, 9);
        sViewsWithIds.put(R.id.game_result_bg, 10);
        sViewsWithIds.put(R.id.game_result, 11);
        sViewsWithIds.put(R.id.entrance_fee, 12);
        sViewsWithIds.put(R.id.again, 13);
        sViewsWithIds.put(R.id.top_bar, 14);
        sViewsWithIds.put(R.id.back, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @NonNull
    private final android.widget.TextView titleText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;
    // dirty bits: 0x1 included layout, 0x2 viewModel, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public MultiplayerContestResultBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MultiplayerContestResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observable slot 0, reserved by the 1 passed here, is the slot that onFieldChange maps to
        // actionSheet.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (com.braletor.joy.widget.shaped.ShapeRelativeLayout) bindings[6]
            , (ActionSheetBaseBinding) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        this.avatarView.setTag(null);
        this.actionView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit that executeBindings tests, so setting it is what makes
                // the avatar, the name and the listener get set again.
                mDirtyFlags = 0x4L;
        }
        // actionSheet keeps its own dirty state and needs a separate invalidation.
        actionSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in actionSheet counts, because actionSheet is executed only from this
        // binding's pass.
        if (actionSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable MultiplayerContestViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 matches no test in executeBindings. The model is used only when a click
            // arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedLayout((ActionSheetBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedLayout(ActionSheetBaseBinding IncludedLayout, int fieldId) {
        switch (fieldId) {
            // Only BR._all is recorded, as bit 0x1. Because executeBindings tests only 0x4, this
            // leads to a pass that just runs actionSheet.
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
        java.lang.String appGlobalJava_lang_StringSelfUsernameToString = null;
        java.lang.String appGlobalJava_lang_StringSelfAvatarUrlToString = null;

        if ((dirtyFlags & 0x4L) != 0) {


            // read App.getSelf().getAvatar_url()
            appGlobalJava_lang_StringSelfAvatarUrlToString = App.getSelf().getAvatar_url();
            // read App.getSelf().getUsername()
            appGlobalJava_lang_StringSelfUsernameToString = App.getSelf().getUsername();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the url argument is set; the other string arguments are null and the numeric
            // ones are 0.
            ImageBindings.loadImage(this.avatarView, (java.lang.String)null, appGlobalJava_lang_StringSelfAvatarUrlToString, (java.lang.String)null, (java.lang.String)null, (java.lang.String)null, 0, 0, 0);
            this.actionView.setOnClickListener(callback);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, appGlobalJava_lang_StringSelfUsernameToString);
        }
        // Runs on every pass, whatever the flags.
        executeBindingsOn(this.actionSheet);
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openWallet();
        }
    }
}
