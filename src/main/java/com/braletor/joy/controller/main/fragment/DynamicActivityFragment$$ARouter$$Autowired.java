/*
 * Copies the Parcelable "activity_banner" argument into DynamicActivityFragment.mActivityBanner
 * when ARouter injects the fragment. A missing value is only logged under the "ARouter::" tag.
 * Nothing is thrown, so the field stays null.
 */
package com.braletor.joy.controller.main.fragment;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evlaza.model.common.types.ActivityBanner;

public class DynamicActivityFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicActivityFragment substitute = (DynamicActivityFragment)target;
    substitute.mActivityBanner = (ActivityBanner) substitute.getArguments().getParcelable("activity_banner");
    if (null == substitute.mActivityBanner) {
      Log.e("ARouter::", "The field 'mActivityBanner' is null, in class '" + DynamicActivityFragment.class.getName() + "!");
    }
  }
}
