/*
 * Shows a list of User objects, binding each row of the friend layout to its user through
 * UserAvatarBinding; convert only forwards to bindUser.
 */
package com.braletor.joy.controller.main.adapter;

import android.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.UserAvatarBinding;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.db.user.User;

public class FriendListAdapter extends BaseRecyclerAdapter<User> {

    public FriendListAdapter() {
        super(R.layout.ui_friend_layout);
    }

    protected void bindUser(BaseViewHolder holder, User user) {
        UserAvatarBinding binding = DataBindingUtil.bind(holder.itemView);
        // A null binding skips the row, leaving whatever it displayed before.
        if (binding != null) {
            binding.setUser(user);
            binding.executePendingBindings();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, User user) {
        bindUser(baseViewHolder, user);
    }
}
