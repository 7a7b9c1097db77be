/*
 * Copies Intent extras into WebViewActivity's fields when ARouter injects the activity, using the
 * same keys the activity's annotations name.
 */
package com.braletor.joy.controller.web_view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    // String extras are read directly, so a missing key leaves the field null.
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.screenMode = substitute.getIntent().getStringExtra("screen_mode");
    substitute.statusBarColor = substitute.getIntent().getStringExtra("status_bar_color");
    substitute.backIconColor = substitute.getIntent().getStringExtra("back_icon_color");
    // The field's current value is the default, so a missing extra keeps false unless the field
    // was already set.
    substitute.lightMode = substitute.getIntent().getBooleanExtra("light_mode", substitute.lightMode);
    substitute.refreshEnable = substitute.getIntent().getBooleanExtra("refresh_enable", substitute.refreshEnable);
  }
}
