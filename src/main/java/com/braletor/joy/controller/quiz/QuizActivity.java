/*
 * Hosts the quiz screens in one activity. With no QuizMatch in the launch data it shows the quiz
 * fragment; otherwise it shows the ready fragment, seeded with that match and an init flag. Each
 * root fragment is added only when it is not already present.
 */
package com.braletor.joy.controller.quiz;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.quiz.fragment.QuizFragment;
import com.braletor.joy.controller.quiz.fragment.QuizReadyFragment;
import com.evlaza.model.quiz.types.QuizMatch;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *      desc   : 猜答案 活动容器
 * </pre>
 */
@Route(path = "/quiz/activity")
public class QuizActivity extends BaseActivity {
  @Inject
  EventBus eventBus;

  @Autowired(name = "quiz_match")
  QuizMatch mQuizMatch;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Null here means no match was passed in, so the general quiz fragment is loaded instead of
    // the ready screen.
    if (mQuizMatch == null) {
      // Checking for an existing fragment keeps a recreated activity from loading a second root
      // when one is already present.
      if (findFragment(QuizFragment.class) == null) {
        loadRootFragment(android.R.id.content, (QuizFragment) ARouter.getInstance().build("/quiz/fragment").navigation());
      }
    } else {
      if (findFragment(QuizReadyFragment.class) == null) {
        // The ready fragment gets the same match under the same key it arrived with, plus init set
        // to true.
        loadRootFragment(android.R.id.content,
            (QuizReadyFragment) ARouter.getInstance().build("/quiz_ready/fragment")
                .withParcelable("quiz_match", mQuizMatch)
                .withBoolean("init", true)
                .navigation());
      }
    }
  }

  @Override
  protected EventBus getEventBus() {
    return eventBus;
  }
}
