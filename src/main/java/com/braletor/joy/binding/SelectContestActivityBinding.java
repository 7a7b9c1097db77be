/*
 * Base for contest picker layouts bound to a SelectContestActivity held in a @Bindable field.
 * JoyContestBinding implements setActivity by storing the activity and scheduling a rebind, and
 * reads it in its click handler.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.braletor.joy.controller.select_contest.SelectContestActivity;

public abstract class SelectContestActivityBinding extends ViewDataBinding {

    @Bindable
    protected SelectContestActivity activity;

    protected SelectContestActivityBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setActivity(@Nullable SelectContestActivity activity);

}
