/*
 * Copies the target_id long extra from the activity's intent into ImMessageActivity.mTargetId.
 */
package com.braletor.joy.controller.im_message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImMessageActivity substitute = (ImMessageActivity)target;
    // The current field value is the default, so a missing extra leaves mTargetId unchanged (0 for
    // a new activity). target must be an ImMessageActivity or the cast throws.
    substitute.mTargetId = substitute.getIntent().getLongExtra("target_id", substitute.mTargetId);
  }
}
