/*
 * Copies the "fight_id" long from ContestPrivilegeDialog's arguments into mFightId when ARouter
 * injects the dialog; Bundle.getLong yields 0 if the key is absent.
 */
package com.braletor.joy.controller.match.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContestPrivilegeDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContestPrivilegeDialog substitute = (ContestPrivilegeDialog)target;
    // getArguments() must be non-null here, so the dialog has to be created with a bundle.
    substitute.mFightId = substitute.getArguments().getLong("fight_id");
  }
}
