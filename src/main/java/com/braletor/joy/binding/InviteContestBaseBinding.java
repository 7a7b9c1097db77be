/*
 * Abstract base for the invite contest screen binding. It holds the divider, the contest title and
 * guide views, and the included invite layout as a nested WidgetBinding. The constructor registers
 * the nested binding with setContainedBinding, so the child's rebind requests are routed through
 * this parent.
 */
package com.braletor.joy.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class InviteContestBaseBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final WidgetBinding inviteLayout;
    @NonNull
    public final TextView joyContest;
    @NonNull
    public final LinearLayout joyContestGuide;

    protected InviteContestBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View divider
        , WidgetBinding inviteLayout
        , TextView joyContest
        , LinearLayout joyContestGuide
        ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.inviteLayout = inviteLayout;
        setContainedBinding( this.inviteLayout);
        this.joyContest = joyContest;
        this.joyContestGuide = joyContestGuide;
    }

}
