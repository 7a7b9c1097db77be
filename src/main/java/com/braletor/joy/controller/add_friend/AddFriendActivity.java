/*
 * Activity registered under an ARouter path that hosts the add-friend fragment in the content
 * area. On creation it reuses an AddFriendFragment that is already attached, for example after
 * recreation, or builds one through its route and loads it. It hands its injected EventBus to the
 * base class.
 */
package com.braletor.joy.controller.add_friend;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.add_friend.events.AddFriendFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/add_friend/activity")
public class AddFriendActivity extends BaseActivity {

    @Inject
    EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddFriendFragment fragment = findFragment(AddFriendFragment.class);
        if (fragment == null) {
            // The route's navigation returns the fragment instance; the cast requires that path to
            // map to an AddFriendFragment.
            fragment = (AddFriendFragment) ARouter.getInstance().build("/add_friend/fragment").navigation();
            loadRootFragment(android.R.id.content, fragment);
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
