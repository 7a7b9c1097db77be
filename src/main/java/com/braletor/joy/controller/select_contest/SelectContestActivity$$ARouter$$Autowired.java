/*
 * When ARouter injects SelectContestActivity, fills its type field from the launching intent's
 * "type" string extra.
 */
package com.braletor.joy.controller.select_contest;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectContestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectContestActivity substitute = (SelectContestActivity)target;
    // A missing extra leaves type null, which selects the two-page game list mode.
    substitute.type = substitute.getIntent().getStringExtra("type");

  }
}
