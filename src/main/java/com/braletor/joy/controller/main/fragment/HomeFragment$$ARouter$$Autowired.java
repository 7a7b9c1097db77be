/*
 * Reads the Parcelable "push_content" and the int "current_tab" arguments into HomeFragment on
 * injection. Missing keys give a null push content, which handlePushContent ignores, and tab 0,
 * the home tab.
 */
package com.braletor.joy.controller.main.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.push.types.CustomPushContent;

public class HomeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeFragment substitute = (HomeFragment)target;
    substitute.mPushContent = (CustomPushContent) substitute.getArguments().getParcelable("push_content");
    substitute.mCurrentTab = substitute.getArguments().getInt("current_tab");
  }
}
