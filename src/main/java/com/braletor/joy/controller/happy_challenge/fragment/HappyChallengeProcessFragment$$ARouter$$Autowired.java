/*
 * Fills the config field of HappyChallengeProcessFragment from its arguments. inject reads the
 * "config" parcelable and stores it in mChallengeConfig. When it is absent, inject logs an error
 * under the ARouter tag instead of throwing.
 */
package com.braletor.joy.controller.happy_challenge.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.model.championship.types.HappyChallengeConfig;

public class HappyChallengeProcessFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HappyChallengeProcessFragment substitute = (HappyChallengeProcessFragment)target;
    // The key matches the name given in the field's Autowired annotation.
    substitute.mChallengeConfig = substitute.getArguments().getParcelable("config");
    if (null == substitute.mChallengeConfig) {
      Log.e("ARouter::", "The field 'mChallengeConfig' is null, in class '" + HappyChallengeProcessFragment.class.getName() + "!");
    }
  }
}
