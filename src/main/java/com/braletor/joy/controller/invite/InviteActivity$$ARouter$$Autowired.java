/*
 * Copies the boolean intent extras "input_invite_code" and "can_skip" into an InviteActivity's
 * fields. A missing extra leaves the field's current value in place. The copy must run before
 * onCreate reads the flags for them to take effect.
 */
package com.braletor.joy.controller.invite;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InviteActivity substitute = (InviteActivity)target;
    substitute.input_invite_code = substitute.getIntent().getBooleanExtra("input_invite_code", substitute.input_invite_code);
    substitute.can_skip = substitute.getIntent().getBooleanExtra("can_skip", substitute.can_skip);
  }
}
