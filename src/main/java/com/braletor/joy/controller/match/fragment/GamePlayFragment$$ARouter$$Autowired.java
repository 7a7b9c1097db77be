/*
 * Copies the "fight_data" and "game" parcelables from GamePlayFragment's arguments into mFightData
 * and mGame when ARouter injects the fragment. Both fields are marked required, yet a missing
 * value is only logged under the "ARouter::" tag and not thrown, leaving the field null.
 */
package com.braletor.joy.controller.match.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GamePlayFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GamePlayFragment substitute = (GamePlayFragment)target;
    substitute.mFightData = substitute.getArguments().getParcelable("fight_data");
    // GamePlayFragment dereferences both fields, so a null logged here surfaces later as a crash
    // in that fragment.
    if (substitute.mFightData == null) {
      android.util.Log.e("ARouter::", "The field 'mFightData' is null, in class '" + GamePlayFragment.class.getName() + "!");
    }
    substitute.mGame = substitute.getArguments().getParcelable("game");
    if (substitute.mGame == null) {
      android.util.Log.e("ARouter::", "The field 'mGame' is null, in class '" + GamePlayFragment.class.getName() + "!");
    }
  }
}
