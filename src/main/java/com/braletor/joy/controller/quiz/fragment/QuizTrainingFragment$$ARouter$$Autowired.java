/*
 * Copies the "quiz_practice" Parcelable from a QuizTrainingFragment's arguments into
 * mQuizPractice. The field is not declared required, so a missing value is not logged and simply
 * stays null.
 */
package com.braletor.joy.controller.quiz.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.evlaza.model.quiz.types.QuizPractice;

public class QuizTrainingFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        QuizTrainingFragment substitute = (QuizTrainingFragment)target;
        substitute.mQuizPractice = substitute.getArguments().getParcelable("quiz_practice");
    }
}
