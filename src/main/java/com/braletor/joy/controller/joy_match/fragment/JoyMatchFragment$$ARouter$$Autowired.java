/*
 * Copies the "guide" boolean from JoyMatchFragment's arguments into mGuide, with false when the
 * key is missing. The arguments bundle must be set, as JoyMatchActivity does through the route's
 * withBoolean.
 */
package com.braletor.joy.controller.joy_match.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class JoyMatchFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    JoyMatchFragment substitute = (JoyMatchFragment)target;
    substitute.mGuide = substitute.getArguments().getBoolean("guide");
  }
}
