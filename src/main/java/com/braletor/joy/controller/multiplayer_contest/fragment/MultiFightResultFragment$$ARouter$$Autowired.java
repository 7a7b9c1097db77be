/*
 * Fills MultiFightResultFragment's routed fields from its arguments bundle under the keys
 * "config", "fight_id" and "game_score", which must match the keys the caller put in.
 */
package com.braletor.joy.controller.multiplayer_contest.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.model.multi_fight.types.MultiFightConfig;

public class MultiFightResultFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MultiFightResultFragment substitute = ((MultiFightResultFragment)target);
    // getArguments must be non-null here; a missing fight_id reads as 0 and a missing game_score
    // as null, which initView then submits as score 0.
    substitute.config = (MultiFightConfig) substitute.getArguments().getParcelable("config");
    substitute.fight_id = substitute.getArguments().getLong("fight_id");
    substitute.game_score = substitute.getArguments().getString("game_score");
  }
}
