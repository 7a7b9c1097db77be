/*
 * Shows a User's avatar and username. setUser stores the user, sets bit 0x1 and notifies
 * observers, and invalidateAll sets bit 0x2. When either bit is set, executeBindings loads the
 * avatar URL into avatarView and writes the username into nameView. Both child views carry binding
 * tags, so no id map is needed.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evlaza.common.utils.binding.ImageBindings;
import com.evlaza.model.db.user.User;

public class UserAvatarNameBinding extends UserAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 means a new user and bit 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public UserAvatarNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the avatar at 1 and the name at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserAvatarNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              ,(SimpleDraweeView) bindings[1]
              ,(TextView) bindings[2]
                );
        this.avatarView.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public void setUser(@Nullable User user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first, then schedules the rebind.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = this.user;
        String userAvatarUrl = null;
        String userUsername = null;

        // Example: setUser after the first bind leaves the flags at 0x1, and 0x1 & 0x3 is nonzero,
        // so both views update. A null user leaves both strings null, and the views are still
        // written with null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (user != null) {
                    // read user.avatar_url
                    userAvatarUrl = user.getAvatar_url();
                    // read user.username
                    userUsername = user.getUsername();
                }
        }

        // Writes happen only after all values are read, under the same mask.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(this.avatarView, userAvatarUrl, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, 0, 0, 0);
            TextViewBindingAdapter.setText(this.nameView, userUsername);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
