/*
 * Requests an ad reward from AdRewardApi and writes any joy and chip balances it returns into the
 * App singleton before subscribers see the result; isInstantChannel separately checks a channel
 * string against three fixed names.
 */
package com.braletor.joy.repository;

import android.text.TextUtils;

import com.braletor.joy.app.App;
import com.evlaza.model.ad.AdRewardApi;
import com.evlaza.model.ad.types.AdRewardInfo;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 广告服务相关
 */
@Singleton
public class AdRewardRepository {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ADChannel {
    }


    private final AdRewardApi adRewardApi;

    @Inject
    public AdRewardRepository(AdRewardApi adRewardApi) {
        this.adRewardApi = adRewardApi;
    }

    /**
     * Nothing is requested until the Observable is subscribed; each emitted AdRewardInfo passes
     * through applyRewardBalances first, and an exception thrown there ends the stream with
     * onError instead of reaching onNext.
     */
    public Observable<AdRewardInfo> claimReward(@ADChannel String channel, Object extra) {
        return adRewardApi
                .adReward(channel, extra)
                .doOnNext(beanResp -> {
                    applyRewardBalances(beanResp);
                });
    }

    /**
     * A null balance leaves the matching App value unchanged, so a response may update one
     * balance, both, or neither.
     */
    private static void applyRewardBalances(AdRewardInfo info) throws Exception {
        if (info.joy_balance() != null) {
            App.getInstance().updateJoyAmount(info.joy_balance());
        }

        if (info.chip_balance() != null) {
            App.getInstance().updateChipBalance(info.chip_balance());
        }
    }

    /**
     * 判断渠道是否为 direct_joy、daily_attendance 或 training_end
     */
    public boolean isInstantChannel(@ADChannel String channel){
        return TextUtils.equals(channel, "direct_joy")
                || TextUtils.equals(channel, "daily_attendance")
                || TextUtils.equals(channel, "training_end");
    }
}
