/*
 * Stand-in for the Mintegral SDK (com.mintegral.msdk.reward.player): the screen a rewarded video
 * plays in. It shows a blank page; closing it closes the video.
 */
package com.mintegral.msdk.reward.player;

import android.app.Activity;

import com.mintegral.msdk.out.MTGRewardVideoHandler;

public class MTGRewardVideoActivity extends Activity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            MTGRewardVideoHandler.closeShowingVideo();
        }
    }
}
