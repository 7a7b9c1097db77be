package com.braletor.joy.controller.training;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.training.fragment.GameDetailFragment;
import com.braletor.joy.controller.training.fragment.TrainingFragment;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.game.types.FusionGame;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Host of the training games. With a "game" extra it opens that game's detail on its own; else
 * the games grid, which opens the detail of "game_id" (when given) once the list has loaded.
 */
@Route(path = "/training/activity")
public class TrainingActivity extends BaseActivity {
    @Inject
    EventBus eventBus;
    @Inject
    AdRewardRepository adRewardRepository;

    @Autowired(name = "game")
    FusionGame mGame;
    @Autowired(name = "game_id")
    String mGameId;

    private AdLifecycleObserver adLifecycleObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adLifecycleObserver = new AdLifecycleObserver(this, adRewardRepository);
        addLifecycleObserver(adLifecycleObserver);

        if (findFragment(TrainingFragment.class) == null && findFragment(GameDetailFragment.class) == null) {
            if (mGame != null) {
                loadRootFragment(android.R.id.content, (GameDetailFragment) ARouter.getInstance()
                        .build("/game_detail/fragment")
                        .withParcelable("game", mGame)
                        .navigation());
            } else {
                loadRootFragment(android.R.id.content, (TrainingFragment) ARouter.getInstance()
                        .build("/training/fragment")
                        .withString("game_id", mGameId)
                        .navigation());
            }
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adLifecycleObserver = null;
    }

    /**
     * Shows a reward video for the channel; recordId goes with the claim ("training_end" names the
     * training record it rewards, "direct_joy" needs none).
     */
    public void requestReward(String channel, @Nullable Long recordId, Consumer<AdRewardInfo> callback) {
        adLifecycleObserver.showRewardVideoAd(channel, recordId, callback);
    }
}
