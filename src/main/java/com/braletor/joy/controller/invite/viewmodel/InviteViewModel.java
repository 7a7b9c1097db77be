package com.braletor.joy.controller.invite.viewmodel;

import android.databinding.ObservableField;

import com.evlaza.common.base.BaseViewModel;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.invite.InviteApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.o;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class InviteViewModel extends BaseViewModel {
    private final EventBus eventBus;

    private final InviteApi inviteApi;
    public final ObservableField<String> inviteCode;

    /**
     * Keep this assignment before registerEventBus, because getEventBus returns this field.
     */
    @Inject public InviteViewModel(final EventBus eventBus,
            final InviteApi inviteApi) {
        this.eventBus = eventBus;
        registerEventBus();
        this.inviteApi = inviteApi;
        this.inviteCode = new ObservableField<>();
    }

    @Override protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Sends the code exactly as given; InviteCodeFragment trims it before calling.
     */
    public o<BooleanResult> requestInviteCode(final String code) {
        return inviteApi.useInviteCode(code)
                .a(AndroidSchedulers.mainThread());
    }

}
