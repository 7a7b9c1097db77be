/*
 * Abstract base for a login-reward cell. It exposes the day TextView and keeps a @Bindable
 * LoginReward, leaving setLoginReward to the subclass that turns the reward into view state.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evlaza.model.joy.types.LoginReward;

public abstract class LoginRewardBinding extends ViewDataBinding {

    @NonNull
    public final TextView dayText;

    @Bindable
    protected LoginReward loginReward;

    protected LoginRewardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView dayText) {
        super(bindingComponent, root, localFieldCount);
        // The view is stored as given; LoginRewardBindingImpl supplies it from slot 2 of its
        // mapped array.
        this.dayText = dayText;
    }

    public abstract void setLoginReward(@Nullable LoginReward loginReward);

}
