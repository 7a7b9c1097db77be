package com.braletor.joy.controller.splash;

import com.evlaza.common.base.BaseViewModel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Decides where the launcher goes.
 */
public class SplashViewModel extends BaseViewModel {

    private final EventBus eventBus;

    @Inject
    public SplashViewModel(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * The home screen, for a guest too: sign-in opens over it when a guest needs an account.
     */
    public String nextPath() {
        return "/main/activity";
    }
}
