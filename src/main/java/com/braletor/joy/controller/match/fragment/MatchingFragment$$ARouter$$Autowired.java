/*
 * Copies a MatchingFragment's route arguments into its fields, matching each key named in the
 * fragment's @Autowired annotations. It must run after setArguments, because every read goes
 * through getArguments().
 */
package com.braletor.joy.controller.match.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.ws.types.FightReceiveData;

public class MatchingFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MatchingFragment substitute = (MatchingFragment)target;
    // When a key is absent, Bundle gives safe defaults: getParcelable and getString return null,
    // getLong returns 0 and getBoolean returns false. The fragment reads 0 as "no friend" and null
    // fight data as "still matching".
    substitute.mFightData = (FightReceiveData) substitute.getArguments().getParcelable("fight_data");
    substitute.mUid = substitute.getArguments().getLong("friend_uid");
    substitute.mAccept = substitute.getArguments().getBoolean("accept");
    substitute.mTargetGameId = substitute.getArguments().getString("target_game_id");
  }
}
