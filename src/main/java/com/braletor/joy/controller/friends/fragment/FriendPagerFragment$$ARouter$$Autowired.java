/*
 * Copies the friend_pager argument into FriendPagerFragment's mPage when ARouter injects the
 * fragment's autowired fields.
 */
package com.braletor.joy.controller.friends.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FriendPagerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendPagerFragment substitute = (FriendPagerFragment)target;
    // The fragment needs arguments, which ARouter's build plus withInt supplies. Bundle.getInt
    // returns 0 when the key is absent, and 0 selects the joy page.
    substitute.mPage = substitute.getArguments().getInt("friend_pager");
  }
}
