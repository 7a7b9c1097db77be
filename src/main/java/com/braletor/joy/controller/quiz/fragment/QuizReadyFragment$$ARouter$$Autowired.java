/*
 * Copies the route arguments into a QuizReadyFragment. The "quiz_match" parcelable goes into
 * mQuizMatch and the "init" boolean goes into init. An absent "init" key reads as false.
 */
package com.braletor.joy.controller.quiz.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuizReadyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuizReadyFragment substitute = (QuizReadyFragment)target;
    substitute.mQuizMatch = substitute.getArguments().getParcelable("quiz_match");
    if (null == substitute.mQuizMatch) {
      // The null match is only logged, and injection carries on with the null value.
      Log.e("ARouter::", "The field 'mQuizMatch' is null, in class '" + QuizReadyFragment.class.getName() + "!");
    }
    substitute.init = substitute.getArguments().getBoolean("init");
  }
}
