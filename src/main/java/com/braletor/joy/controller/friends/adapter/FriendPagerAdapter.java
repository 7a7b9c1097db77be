package com.braletor.joy.controller.friends.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braletor.joy.controller.friends.fragment.FriendPagerFragment;

public class FriendPagerAdapter extends FragmentPagerAdapter {

  public FriendPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override public Fragment getItem(int position) {
    return (FriendPagerFragment) com.alibaba.android.arouter.b.a_2.a()
        .a("/friend_pager/fragment").withInt("friend_pager", position).navigation();
  }

  /**
   * Only position 0 is ever requested, so this adapter only builds the joy list page.
   */
  @Override public int getCount() {
    return 1;
  }
}
