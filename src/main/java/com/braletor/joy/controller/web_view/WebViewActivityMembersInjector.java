package com.braletor.joy.controller.web_view;

import dagger.b;

import org.greenrobot.eventbus.EventBus;

public final class WebViewActivityMembersInjector implements b<WebViewActivity> {
    /**
     * Writes the field directly, so eventBus must stay non-private.
     */
    public static void injectEventBus(WebViewActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

}
