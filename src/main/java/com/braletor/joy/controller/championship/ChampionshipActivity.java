/*
 * Hosts the championship screen at route /championship/activity by placing one
 * ChampionshipFragment as the root of the window content view, and hands its injected EventBus to
 * the base class.
 */
package com.braletor.joy.controller.championship;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.championship.fragment.ChampionshipFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/championship/activity")
public class ChampionshipActivity extends BaseActivity {

    @Inject
    EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment restored with the activity is reused, so a new one is built through the
        // /championship/fragment route only on a fresh start. The cast holds because
        // ChampionshipFragment declares that route.
        ChampionshipFragment fragment = findFragment(ChampionshipFragment.class);
        if (null == fragment) {
            fragment = (ChampionshipFragment) ARouter.getInstance().build("/championship/fragment").navigation();
            loadRootFragment(android.R.id.content, fragment);
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
