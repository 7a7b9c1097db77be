/*
 * Sets each injected field of JoyMatchFragment directly, one static method per field. The fields
 * are package-visible so that these methods can reach them, and the bus, network helper and ad
 * repository must be set before initView and startMatch use them.
 */
package com.braletor.joy.controller.joy_match.fragment;

import com.braletor.joy.repository.AdRewardRepository;
import com.evlaza.common.utils.net.NetworkHelper;

import org.greenrobot.eventbus.EventBus;

public final class JoyMatchFragmentMembersInjector {
    public static void injectEventBus(JoyMatchFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
    public static void injectNetworkManager(JoyMatchFragment instance, NetworkHelper networkManager) {
        instance.networkManager = networkManager;
    }
    public static void injectAdRewardRepository(JoyMatchFragment instance, AdRewardRepository adRewardRepository) {
        instance.adRewardRepository = adRewardRepository;
    }
}
