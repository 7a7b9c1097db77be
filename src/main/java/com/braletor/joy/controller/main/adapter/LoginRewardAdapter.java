/*
 * Displays the LoginReward list passed in at construction, binding each row to its reward and
 * registering the row's button as a child click target, so taps on it reach the adapter's
 * child-click listener rather than the item click.
 */
package com.braletor.joy.controller.main.adapter;

import android.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.LoginRewardBinding;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.joy.types.LoginReward;

import java.util.List;

public class LoginRewardAdapter extends BaseRecyclerAdapter<LoginReward> {

    public LoginRewardAdapter(List<LoginReward> data) {
        super(R.layout.ui_login_reward, data);
    }

    protected void bindReward(BaseViewHolder holder, LoginReward reward) {
        // Registered before the binding check, so button clicks are still reported even when no
        // binding is returned.
        holder.addOnClickListener(R.id.button);
        LoginRewardBinding  binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            binding.setLoginReward(reward);
            binding.executePendingBindings();
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LoginReward loginReward) {
        bindReward(baseViewHolder, loginReward);
    }
}
