/*
 * Hosts JoyChampionFragment under the "/joy_champion/activity" route. onCreate reuses a fragment
 * already in the manager, or builds one from the "/joy_champion/fragment" route and loads it as
 * the content root. onActivityResult forwards each result to that fragment.
 */
package com.braletor.joy.controller.joy_champion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.joy_champion.fragment.JoyChampionFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/joy_champion/activity")
public class JoyChampionActivity extends BaseActivity {
    @Inject EventBus eventBus;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looking the fragment up first, instead of checking savedInstanceState, keeps a recreated
        // activity from adding a second copy.
        JoyChampionFragment joyChampionFragment = findFragment(JoyChampionFragment.class);
        if (joyChampionFragment == null) {
            joyChampionFragment = (JoyChampionFragment) ARouter.getInstance().build("/joy_champion/fragment").navigation();
            loadRootFragment(android.R.id.content, joyChampionFragment);
        }
    }

    @Override protected EventBus getEventBus() {
        return eventBus;
    }

    @Override protected void onActivityResult(final int requestCode,
                                              final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        JoyChampionFragment joyChampionFragment = findFragment(JoyChampionFragment.class);
        // Forwarding happens after super and only when the fragment exists; results that arrive
        // with no fragment are dropped.
        if (joyChampionFragment != null) {
            joyChampionFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
