/*
 * Hosts the god view menu. On creation it looks for an existing GodViewMenuFragment, and only if
 * none is found does it obtain one from ARouter by the /god_view/fragment path and load it into
 * the content root.
 */
package com.braletor.joy.controller.god_view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.god_view.fragment.GodViewMenuFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/god_view/activity")
public class GodViewActivity extends BaseActivity {
    @Inject
    EventBus eventBus;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GodViewMenuFragment menu = findFragment(GodViewMenuFragment.class);

        // Skipping this when a menu already exists keeps a recreated activity from adding a second
        // copy.
        if (menu == null) {
            menu = (GodViewMenuFragment) ARouter.getInstance()
                .build("/god_view/fragment")
                .navigation();
            loadRootFragment(android.R.id.content, menu);
        }
    }

    @Override protected EventBus getEventBus() {
        return eventBus;
    }
}
