/*
 * Copies the route arguments of a NewbieGuideDialog into its fields, one Bundle key per field of
 * the same name. Keys missing from the Bundle leave the defaults: false for show_newbie and null
 * for the three strings. The target's arguments Bundle must be set before inject runs.
 */
package com.braletor.joy.controller.main.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewbieGuideDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewbieGuideDialog substitute = (NewbieGuideDialog)target;
    substitute.show_newbie = substitute.getArguments().getBoolean("show_newbie");
    substitute.description = substitute.getArguments().getString("description");
    substitute.content = substitute.getArguments().getString("content");
    substitute.button_text = substitute.getArguments().getString("button_text");
  }
}
