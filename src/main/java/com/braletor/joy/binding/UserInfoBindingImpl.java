/*
 * Binds a Self into an invite screen and drives the included layout's binding along with its own.
 * The included binding is observed as local field 0, so its changes arrive through onFieldChange
 * and set bit 0x1. setUserInfo sets 0x2, and invalidateAll sets 0x4 and also invalidates the
 * child. Each executeBindings pass rewrites the add-me text only when the user or everything
 * changed, then always runs the child's pending bindings.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.braletor.joy.BR;
import com.braletor.joy.R;
import com.evlaza.model.user_info.types.Self;

public class UserInfoBindingImpl extends UserInfoBinding {

    /**
     * IncludedLayouts(6) matches the six-slot array. setIncludes records that root slot 0 includes
     * one layout whose binding goes into slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        includes.setIncludes(0
            , new String[] {"ui_invite_layout"}
            , new int[] {2}
            , new int[] {R.layout.ui_invite_layout});
        // Slot 1, the add-me text, is found by its binding tag; the three ids take slots 3 to 5.
        viewIdMap.put(R.id.search_user, 3);
        viewIdMap.put(R.id.reward_hint, 4);
        viewIdMap.put(R.id.invite_code, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // 0x1: userSearch changed, 0x2: userInfo changed, 0x4: rebind everything
    private long dirtyFlags = -1L;

    public UserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 6, includes, viewIdMap));
    }
    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The 1 is the number of observed local fields, here the included binding.
        super(bindingComponent, root_, 1
            , (WidgetBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addMeText.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind also refreshes the included layout.
        userSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, since this binding runs the child's
        // pass.
        if (userSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setUserInfo(@Nullable Self userInfo) {
        this.userInfo = userInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserSearch((WidgetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserSearch(WidgetBinding UserSearch, int fieldId) {
        switch (fieldId) {
            // Only a change of all properties (BR._all) is acted on; a single-property id returns
            // false and sets nothing.
            case BR._all :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.evlaza.model.user_info.types.Self userInfo = this.userInfo;
        java.lang.String userInfoId = null;
        java.lang.String addMeLabel = null;

        // Mask 0x6 covers the userInfo bit and the rebind-everything bit, so a change in the child
        // alone (0x1) skips this block. For example, after setUserInfo the flags are 0x2, and 0x2
        // & 0x6 = 0x2. A null user still formats the string, with a null id as the argument.
        if ((dirtyFlags & 0x6L) != 0) {



            if (userInfo != null) {
                // read userInfo.id
                userInfoId = userInfo.getId();
            }
            addMeLabel = addMeText.getResources().getString(R.string.add_me, userInfoId);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                    TextViewBindingAdapter.setText(this.addMeText, addMeLabel);
        }
        // This call sits outside the mask, so the child's pending work runs on every pass.
        executeBindingsOn(userSearch);
    }
}
