/*
 * Fills a QuizRunFragment's mQuizRecord from the Parcelable stored under "quiz_record" in its
 * arguments bundle, and logs an error when that value is absent, because the field is declared
 * required. It looks up the router's SerializationService before reading the argument.
 */
package com.braletor.joy.controller.quiz.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.evlaza.model.quiz.types.QuizRecord;

public class QuizRunFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
        QuizRunFragment substitute = (QuizRunFragment)target;
        // A missing key leaves mQuizRecord null, which is the case the log line below reports.
        substitute.mQuizRecord = substitute.getArguments().getParcelable("quiz_record");
        if (substitute.mQuizRecord == null) {
            Log.e("ARouter::", "The field 'mQuizRecord' is null, in class '" + QuizRunFragment.class.getName() + "!");
        }

    }
}
