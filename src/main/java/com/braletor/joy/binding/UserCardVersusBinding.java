/*
 * Binds a User to a versus card: the avatar URL loads into avatarView and the username goes into
 * winView. setUser stores the user, sets bit 0x1 and notifies observers, and invalidateAll sets
 * bit 0x2. executeBindings refreshes both views when either bit is set. The other card views are
 * only located and exposed, never written here.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;
import com.evlaza.common.utils.binding.ImageBindings;
import com.evlaza.model.db.user.User;

public class UserCardVersusBinding extends UserCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Six views are found by id and fill slots 3 to 8; slots 1 and 2 are tagged views and slot
        // 0 is the root.
        sViewsWithIds.put(R.id.online, 3);
        sViewsWithIds.put(R.id.win, 4);
        sViewsWithIds.put(R.id.lose, 5);
        sViewsWithIds.put(R.id.option_layout, 6);
        sViewsWithIds.put(R.id.action, 7);
        sViewsWithIds.put(R.id.vs, 8);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public UserCardVersusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all, covering the root and eight child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private UserCardVersusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as follows: 7 nameView, 1 avatarView, 5 levelView, 3 dividerView, 6
        // optionLayout, 2 winView, 8 loseView and 4 vsView. Changing sViewsWithIds or this order
        // moves views between fields.
        super(bindingComponent, root, 0
              ,(TextView) bindings[7]
              ,(SimpleDraweeView) bindings[1]
              ,(TextView) bindings[5]
              ,(View) bindings[3]
              ,(LinearLayout) bindings[6]
              ,(TextView) bindings[2]
              ,(TextView) bindings[8]
              ,(TextView) bindings[4]
                );
        this.avatarView.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Only the tagged views (the avatar, winView and the root) have tags to clear.
        this.winView.setTag(null);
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

        // A null user leaves both strings null; both views are still written.
        if ((dirtyFlags & 0x3L) != 0) {

                if (user != null) {
                    // read user.username
                    userUsername = user.getUsername();
                    // read user.avatar_url
                    userAvatarUrl = user.getAvatar_url();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Passes 48 and 48 as the last two arguments, where the other avatar bindings in this
            // package pass 0 and 0.
            ImageBindings.loadImage(this.avatarView, userAvatarUrl, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, 0, 48, 48);
            TextViewBindingAdapter.setText(this.winView, userUsername);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
