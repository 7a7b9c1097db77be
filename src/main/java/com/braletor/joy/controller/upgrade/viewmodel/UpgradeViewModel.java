/*
 * View model for the upgrade screen; it takes an EventBus and registers with it during
 * construction.
 */
package com.braletor.joy.controller.upgrade.viewmodel;

import com.evlaza.common.base.BaseViewModel;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UpgradeViewModel extends BaseViewModel {
    private final EventBus eventBus;

    @Inject
    public UpgradeViewModel(EventBus eventBus) {
        this.eventBus = eventBus;
        registerEventBus();
    }

    /**
     * Hands the injected bus to the base class.
     */
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
