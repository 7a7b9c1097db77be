/*
 * Copies a RewardDialogFragment's route arguments into its fields, one Bundle key per field of the
 * same name, reading the icon as a Parcelable Uri. Absent keys yield the Bundle defaults: null for
 * the strings and the icon, 0 for content_color and button_drawable_start, and false for the
 * flags. RewardDialogFragment.initViews treats those defaults as either keeping the layout as it
 * is or hiding the related view. The arguments Bundle must be set before inject runs.
 */
package com.braletor.joy.controller.main.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RewardDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RewardDialogFragment substitute = (RewardDialogFragment)target;
    substitute.content = substitute.getArguments().getString("content");
    substitute.content_color = substitute.getArguments().getInt("content_color");
    substitute.description = substitute.getArguments().getString("description");
    substitute.icon = substitute.getArguments().getParcelable("icon");
    substitute.button_drawable_start = substitute.getArguments().getInt("button_drawable_start");
    substitute.button_text = substitute.getArguments().getString("button_text");
    substitute.sub_button = substitute.getArguments().getString("sub_button");
    substitute.hide_joy_radio = substitute.getArguments().getBoolean("hide_joy_radio");
    substitute.hide_anim = substitute.getArguments().getBoolean("hide_anim");
    substitute.hide_close = substitute.getArguments().getBoolean("hide_close");
    substitute.initiative_cancel = substitute.getArguments().getBoolean("initiative_cancel");
  }
}
