package com.braletor.joy.utils.arouter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.app.App;
import com.braletor.joy.utils.ShareUtils;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.RemoteConfigUtils;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.GameEvent;
import com.evlaza.common.utils.platform.DeviceInfo;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

import zendesk.commonui.UiConfig;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

/**
 * Utility class for ARouter.
 */
public final class ARouterUtils {

  /**
   * Opens the page for a evlaza:// deep link or an http URL.
   */
  public static void navigate(String targetActivityUrl) {
    // Null and empty links return here, which also keeps the later startsWith calls from running
    // on null.
    if (TextUtils.isEmpty(targetActivityUrl)) {
      return;
    }
    Timber.d("ARouterUtils navigation - %s", targetActivityUrl);

    if (TextUtils.equals(targetActivityUrl, "evlaza://cash_battle")) {
      AnalyticsLogger.logEvent("custom_cash_contest_click");
      ARouter.getInstance().build("/cash_match/activity").navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://joy_battle")) {
      AnalyticsLogger.logEvent("custom_joy_contest_click");
      ARouter.getInstance().build("/joy_match/activity").navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://friend")) {
      ARouter.getInstance().build("/friends/activity").navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://add_friend")) {
      ARouter.getInstance().build("/add_friend/activity").navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://bill")) {
      ARouter.getInstance().build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl("/wallet/bill.html"))
        .navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://joy_bill")) {
      ARouter.getInstance().build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl("/wallet/bill.html") + "#joy")
        .navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://contacts")) {
      ARouter.getInstance().build("/contacts/activity").navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://edit_profile")) {
      ARouter.getInstance().build("/edit_profile/activity").navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://cashout")) {
      ARouter.getInstance().build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl("/wallet/cashout.html"))
        .navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://invite")) {
      ARouter.getInstance().build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl("/invite"))
        .withString("screen_mode", "full_screen")
        .withBoolean("light_mode", true)
        .navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://strategy")) {
      // greenChannel makes ARouter skip its interceptors, so this page opens without the login and
      // profile checks in LoginInterceptor.
      ARouter.getInstance().build("/web_view/activity").greenChannel()
        .withString("url", UrlBuilder.buildWebUrl("/intro/strategy.html"))
        .navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://spin_treasure")) {
      AnalyticsLogger.logEvent("custom_joy_spin_click");
      ARouter.getInstance().build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl("/wheel/last"))
        .withString("screen_mode", "full_screen")
        .withString("back_icon_color", "#FFFFFF")
        .navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://joy_champion")) {
      ARouter.getInstance().build("/joy_champion/activity").navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://teenpatti")) {
      // No screen is routed here; the fixed game id is posted as a GameEvent for whatever
      // subscriber the default EventBus has.
      EventBus.getDefault().post(new GameEvent("TeenPattiMulti"));
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://happy_challenge")) {
      ARouter.getInstance().build("/happy_challenge/activity").navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://multiplayer_contest")) {
      ARouter.getInstance().build("/multiplayer_contest/activity").navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://grab_treasure")) {
      AnalyticsLogger.logEvent("custom_grab_treasure_click");
      // The remote config flag picks the page: /lottery when isGrabShown() is true, otherwise the
      // same /wheel/last page that spin_treasure opens.
      ARouter.getInstance().build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl(RemoteConfigUtils.isGrabShown() ? "/lottery" : "/wheel/last"))
        .withString("screen_mode", "full_screen")
        .withString("back_icon_color", "#FFFFFF")
        .navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://lucky_bet")) {
      ARouter.getInstance().build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl("/activities/dice.html"))
        .withString("screen_mode", "full_screen")
        .withString("back_icon_color", "#FFFFFF")
        .navigation();
    } else if (TextUtils.equals(targetActivityUrl, "evlaza://quiz")) {
      ARouter.getInstance().build("/quiz/activity").navigation();
    } else if (targetActivityUrl.startsWith("evlaza://multiplayer")) {
      String gameId = Uri.parse(targetActivityUrl).getQueryParameter("game_id");
      EventBus.getDefault().post(new GameEvent(gameId));
    } else if (targetActivityUrl.startsWith("evlaza://system_share")) {
      String content = Uri.parse(targetActivityUrl).getQueryParameter("content");
      // Without a content parameter, the invite link from ShareUtils is shared instead, passed
      // back through shareText.
      if (TextUtils.isEmpty(content)) {
        ShareUtils.shareInviteLink(null, (text) -> shareText(text));
      } else {
        ShareUtils.shareTextChooser(App.getInstance(), content);
      }
    } else if (targetActivityUrl.startsWith("evlaza://customer_service")) {
      // Zendesk is initialized before any of its builders are used.
      App.getInstance().initZendesk();
      String articleId = Uri.parse(targetActivityUrl).getQueryParameter("article_id");
      // The request config only carries tags describing the platform, app build, channel and
      // device, for the help screens opened below.
      UiConfig uiConfig = RequestActivity.builder()
        .withTags(
          "android:" + Build.VERSION.RELEASE,
          "app_version:2.1.0",
          "app_version_code:25",
          "app_channel:" + App.getInstance().getChannel(),
          "device_info:" + DeviceInfo.getInfo())
        .config();
      Intent intent;
      if (TextUtils.isEmpty(articleId)) {
        intent = HelpCenterActivity.builder().intent(App.getInstance(), uiConfig);
      } else {
        // article_id must be numeric; otherwise Long.parseLong throws NumberFormatException, which
        // propagates out of navigate.
        intent = ViewArticleActivity.builder(Long.parseLong(articleId)).intent(App.getInstance(), uiConfig);
      }
      // Starting an activity from the application context rather than from an Activity requires
      // FLAG_ACTIVITY_NEW_TASK.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      App.getInstance().startActivity(intent);
    } else if (targetActivityUrl.startsWith("evlaza://home")) {
      Uri uri = Uri.parse(targetActivityUrl);
      String tab = uri.getQueryParameter("tab");
      int tabPosition = !TextUtils.isEmpty(tab) ? Integer.parseInt(tab) : 0;
      String fragment = uri.getFragment();
      int fragmentPosition = !TextUtils.isEmpty(fragment) ? Integer.parseInt(fragment) : 0;
      // CLEAR_TOP brings back an existing main screen instance and removes the screens above it.
      ARouter.getInstance().build("/main/activity")
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .withInt("current_tab", tabPosition)
        .withInt("child_tab", fragmentPosition)
        .navigation();
    } else if (targetActivityUrl.startsWith("evlaza://training_field")) {
      String gameId = Uri.parse(targetActivityUrl).getQueryParameter("game_id");
      ARouter.getInstance().build("/training/activity")
        .withString("game_id", gameId)
        .navigation();
    } else if (targetActivityUrl.startsWith("evlaza://web?")) {
      Uri uri = Uri.parse(targetActivityUrl);
      String url = uri.getQueryParameter("url");
      boolean greenChannel = uri.getBooleanQueryParameter("green_channel", false);
      boolean redirect = uri.getBooleanQueryParameter("redirect", false);
      boolean lightMode = uri.getBooleanQueryParameter("light_mode", false);
      boolean refreshEnable = uri.getBooleanQueryParameter("refresh_enable", false);
      String screenMode = uri.getQueryParameter("screen_mode");
      String statusBarColor = uri.getQueryParameter("status_bar_color");
      String backIconColor = uri.getQueryParameter("back_icon_color");
      // Missing display options get defaults: a dark toolbar, a #F5F7F8 status bar and a #392626
      // back icon.
      screenMode = TextUtils.isEmpty(screenMode) ? "dark_toolbar" : screenMode;
      // The default colors are stored percent-encoded, so both they and supplied values go through
      // the same Uri.decode when the postcard is built.
      statusBarColor = TextUtils.isEmpty(statusBarColor) ? Uri.encode("#F5F7F8") : statusBarColor;
      backIconColor = TextUtils.isEmpty(backIconColor) ? Uri.encode("#392626") : backIconColor;

      if (redirect) {
        // Hand the URL to an external app instead of the in-app web view
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Exceptions from startActivity, such as no installed app being able to open the URL, are
        // swallowed and nothing opens.
        try {
          App.getInstance().startActivity(intent);
        } catch (Exception ignored) {
        }
      } else {
        // The target URL gets the common parameters from UrlBuilder before it is handed to the web
        // view route.
        Postcard postcard = ARouter.getInstance().build("/web_view/activity")
          .withString("url", UrlBuilder.withCommonParams(url).build().build())
          .withString("screen_mode", screenMode)
          .withString("status_bar_color", Uri.decode(statusBarColor))
          .withString("back_icon_color", Uri.decode(backIconColor))
          .withBoolean("light_mode", lightMode)
          .withBoolean("refresh_enable", refreshEnable);

        // green_channel=true skips ARouter interceptors for this navigation, as the strategy
        // branch does.
        if (greenChannel) {
          postcard.greenChannel().navigation();
        } else {
          postcard.navigation();
        }
      }
    } else if (targetActivityUrl.startsWith("http")) {
      ARouter.getInstance().build("/web_view/activity")
        .withString("url", UrlBuilder.withCommonParams(targetActivityUrl).build().build())
        .navigation();
    }
  }

  /**
   * Adapter for the empty-content share branch; it shares the given text through the system
   * chooser.
   */
  private static void shareText(String text) throws Exception {
    ShareUtils.shareTextChooser(App.getInstance(), text);
  }
}
