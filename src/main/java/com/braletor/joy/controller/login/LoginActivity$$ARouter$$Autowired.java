/*
 * Fills LoginActivity's mBindPhone from the "bind_phone" boolean extra of the launching intent.
 * When the extra is absent, the field keeps its current value, because that value is passed as the
 * default.
 */
package com.braletor.joy.controller.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.mBindPhone = substitute.getIntent().getBooleanExtra("bind_phone", substitute.mBindPhone);
  }
}
