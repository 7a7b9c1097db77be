/*
 * Fills the quit dialog's quiz record from its arguments when ARouter injects it. The dialog must
 * already have arguments, because getArguments is used directly.
 */
package com.braletor.joy.controller.quiz.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.evlaza.model.quiz.types.QuizRecord;

public class QuizQuitDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuizQuitDialog substitute = (QuizQuitDialog)target;
    // The key matches the name in the field's Autowired annotation.
    substitute.mQuizRecord = (QuizRecord)substitute.getArguments().getParcelable("quiz_record");
  }
}
