/*
 * Binds a UserRequest to a row. The requesting user's avatar loads into avatarView,
 * AddSourceUtils.getAddSourceText turns the channel into text for channelView, and the username
 * fills actionView. setUserRequest stores the request, sets bit 0x1 and notifies observers, and
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings reads through the request,
 * its user and its channel. nameView is found by id and never written.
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
import com.braletor.joy.utils.AddSourceUtils;
import com.evlaza.common.utils.binding.ImageBindings;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.types.UserRequest;

public class UserRequestActionBinding extends UserRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the view with id action, which is passed on as nameView.
        sViewsWithIds.put(R.id.action, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public UserRequestActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, three tagged views and one view mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserRequestActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as 4 nameView, 1 avatarView, 3 channelView and 2 actionView.
        super(bindingComponent, root, 0
              ,(TextView) bindings[4]
              ,(SimpleDraweeView) bindings[1]
              ,(TextView) bindings[3]
              ,(TextView) bindings[2]
                );
        this.avatarView.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.channelView.setTag(null);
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUserRequest(@Nullable UserRequest userRequest) {
        this.userRequest = userRequest;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String channelHumanChannel = null;
        String userAvatarUrl = null;
        String userUsername = null;
        String channel = null;
        UserRequest userRequest = this.userRequest;
        User user = null;

        // Example: for a request whose user is null, the avatar URL and username stay null, but
        // the channel is still read from the request. channelView can therefore show text while
        // the other two views get null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (userRequest != null) {
                    // read userRequest.user
                    user = userRequest.user();
                    // read userRequest.channel
                    channel = userRequest.channel();
                }

                // getAddSourceText runs after this block on every pass that reaches it, even when
                // the request or channel is null, so its handling of null decides what channelView
                // shows.
                if (user != null) {
                    // read userRequest.user.avatar_url
                    userAvatarUrl = user.getAvatar_url();
                    // read userRequest.user.username
                    userUsername = user.getUsername();
                }

                // read com.braletor.joy.utils.AddSourceUtils.getAddSourceText(userRequestChannel)
                channelHumanChannel = AddSourceUtils.getAddSourceText(channel);
        }

        // All values are read before any view is written; each view receives its value even when
        // that value is null.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(this.avatarView, userAvatarUrl, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, (java.lang.String) null, 0, 0, 0);
            TextViewBindingAdapter.setText(this.channelView, channelHumanChannel);
            TextViewBindingAdapter.setText(this.actionView, userUsername);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
