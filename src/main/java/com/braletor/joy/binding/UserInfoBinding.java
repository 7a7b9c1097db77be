/*
 * Declares an invite screen's views, including a nested binding for an included layout, and the
 * bindable Self whose id the subclass formats into the add-me text. setContainedBinding links the
 * nested binding to this one right after it is stored, so a rebind requested by the nested binding
 * is routed through this one. The link must come after the super call, once the base class is set
 * up.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evlaza.model.user_info.types.Self;

public abstract class UserInfoBinding extends ViewDataBinding {
    @Bindable
    protected Self userInfo;
    @NonNull
    public final WidgetBinding userSearch;
    @NonNull
    public final TextView addMeText;
    @NonNull
    public final TextView inviteCode;
    @NonNull
    public final TextView rewardHint;
    @NonNull
    public final TextView searchUserText;

    protected UserInfoBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , WidgetBinding userSearch
        , TextView inviteCode
        , TextView rewardHint
        , TextView searchUserText
        , TextView addMeText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.userSearch = userSearch;
        setContainedBinding(this.userSearch);
        this.inviteCode = inviteCode;
        this.rewardHint = rewardHint;
        this.searchUserText = searchUserText;
        this.addMeText = addMeText;
    }
    public abstract void setUserInfo(@Nullable Self userInfo);

}
