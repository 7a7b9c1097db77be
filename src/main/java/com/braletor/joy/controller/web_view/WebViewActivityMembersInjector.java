/*
 * Assigns the EventBus to WebViewActivity's package-visible field.
 */
package com.braletor.joy.controller.web_view;

import org.greenrobot.eventbus.EventBus;

public final class WebViewActivityMembersInjector {
    public static void injectEventBus(WebViewActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

}
