/*
 * Hosts the happy challenge screen. On creation it shows the challenge fragment in the content
 * area. It also passes activity results on to the process fragment, which starts its game from
 * this activity and waits for the result. The event bus it exposes is set by
 * HappyChallengeActivityMembersInjector.
 */
package com.braletor.joy.controller.happy_challenge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeFragment;
import com.braletor.joy.controller.happy_challenge.fragment.HappyChallengeProcessFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/happy_challenge/activity")
public class HappyChallengeActivity extends BaseActivity {

    @Inject EventBus eventBus;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment already held by the manager is reused, so a new one is built and loaded only
        // when none is found.
        HappyChallengeFragment challengeFragment = findFragment(HappyChallengeFragment.class);
        if (challengeFragment == null) {
            challengeFragment =
                (HappyChallengeFragment) ARouter.getInstance().build(
                    "/happy_challenge/fragment").navigation();
            loadRootFragment(android.R.id.content, challengeFragment);
        }
    }

    @Override protected EventBus getEventBus() {
        return eventBus;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode,
        @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the process fragment, and they are dropped when that fragment is not
        // present.
        HappyChallengeProcessFragment processFragment =
            findFragment(HappyChallengeProcessFragment.class);
        if (processFragment != null) {
            processFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
