/*
 * A recycler adapter for Facebook friend rows: each row is data-bound to its FacebookFriend, and
 * its action view is styled from the linked user's status code. Taps on the action view are
 * reported as child clicks to whatever listener is registered.
 */
package com.braletor.joy.controller.facebook.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.FacebookFriendItemBinding;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.types.facebook.FacebookFriend;

public class FacebookAdapter extends BaseRecyclerAdapter<FacebookFriend> {

    public FacebookAdapter() {
        super(R.layout.ui_facebook_user_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FacebookFriend item) {
        bindFriend(helper, item);
    }

    /**
     * Binds through DataBinding rather than the holder's helpers; if the view yields no binding,
     * the row is left as it is.
     */
    protected void bindFriend(BaseViewHolder helper, FacebookFriend item) {
        FacebookFriendItemBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding == null) {
            return;
        }
        binding.setFriend(item);
        updateAddButton(binding, item.user());
        // Registers R.id.action so that taps on it reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.action);

        // Applies the bindings now rather than on the next frame, so a recycled row never shows
        // the previous friend.
        binding.executePendingBindings();
    }

    /**
     * Status 0 shows "add" and status 2 shows "accept", both tappable; status 1 shows "pending"
     * and status 3 shows "added", both disabled, and status 3 also drops the background and greys
     * the text.
     */
    private void updateAddButton(FacebookFriendItemBinding binding, User user) {
        if (user.getStatus() == 0) {
            binding.nameView.setText(R.string.add_add_add);
            binding.nameView.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.nameView.setEnabled(true);
            binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
        } else if (user.getStatus() == 1) {
            binding.nameView.setText(R.string.add_add_pending);
            binding.nameView.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.nameView.setEnabled(false);
            binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
        } else if (user.getStatus() == 2) {
            binding.nameView.setText(R.string.add_add_accept);
            binding.nameView.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.nameView.setEnabled(true);
            binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
        } else if (user.getStatus() == 3) {
            binding.nameView.setText(R.string.add_add_added);
            binding.nameView.setEnabled(false);
            binding.nameView.setBackground(null);
            binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_grey));
        }
    }
}
