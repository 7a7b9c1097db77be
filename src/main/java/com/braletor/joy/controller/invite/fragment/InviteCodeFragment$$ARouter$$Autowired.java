/*
 * Reads the "can_skip" boolean from an InviteCodeFragment's arguments bundle into its field, and
 * an absent key yields false. The arguments must be set before inject runs, because getArguments
 * is dereferenced directly.
 */
package com.braletor.joy.controller.invite.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteCodeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InviteCodeFragment substitute = (InviteCodeFragment)target;
    substitute.can_skip = substitute.getArguments().getBoolean("can_skip");
  }
}
