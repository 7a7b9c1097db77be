/*
 * Fills LoginPhoneFragment's two flags from its arguments bundle: bind_phone into mBindPhone and
 * input_invite_code into mInputInviteCode, each false when its key is absent. The fragment's
 * arguments must be non-null when inject runs.
 */
package com.braletor.joy.controller.login.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginPhoneFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginPhoneFragment substitute = (LoginPhoneFragment)target;
    substitute.mBindPhone = substitute.getArguments().getBoolean("bind_phone");
    substitute.mInputInviteCode = substitute.getArguments().getBoolean("input_invite_code");
  }
}
