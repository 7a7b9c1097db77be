/*
 * Reads the boolean "newbie" from CashConvertDialog's argument Bundle into its newbie field when
 * ARouter injects it. A missing key gives false, so the dialog then loads convert info from the
 * view model.
 */
package com.braletor.joy.controller.main.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CashConvertDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CashConvertDialog substitute = (CashConvertDialog)target;
    substitute.newbie = substitute.getArguments().getBoolean("newbie");
  }
}
