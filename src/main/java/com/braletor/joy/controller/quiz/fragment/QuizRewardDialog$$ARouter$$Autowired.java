/*
 * Fills QuizRewardDialog.mQuizMatch from the "quiz_match" parcelable in the dialog's arguments,
 * the key that QuizReadyFragment.showRewardDialog passes through ARouter. A missing value stays
 * null and is not logged.
 */
package com.braletor.joy.controller.quiz.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuizRewardDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuizRewardDialog substitute = (QuizRewardDialog)target;
    substitute.mQuizMatch = substitute.getArguments().getParcelable("quiz_match");
  }
}
