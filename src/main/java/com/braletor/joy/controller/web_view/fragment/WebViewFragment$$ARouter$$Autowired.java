/*
 * Copies the fragment's arguments into WebViewFragment's fields. A string absent from the
 * arguments becomes null. Each boolean falls back to the field's current value, which is false
 * unless it was set earlier. getArguments() is used with no null check, so the fragment needs an
 * arguments bundle before inject runs.
 */
package com.braletor.joy.controller.web_view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewFragment substitute = (WebViewFragment)target;
    substitute.url = substitute.getArguments().getString("url");
    substitute.screen_mode = substitute.getArguments().getString("screen_mode");
    substitute.status_bar_color = substitute.getArguments().getString("status_bar_color");
    substitute.back_icon_color = substitute.getArguments().getString("back_icon_color");
    substitute.light_mode = substitute.getArguments().getBoolean("light_mode", substitute.light_mode);
    substitute.refresh_enable = substitute.getArguments().getBoolean("refresh_enable", substitute.refresh_enable);
  }
}
