/*
 * Backs a two-page fragment pager: index 0 is the chat fragment and any other index the friend
 * list, both obtained from ARouter by route path. FragmentPagerAdapter calls getItem only when it
 * holds no fragment for a position, so each route is resolved once per page.
 */
package com.braletor.joy.controller.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.controller.main.fragment.ChatFragment;
import com.braletor.joy.controller.main.fragment.FriendListFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager supportFragmentManager) {

        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        // With getCount fixed at 2, the else branch only ever serves index 1.
        if (i == 0) {
            // The cast throws ClassCastException if the route yields another fragment type.
            return (ChatFragment) ARouter.getInstance().build("/chat/fragment").navigation();
        } else {
            return (FriendListFragment) ARouter.getInstance().build("/friend_list/fragment").navigation();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
