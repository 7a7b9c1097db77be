/*
 * Fills a PlayGameFragment's routed fields from its arguments Bundle, reading each value under the
 * key named in the fragment's annotations, and logs an error when the required game or play type
 * is absent.
 */
package com.braletor.joy.controller.play_game.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.model.db.game.Game;

import java.util.HashMap;

public class PlayGameFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayGameFragment substitute = (PlayGameFragment)target;
    // getArguments() must be non-null here, since every read below dereferences it directly.
    substitute.mGame = (Game) substitute.getArguments().getParcelable("game");
    // Only the two required fields are checked, and a null is logged, not thrown, so the fragment
    // still receives the null.
    if (null == substitute.mGame) {
      Log.e("ARouter::", "The field 'mGame' is null, in class '" + PlayGameFragment.class.getName() + "!");
    }
    substitute.mPlayType = substitute.getArguments().getString("play_type");
    if (null == substitute.mPlayType) {
      Log.e("ARouter::", "The field 'mPlayType' is null, in class '" + PlayGameFragment.class.getName() + "!");
    }
    // Absent boolean and long keys read as false and 0, so voice_room_id is 0 when not passed,
    // which the fragment treats as no voice room.
    substitute.mGuide = substitute.getArguments().getBoolean("guide");
    substitute.mExtraParam = (HashMap)substitute.getArguments().getSerializable("extra_param");
    substitute.fight_id = substitute.getArguments().getLong("fight_id");
    substitute.target_uid = substitute.getArguments().getLong("target_uid");
    substitute.voice_room_id = substitute.getArguments().getLong("voice_room_id");
    substitute.message_uid = substitute.getArguments().getString("message_uid");
  }
}
