/*
 * Static setters that assign each injected dependency to a CashMatchFragment instance, one per
 * @Inject field. This works because the fields are package-private and this class shares their
 * package. These setters must run before the fragment uses those fields, for example before
 * initView builds the ad observer from adRewardRepository.
 */
package com.braletor.joy.controller.cash_match.fragment;

import com.google.gson.Gson;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.evlaza.common.utils.net.NetworkHelper;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class CashMatchFragmentMembersInjector {

    public static void injectEventBus(CashMatchFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectGson(CashMatchFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectNetworkHelper(CashMatchFragment instance, NetworkHelper networkHelper) {
        instance.networkHelper = networkHelper;
    }

    public static void injectLocationProvider(CashMatchFragment instance, CurrentLocationProvider locationProvider) {
        instance.locationProvider = locationProvider;
    }

    public static void injectAdRewardRepository(CashMatchFragment instance, AdRewardRepository adRewardRepository) {
        instance.adRewardRepository = adRewardRepository;
    }
}
