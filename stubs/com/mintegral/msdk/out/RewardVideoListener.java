/*
 * Stand-in for the Mintegral SDK (com.mintegral.msdk.out): rewarded video callbacks.
 */
package com.mintegral.msdk.out;

public interface RewardVideoListener {
    void onVideoLoadSuccess(String unitId);

    void onLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onShowFail(String errorMsg);

    void onVideoAdClicked(String unitId);

    void onVideoComplete(String unitId);

    void onEndcardShow(String unitId);
}
