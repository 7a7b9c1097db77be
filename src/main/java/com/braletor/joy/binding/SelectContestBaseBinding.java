/*
 * Base for contest picker layouts that use a SelectContestActivity and a SelectContestViewModel.
 * CashContestBinding reads the activity when an item is clicked and reads the view model's
 * competentCount during executeBindings.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.braletor.joy.controller.select_contest.SelectContestActivity;
import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel;

public abstract class SelectContestBaseBinding extends ViewDataBinding {

    @Bindable
    protected SelectContestActivity selectContestActivity;
    @Bindable
    protected SelectContestViewModel viewModel;

    protected SelectContestBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
