/*
 * Copies the Parcelable argument "select_location" into LocationSelectFragment.mSelected. The
 * fragment must have an arguments Bundle, since getArguments() is dereferenced directly.
 */
package com.braletor.joy.controller.location_select.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.braletor.joy.widget.location.Location;

public class LocationSelectFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    LocationSelectFragment substitute = (LocationSelectFragment)target;
    substitute.mSelected = substitute.getArguments().getParcelable("select_location");
  }
}
