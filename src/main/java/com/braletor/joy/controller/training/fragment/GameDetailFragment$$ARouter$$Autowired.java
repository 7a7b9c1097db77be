/*
 * Copies the "game" parcelable from the fragment's arguments into GameDetailFragment.mGame during
 * ARouter injection, logging an error when it is missing.
 */
package com.braletor.joy.controller.training.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.model.game.types.FusionGame;

public class GameDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GameDetailFragment substitute = (GameDetailFragment)target;
    // getArguments() must return a bundle here; a fragment created without arguments would throw a
    // NullPointerException on this line.
    substitute.mGame = substitute.getArguments().getParcelable("game");
    // Although the field is declared required, a missing game is only logged, so the fragment
    // continues with a null mGame.
    if (null == substitute.mGame) {
      Log.e("ARouter::", "The field 'mGame' is null, in class '" + GameDetailFragment.class.getName() + "!");
    }
  }
}
