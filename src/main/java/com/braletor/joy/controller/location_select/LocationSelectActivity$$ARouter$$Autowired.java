/*
 * Fills LocationSelectActivity.mSelected from the Parcelable intent extra "select_location", the
 * key the activity later forwards to its fragment. The target must be a LocationSelectActivity, or
 * the cast throws.
 */
package com.braletor.joy.controller.location_select;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.braletor.joy.widget.location.Location;

public class LocationSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    LocationSelectActivity substitute = (LocationSelectActivity)target;
    substitute.mSelected = substitute.getIntent().getParcelableExtra("select_location");
  }
}
