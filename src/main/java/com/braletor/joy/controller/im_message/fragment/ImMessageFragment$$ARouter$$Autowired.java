/*
 * Copies the "target_id" long from the fragment arguments into ImMessageFragment.mTargetId when
 * ARouter injects the target. The arguments must be non-null, and an absent key yields 0.
 */
package com.braletor.joy.controller.im_message.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImMessageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImMessageFragment substitute = (ImMessageFragment)target;
    substitute.mTargetId = substitute.getArguments().getLong("target_id");
  }
}
