/*
 * Reads the int "continuous_count" argument into LoginRewardDialogFragment.continuous_count on
 * injection, and a missing key gives 0. The dialog uses it to pick which day's reward to report.
 */
package com.braletor.joy.controller.main.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginRewardDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginRewardDialogFragment substitute = (LoginRewardDialogFragment)target;
    substitute.continuous_count = substitute.getArguments().getInt("continuous_count");
  }
}
