/*
 * Hosts the multiplayer contest screen. On create it attaches an AdLifecycleObserver built from
 * the injected AdRewardRepository, and it routes to MultiplayerContestFragment and loads it as the
 * content root unless one was restored. Activity results are passed down to that fragment.
 * showRewardVideoAd lets fragments such as MultiFightResultFragment play reward ads through the
 * observer while the activity lives.
 */
package com.braletor.joy.controller.multiplayer_contest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.multiplayer_contest.fragment.MultiplayerContestFragment;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.evlaza.model.ad.types.AdRewardInfo;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/multiplayer_contest/activity")
public class MultiplayerContestActivity extends BaseActivity {
    @Inject
    EventBus eventBus;

    /**
     * Handed to the ad observer in onCreate, so injection has to have set it before that point.
     */
    @Inject
    AdRewardRepository adRewardRepository;

    private AdLifecycleObserver adLifecycleObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh observer on every onCreate, registered through addLifecycleObserver and kept in
        // the field that showRewardVideoAd reads.
        adLifecycleObserver = new AdLifecycleObserver(this, adRewardRepository);
        addLifecycleObserver(adLifecycleObserver);

        // Builds and adds the fragment only when none was restored, so recreation does not stack a
        // second copy; the ad observer above is made on every create, restored fragment or not.
        MultiplayerContestFragment fragment = findFragment(MultiplayerContestFragment.class);
        if (fragment == null) {
            fragment = (MultiplayerContestFragment) ARouter.getInstance().build("/multiplayer_contest/fragment").navigation();
            loadRootFragment(android.R.id.content, fragment);
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results reach only the root contest fragment; if none is attached, handling stops after
        // the super call.
        MultiplayerContestFragment fragment = findFragment(MultiplayerContestFragment.class);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adLifecycleObserver = null;
    }

    /**
     * Placement and listener go to the observer unchanged; MultiFightResultFragment reaches this
     * method by casting its host activity.
     */
    public void showRewardVideoAd(String placement, Consumer<AdRewardInfo> listener) {
        // Does nothing once onDestroy has cleared the observer, so the listener is then never
        // called.
        if (adLifecycleObserver != null) {
            adLifecycleObserver.showRewardVideoAd(placement, listener);
        }
    }
}
