package com.braletor.joy.controller.splash;

import com.braletor.joy.app.App;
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
     * The home screen for a signed-in user, else the sign-in screen.
     */
    public String nextPath() {
        return App.isLoggedIn() ? "/main/activity" : "/login/activity";
    }
}
