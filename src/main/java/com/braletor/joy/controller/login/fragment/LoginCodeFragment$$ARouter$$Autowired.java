/*
 * Copies the phone string and the bind_phone and input_invite_code booleans from
 * LoginCodeFragment's arguments bundle. Missing booleans become false, the bundle default, rather
 * than keeping the field values. The fragment must have an arguments bundle.
 */
package com.braletor.joy.controller.login.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginCodeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginCodeFragment substitute = (LoginCodeFragment)target;
    substitute.phone = substitute.getArguments().getString("phone");
    substitute.mBindPhone = substitute.getArguments().getBoolean("bind_phone");
    substitute.mInputInviteCode = substitute.getArguments().getBoolean("input_invite_code");
  }
}
