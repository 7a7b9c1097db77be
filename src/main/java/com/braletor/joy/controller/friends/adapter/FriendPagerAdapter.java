/*
 * Supplies the two friend list pages to a ViewPager. Each page is a FriendPagerFragment routed by
 * path, with its position passed as the friend_pager argument.
 */
package com.braletor.joy.controller.friends.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.controller.friends.fragment.FriendPagerFragment;

public class FriendPagerAdapter extends FragmentPagerAdapter {

  public FriendPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override public Fragment getItem(int position) {
    // Builds a new fragment on each call. FragmentPagerAdapter calls getItem only when it has no
    // fragment yet for that position.
    return (FriendPagerFragment) ARouter.getInstance()
        .build("/friend_pager/fragment").withInt("friend_pager", position).navigation();
  }

  /**
   * One page per tab of FriendsFragment: 0 joy, 1 cash.
   */
  @Override public int getCount() {
    return 2;
  }
}
