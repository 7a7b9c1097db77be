/*
 * Static setters that assign GameDetailFragment's two @Inject fields, eventBus and
 * adRewardRepository; they write the package-private fields directly, so the class must stay in
 * the fragment's package.
 */
package com.braletor.joy.controller.training.fragment;

import com.braletor.joy.repository.AdRewardRepository;


import org.greenrobot.eventbus.EventBus;

public final class GameDetailFragmentMembersInjector {

    @SuppressWarnings("PublicField")
    public static void injectEventBus(GameDetailFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    @SuppressWarnings("PublicField")
    public static void injectAdRewardRepository(GameDetailFragment instance,
                                                AdRewardRepository adRewardRepository) {
        instance.adRewardRepository = adRewardRepository;
    }
}
