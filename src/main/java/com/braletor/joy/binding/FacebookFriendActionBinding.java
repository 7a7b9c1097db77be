/*
 * Binds a FacebookFriend to a row layout. The friend's Facebook name fills subtitleView, the
 * linked user's avatar loads into avatarView, and that user's username fills actionView. setFriend
 * stores the friend and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings reads
 * the friend and writes the views when either bit is set. nameView is located but never written.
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
import com.braletor.joy.R;
import com.evlaza.common.utils.binding.ImageBindings;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.types.facebook.FacebookFriend;

public class FacebookFriendActionBinding extends FacebookFriendItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 of the bindings array is the view with id action, and the constructor passes it
        // on as nameView.
        sViewsWithIds.put(R.id.action, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 means a new friend and bit 0x2 means a full rebind; -1 lasts only until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FacebookFriendActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root RelativeLayout, slots 1 to 3 are tagged views, and slot 4
        // is found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FacebookFriendActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes nameView, avatarView, subtitleView and actionView in that
        // order. So slot 4 becomes nameView, slot 1 avatarView, slot 3 subtitleView and slot 2
        // actionView.
        super(bindingComponent, root, 0
              ,(TextView) bindings[4]
              ,(SimpleDraweeView) bindings[1]
              ,(TextView) bindings[3]
              ,(TextView) bindings[2]
                );
        // Tags are cleared only on the tagged views; nameView was found by id and has no binding
        // tag.
        this.avatarView.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.actionView.setTag(null);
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
    public void setFriend(@Nullable FacebookFriend friend) {
        this.friend = friend;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Sends no property-change notification here and only schedules the rebind.
        super.requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String friendFbname = null;
        User friendUser = null;
        String friendUserAvatarUrl = null;
        String friendUserUsername = null;
        FacebookFriend friend = this.friend;

        // Mask 0x3 covers both bits, so either a new friend or a full invalidation refreshes all
        // three views. A null friend, or a friend with no user, leaves the matching strings null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (friend != null) {
                // read friend.fb_name
                friendFbname = friend.fb_name();
                // read friend.user
                friendUser = friend.user();
            }

            if (friendUser != null) {
                // read friend.user.avatar_url
                friendUserAvatarUrl = friendUser.getAvatar_url();
                // read friend.user.username
                friendUserUsername = friendUser.getUsername();
            }
        }

        // Runs on the same condition, so the views are written even when values are null; the
        // image call still runs with a null URL when no user is linked.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(this.avatarView, friendUserAvatarUrl, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, 0, 0, 0);
            TextViewBindingAdapter.setText(this.subtitleView, friendFbname);
            TextViewBindingAdapter.setText(this.actionView, friendUserUsername);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
