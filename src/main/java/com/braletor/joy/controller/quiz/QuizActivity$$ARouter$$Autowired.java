/*
 * Fills QuizActivity's mQuizMatch from the "quiz_match" parcelable extra of the target's intent,
 * after looking up ARouter's SerializationService; a target that is not a QuizActivity fails the
 * cast with ClassCastException.
 */
package com.braletor.joy.controller.quiz;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuizActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuizActivity substitute = (QuizActivity)target;
    substitute.mQuizMatch = substitute.getIntent().getParcelableExtra("quiz_match");
  }
}
