/*
 * Copies routing arguments into a GameResultFragment before it is used: inject gets the router's
 * serialization service, then reads the fight id, the parcelable game and the optional early-exit
 * source from the fragment's argument bundle into its fields. It logs an error when the required
 * game is missing.
 */
package com.braletor.joy.controller.match.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.model.db.game.Game;

public class GameResultFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GameResultFragment substitute = (GameResultFragment)target;
    substitute.mFightId = substitute.getArguments().getLong("fight_id");
    substitute.mGame = substitute.getArguments().getParcelable("game");
    if (null == substitute.mGame) {
      Log.e("ARouter::", "The field 'mGame' is null, in class '" + GameResultFragment.class.getName() + "!");
    }
    substitute.mExitEarlyFrom = substitute.getArguments().getString("exit_early_from");
  }
}
