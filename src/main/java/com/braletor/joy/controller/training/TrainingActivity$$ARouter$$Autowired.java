/*
 * Reads the "game" parcelable and the "game_id" string from the activity's intent into mGame and
 * mGameId; a missing extra leaves that field null. The target is cast to TrainingActivity, so only
 * that activity may be passed in.
 */
package com.braletor.joy.controller.training;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the intent extras into TrainingActivity's fields; both are optional.
 */
public class TrainingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingActivity substitute = (TrainingActivity)target;
    substitute.mGame = substitute.getIntent().getParcelableExtra("game");
    substitute.mGameId = substitute.getIntent().getStringExtra("game_id");
  }
}
