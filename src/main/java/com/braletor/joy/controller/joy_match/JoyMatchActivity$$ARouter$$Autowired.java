/*
 * Fills JoyMatchActivity's guide flag from the launching intent's "guide" boolean extra. When the
 * extra is absent, the field's current value is kept as the default.
 */
package com.braletor.joy.controller.joy_match;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class JoyMatchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    JoyMatchActivity substitute = (JoyMatchActivity)target;
    substitute.mGuide = substitute.getIntent().getBooleanExtra("guide", substitute.mGuide);
  }
}
