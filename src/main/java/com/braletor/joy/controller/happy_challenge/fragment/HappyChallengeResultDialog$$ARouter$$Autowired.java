/*
 * Copies the route arguments of HappyChallengeResultDialog into its @Autowired fields. It reads
 * the keys win, entrance_fee, reward and stage from the fragment's arguments Bundle.
 */
package com.braletor.joy.controller.happy_challenge.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HappyChallengeResultDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HappyChallengeResultDialog substitute = (HappyChallengeResultDialog)target;
    // getArguments() must be non-null here; a missing key gives the Bundle default of false or 0.
    substitute.win = substitute.getArguments().getBoolean("win");
    substitute.entrance_fee = substitute.getArguments().getInt("entrance_fee");
    substitute.reward = substitute.getArguments().getInt("reward");
    substitute.stage = substitute.getArguments().getInt("stage");
  }
}
