/*
 * Empty BaseViewModel subclass that keeps the null event bus, so it never registers.
 */
package com.evlaza.common.base;

import org.greenrobot.eventbus.EventBus;

public class NoViewModel extends BaseViewModel {

    @Override
    protected EventBus getEventBus() {
        return null;
    }
}
