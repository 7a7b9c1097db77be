/*
 * Hosts one FriendPagerFragment, routed with page 0 into the window's content view, and passes
 * activity results on to it. The fragment opens the contest picker with this activity as the
 * caller, so those results arrive here first and must be handed down.
 */
package com.braletor.joy.controller.friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.friends.fragment.FriendPagerFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/friends/activity")
public class FriendsActivity extends BaseActivity {

    @Inject EventBus eventBus;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses a fragment that is already attached, for example after the activity is recreated,
        // so a second copy is not stacked on top of the first.
        FriendPagerFragment friendsPagerFragment = findFragment(FriendPagerFragment.class);
        if (friendsPagerFragment == null) {
            friendsPagerFragment = (FriendPagerFragment) ARouter.getInstance()
                    .build("/friend_pager/fragment").withInt("friend_pager", 0).navigation();
            loadRootFragment(android.R.id.content, friendsPagerFragment);
        }
    }

    @Override protected EventBus getEventBus() {
        return eventBus;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is skipped when no FriendPagerFragment is attached.
        FriendPagerFragment friendsPagerFragment = findFragment(FriendPagerFragment.class);
        if (friendsPagerFragment != null) {
            friendsPagerFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
