/*
 * Fills a GameVoiceFragment's route fields: inject casts the target to the fragment and copies two
 * long values from the fragment's argument Bundle into its fields.
 */
package com.braletor.joy.controller.play_game.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GameVoiceFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GameVoiceFragment substitute = (GameVoiceFragment)target;
    // The fragment's arguments must be set before inject runs; a missing key reads as 0 through
    // Bundle.getLong.
    substitute.voice_room_id = substitute.getArguments().getLong("voice_room_id");
    substitute.target_uid = substitute.getArguments().getLong("target_uid");
  }
}
