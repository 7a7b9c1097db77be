/*
 * Holds an activity and offers four navigation actions: two open ARouter routes, and two pass the
 * activity to ShareUtils sharing helpers.
 */
package com.braletor.joy.widget;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.utils.ShareUtils;
import com.braletor.joy.utils.UrlBuilder;

public class NavigationHelper {
  private Activity activity;

  public NavigationHelper(Activity activity) {
    this.activity = activity;
  }

  public void openContacts() {
    ARouter.getInstance().build("/contacts/activity").navigation();
  }

  public void openAppDetails() {
    ShareUtils.shareViaFacebook(activity);
  }

  public void openSystemSettings() {
    ShareUtils.shareViaWhatsApp(activity);
  }

  public void openInvite() {
    // Opens the /invite web page full screen with light_mode set, and without the white back icon
    // passed by ActivityNavigator.
    ARouter.getInstance().build("/web_view/activity")
                    .withString("url", UrlBuilder.buildWebUrl("/invite"))
                    .withString("screen_mode", "full_screen")
                    .withBoolean("light_mode", true)
                    .navigation();
  }
}
