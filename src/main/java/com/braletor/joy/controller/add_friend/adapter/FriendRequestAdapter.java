/*
 * Draws each UserRequest row from the ui_friend_request_item layout. convert hands the row to
 * bindRequest, which attaches a data binding to the row view and fills it with the request. It
 * then restyles the button by the request's status and registers clicks on R.id.action, so the
 * hosting screen hears button taps through the adapter's item-child-click listener.
 */
package com.braletor.joy.controller.add_friend.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.UserRequestBinding;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.user_info.types.UserRequest;

public class FriendRequestAdapter extends BaseRecyclerAdapter<UserRequest> {
    public FriendRequestAdapter() {
        super(R.layout.ui_friend_request_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserRequest item) {
        // Row binding lives in the protected bindRequest, so a subclass can change it without
        // touching convert.
        bindRequest(holder, (UserRequest) item);
    }

    protected void bindRequest(BaseViewHolder holder, UserRequest item) {
        // The binding is attached to the already inflated row view; if none comes back, the row is
        // left untouched and no click is registered.
        UserRequestBinding binding = DataBindingUtil.bind(holder.itemView);

        if (binding != null) {
            binding.setUserRequest(item);
            updateActionButton(binding, item);
            // Marks R.id.action as a child-click view, so the adapter's OnItemChildClickListener
            // fires with this row's position when it is tapped.
            holder.addOnClickListener(R.id.action);
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show the previous item's data.
            binding.executePendingBindings();
        }
    }

    // Status 0: can add, 1: pending, 2: can accept, 3: already added
    private void updateActionButton(UserRequestBinding binding, UserRequest item) {
        // Statuses 1 and 3 disable the button and 0 and 2 enable it. Status 3 also drops the
        // background and greys the text, while 0 to 2 set the accent selector again, so a recycled
        // row that last showed status 3 gets its background back.
        if (item.status() == 0) {
            binding.nameView.setText(R.string.add_add_add);
            binding.nameView.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.nameView.setEnabled(true);
            binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
        } else if (item.status() == 1) {
            binding.nameView.setText(R.string.add_add_pending);
            binding.nameView.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.nameView.setEnabled(false);
            binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
        } else if (item.status() == 2) {
            binding.nameView.setText(R.string.add_add_accept);
            binding.nameView.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.nameView.setEnabled(true);
            binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_white));
        } else if (item.status() == 3) {
            binding.nameView.setText(R.string.add_add_added);
            binding.nameView.setEnabled(false);
            binding.nameView.setBackground(null);
            binding.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_grey));
        }
    }
}
