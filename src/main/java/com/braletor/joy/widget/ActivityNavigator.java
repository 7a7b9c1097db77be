/*
 * Base for screens that react to being entered and left through onEnter and onExit, and that share
 * three navigation actions through ARouter. The two web actions first log an analytics event. They
 * then open the web view route full screen with a white back icon. The third action builds a
 * dynamic activity fragment from a banner and shows it on the fragment manager passed in.
 */
package com.braletor.joy.widget;

import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.controller.main.fragment.DynamicActivityFragment;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.RemoteConfigUtils;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.evlaza.model.common.types.ActivityBanner;

public abstract class ActivityNavigator {
  public abstract void onEnter();

  public abstract void onExit();

  public void openTreasureWeb() {
    AnalyticsLogger.logEvent("custom_grab_treasure_click");

    // The page depends on remote config. When isGrabShown is true it opens /lottery; otherwise it
    // opens the same /wheel/last page as openSpinWheel.
    ARouter.getInstance().build("/web_view/activity")
                    .withString("url", UrlBuilder.buildWebUrl(
                        RemoteConfigUtils.isGrabShown() ? "/lottery" : "/wheel/last"))
                    .withString("screen_mode", "full_screen")
                    .withString("back_icon_color", "#FFFFFF")
                    .navigation();
  }

  public void openSpinWheel() {
    AnalyticsLogger.logEvent("custom_joy_spin_click");
    ARouter.getInstance().build("/web_view/activity")
                    .withString("url", UrlBuilder.buildWebUrl("/wheel/last"))
                    .withString("screen_mode", "full_screen")
                    .withString("back_icon_color", "#FFFFFF")
                    .navigation();
  }

  protected void showDynamicActivity(FragmentManager fragmentManager, ActivityBanner banner) {
    // The route's result is cast to DynamicActivityFragment, and the banner travels to it as a
    // parcelable argument.
    DynamicActivityFragment fragment = (DynamicActivityFragment) ARouter.getInstance().build("/dynamic_activity/fragment")
                                                                                 .withParcelable("activity_banner",
                                                                                                 banner)
                                                                                 .navigation();

    fragment.showAllowingStateLoss(fragmentManager, "DynamicActivityFragment");
  }
}
