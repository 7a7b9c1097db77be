/*
 * Fills MainActivity's routed fields from the Intent that launched it: inject casts the target and
 * copies the push_content parcelable extra and the current_tab int extra into its fields.
 */
package com.braletor.joy.controller.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.push.types.CustomPushContent;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    // The field is null when the Intent has no push_content extra.
    substitute.mPushContent = substitute.getIntent().getParcelableExtra("push_content");
    // If the current_tab extra is missing, the field keeps its existing value (0 by default)
    // instead of being overwritten.
    substitute.mCurrentTab = substitute.getIntent().getIntExtra("current_tab", substitute.mCurrentTab);
  }
}
