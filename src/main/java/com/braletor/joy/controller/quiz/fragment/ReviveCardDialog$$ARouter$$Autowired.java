/*
 * Copies the "quiz_record" argument into ReviveCardDialog's mQuizRecord when ARouter injects the
 * dialog. The dialog must be created with arguments; if the key is absent, mQuizRecord stays null.
 */
package com.braletor.joy.controller.quiz.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.model.quiz.types.QuizRecord;

public class ReviveCardDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReviveCardDialog substitute = (ReviveCardDialog)target;
    // getArguments is dereferenced directly, so injecting a dialog that has no argument bundle
    // throws here.
    substitute.mQuizRecord = (QuizRecord)substitute.getArguments().getParcelable("quiz_record");
  }
}
