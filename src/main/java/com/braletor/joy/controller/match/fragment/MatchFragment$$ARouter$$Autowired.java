/*
 * Copies the fragment's arguments bundle into MatchFragment's fields when ARouter injects it,
 * reading each field under the same key its @Autowired annotation names. A missing "match_config"
 * is only logged, not thrown, so the fragment can still end up with a null config.
 */
package com.braletor.joy.controller.match.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.model.cash_fights.types.MatchConfig;

public class MatchFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MatchFragment substitute = (MatchFragment)target;
    // getArguments() must be non-null here, or this line throws a NullPointerException.
    substitute.mMatchConfig = (MatchConfig)substitute.getArguments().getParcelable("match_config");
    if (null == substitute.mMatchConfig) {
      Log.e("ARouter::", "The field 'mMatchConfig' is null, in class '" + MatchFragment.class.getName() + "!");
    }
    // Absent primitive keys get the Bundle defaults: 0 for the uid and false for the booleans.
    // Absent strings become null.
    substitute.mUid = substitute.getArguments().getLong("friend_uid");
    substitute.mAccept = substitute.getArguments().getBoolean("accept");
    substitute.mMessageUID = substitute.getArguments().getString("im_message_uid");
    substitute.mGuide = substitute.getArguments().getBoolean("guide");
    substitute.mTargetGameId = substitute.getArguments().getString("target_game_id");
  }
}
