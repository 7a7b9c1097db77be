/*
 * Hosts the joy match screen. The guide flag arrives through the route's autowiring, and on
 * creation the activity fetches the fragment route, passes the flag on as a "guide" argument and
 * loads the fragment into the content view. If a JoyMatchFragment is already present, for example
 * after the activity is recreated, no second one is added.
 */
package com.braletor.joy.controller.joy_match;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.joy_match.fragment.JoyMatchFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/joy_match/activity")
public class JoyMatchActivity extends BaseActivity {
    @Inject EventBus eventBus;

    @Autowired(name = "guide") boolean mGuide;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JoyMatchFragment joyMatchFragment = findFragment(JoyMatchFragment.class);

        if (joyMatchFragment == null) {
            loadRootFragment(android.R.id.content,
                    (JoyMatchFragment) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/joy_match/fragment")
                            .withBoolean("guide", mGuide)
                            .navigation());
        }
    }
}
