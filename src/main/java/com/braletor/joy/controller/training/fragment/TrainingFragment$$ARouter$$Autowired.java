/*
 * Copies the optional "game_id" string argument into TrainingFragment.gameId during ARouter
 * injection; unlike the detail injector, a missing value is not logged and simply leaves gameId
 * null.
 */
package com.braletor.joy.controller.training.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainingFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingFragment substitute = (TrainingFragment)target;
    // getArguments() must not be null here, or this line throws.
    substitute.gameId = substitute.getArguments().getString("game_id");
  }
}
