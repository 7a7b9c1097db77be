package com.braletor.joy.controller.main.viewmodel;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableLong;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.invite.events.InviteSuccessEvent;
import com.braletor.joy.controller.login.events.LoginSuccessEvent;
import com.braletor.joy.controller.login.events.LogoutEvent;
import com.braletor.joy.controller.login.events.UpdateSelfInfoEvent;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.types.MessageReceive;
import com.braletor.joy.push.TokenRefreshEvent;
import com.braletor.joy.push.types.CustomPushContent;
import com.braletor.joy.push.types.NotificationEvent;
import com.braletor.joy.utils.AttendanceTimeUtils;
import com.braletor.joy.utils.ClipboardHelper;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.GameComparator;
import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.utils.OnlineManager;
import com.braletor.joy.utils.RemoteConfigUtils;
import com.braletor.joy.utils.ResourceUtils;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.AdEvent;
import com.braletor.joy.utils.events.DurationEvent;
import com.braletor.joy.utils.events.InviteEvent;
import com.braletor.joy.utils.events.JoinEvent;
import com.braletor.joy.utils.events.LoginEvent;
import com.braletor.joy.utils.events.PurchaseEvent;
import com.braletor.joy.utils.observable.UserObservable;
import com.braletor.joy.utils.types.BroadcastInfo;
import com.braletor.joy.widget.EnergyCycleWindow;
import com.braletor.joy.widget.live.WidgetManager;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.livedata.SingleLiveEvent;
import com.evlaza.common.utils.platform.DeviceInfo;
import com.evlaza.common.utils.rx.RxBus;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.base.types.AmountResult;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.base.types.CountResult;
import com.evlaza.model.base.types.WebEvent;
import com.evlaza.model.card_balance.CardBalanceApi;
import com.evlaza.model.cash.CashApi;
import com.evlaza.model.cash.types.BalanceResult;
import com.evlaza.model.cash.types.CashConvertInfo;
import com.evlaza.model.cash.types.RankData;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.common.types.HomeRecommend;
import com.evlaza.model.common.types.JoyAmount;
import com.evlaza.model.common.types.VersionInfo;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.game.types.FusionGame;
import com.evlaza.model.invite.InviteApi;
import com.evlaza.model.joy.JoyApi;
import com.evlaza.model.joy.types.AttendancePresent;
import com.evlaza.model.message.MessageApi;
import com.evlaza.model.message.types.NotificationUnread;
import com.evlaza.model.message.types.UnreadResult;
import com.evlaza.model.task.TaskApi;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.Self;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;

import zendesk.commonui.UiConfig;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;

/**
 * 首页 ViewModel。
 * 负责首页所有业务数据的加载、刷新和事件处理。
 */
public class MainViewModel extends BaseViewModel {
  /**
   * 现金余额
   */
  public final ObservableLong cashBalance;
  public final ObservableLong chipBalance;

  /**
   * 当前用户信息
   */
  public final UserObservable userCache;

  /**
   * 邀请码
   */
  public final ObservableField<String> inviteCode;

  /**
   * 是否填写过邀请码
   */
  public final ObservableBoolean inviteCodeUsed;
  public final ObservableInt unreadTotal;
  public final ObservableInt friendRequestCount;

  /**
   * Joy 余额
   */
  public final ObservableLong joyBalance;

  /**
   * 当前周期获得的 Joy 数量
   */
  public final ObservableLong energyReward;

  /**
   * 每小时奖励倒计时文本
   */
  public final ObservableField<String> bonusPoolTime;

  public final ObservableInt lotteryVisible;
  public final ObservableInt taskVisible;
  public final ObservableInt messageVisible;
  public final ObservableInt privilegeCardCount;
  private final EventBus eventBus;
  private final InviteApi inviteApi;
  private final CommonApi commonApi;
  private final CashApi cashApi;
  private final JoyApi joyApi;
  private final MessageApi messageApi;
  private final TaskApi taskApi;
  private final GameRepository gameRepository;
  private final WidgetManager floatingWidget;
  private final EnergyCycleWindow widgetController;
  private final UserRepository userRepository;
  private final IMManager chatClient;
  private final CardBalanceApi cardBalanceApi;
  private final OnlineManager accountSession;
  private final GameDownloader gameCache;
  private final Gson gson;
  private final Random random = new Random();
  @SuppressLint("StaticFieldLeak")
  private final Context context;
  private SingleLiveEvent<AttendancePresent> attendanceData;
  private MutableLiveData<List<HomeRecommend>> recommendData;
  /**
   * 奖励池倒计时
   */
  private Disposable timerDisposable;

  @Inject
  public MainViewModel(
    EventBus eventBus,
    InviteApi inviteApi,
    CommonApi commonApi,
    CashApi cashApi,
    JoyApi joyApi,
    Context context,
    MessageApi messageApi,
    GameRepository gameRepository,
    WidgetManager floatingWidget,
    UserRepository userRepository,
    OnlineManager accountSession,
    GameDownloader gameCache,
    TaskApi taskApi,
    Gson gson,
    IMManager chatClient,
    CardBalanceApi cardBalanceApi,
    EnergyCycleWindow widgetController
  ) {
    this.eventBus = eventBus;
    this.inviteApi = inviteApi;
    this.commonApi = commonApi;
    this.cashApi = cashApi;
    this.joyApi = joyApi;
    this.context = context;
    this.messageApi = messageApi;
    this.gameRepository = gameRepository;
    this.floatingWidget = floatingWidget;
    this.userRepository = userRepository;
    this.accountSession = accountSession;
    this.gameCache = gameCache;
    this.taskApi = taskApi;
    this.gson = gson;
    this.chatClient = chatClient;
    this.cardBalanceApi = cardBalanceApi;
    this.widgetController = widgetController;

    cashBalance = new ObservableLong(0);
    chipBalance = new ObservableLong(0);
    userCache = new UserObservable(App.getSelf());
    inviteCode = new ObservableField<>(DefaultPrefs.getString("pref_invite_code", ""));
    inviteCodeUsed = new ObservableBoolean(DefaultPrefs.getBoolean("pref_used_invite_code", false));
    unreadTotal = new ObservableInt(0);
    friendRequestCount = new ObservableInt(0);
    joyBalance = new ObservableLong(0);
    energyReward = new ObservableLong(0);
    bonusPoolTime = new ObservableField<>(readBonusPoolTime());
    lotteryVisible = new ObservableInt(View.GONE);
    taskVisible = new ObservableInt(View.GONE);
    messageVisible = new ObservableInt(View.GONE);
    privilegeCardCount = new ObservableInt(0);

    registerEventBus();
  }

  /**
   * 读取本地存储的每小时奖励领取时间。
   * <p>若已领取则启动倒计时显示下一次可领取时间，未领取则显示"可领取"。
   */
  private String readBonusPoolTime() {
    if (!App.isLoggedIn()) {
      return context.getString(R.string.bonus_pool_time_reward_receive);
    }

    if (!AttendanceTimeUtils.isStoredDateToday("pref_present_hourly_time")) {
      return context.getString(R.string.bonus_pool_time_reward_receive);
    }

    long leftSeconds = AttendanceTimeUtils.getPresentLeftSeconds();
    if (leftSeconds > 0) {
      startCountdown(leftSeconds);
      return TimeUtils.formatDuration(leftSeconds);
    } else {
      return context.getString(R.string.bonus_pool_time_reward_receive);
    }
  }

  /**
   * 启动每小时奖励倒计时（每秒回调一次）。
   *
   * @param leftSeconds 剩余秒数
   */
  private void startCountdown(long leftSeconds) {
    if (timerDisposable != null) {
      removeDisposable(timerDisposable);
    }

    timerDisposable = Observable.a(1L, TimeUnit.SECONDS)
      .c(leftSeconds)
      .a(AndroidSchedulers.mainThread())
      .subscribe(second -> onCountdownTick(leftSeconds, second), RxUtils.ignoreErrorConsumer);
    addDisposable(timerDisposable);
  }

  /**
   * 倒计时每秒回调
   */
  private void onCountdownTick(long leftSeconds, Long second) throws Exception {
    if (leftSeconds - second == 1) {
      bonusPoolTime.set(context.getString(R.string.bonus_pool_time_reward_receive));
    } else {
      bonusPoolTime.set(TimeUtils.formatDuration(leftSeconds - second - 1));
    }
  }

  @Override
  protected EventBus getEventBus() {
    return eventBus;
  }

  /**
   * 打开充值商城
   */
  public void openChipPurchase() {
    ARouter.getInstance()
        .build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl("/wallet/chip/purchase"))
        .withString("screen_mode", "full_screen")
        .withBoolean("light_mode", true)
        .navigation();
  }

  /**
   * 打开设置页
   */
  public void openSettings() {
    AnalyticsLogger.logEvent("custom_settings_click");
    if (App.isLoggedIn()) {
      ARouter.getInstance().build("/settings/activity").greenChannel().navigation();
    } else {
      ARouter.getInstance().build("/settings/activity").navigation();
    }
  }

  /**
   * 输入邀请码
   */
  public void openInviteCodeInput() {
    AnalyticsLogger.logEvent("custom_enter_invite_code_click");
    ARouter.getInstance()
      .build("/invite/activity")
      .withBoolean("input_invite_code", true)
      .withBoolean("can_skip", false)
      .navigation();
  }

  /**
   * 打开"我的 Joy"页面
   */
  public void openMyJoy() {
    AnalyticsLogger.logEvent("custom_my_joy_click");
    ARouter.getInstance()
      .build("/web_view/activity")
      .withString("url", UrlBuilder.buildWebUrl("/wallet/joy/mine.html"))
      .navigation();
  }

  /**
   * 打开 Joy 兑换页
   */
  public void openRedeem() {
    ARouter.getInstance()
        .build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl("/wallet/joy/redeem.html"))
        .navigation();
  }

  /**
   * 打开 Joy 转盘页（带分析标记）
   */
  public void openJoySpin() {
    AnalyticsLogger.logEventWithContentType("custom_joy_spin_click", "home");
    ARouter.getInstance()
      .build("/web_view/activity")
      .withString("url", UrlBuilder.buildWebUrl("/wheel/last"))
      .withString("screen_mode", "full_screen")
      .withString("back_icon_color", "#FFFFFF")
      .navigation();
  }

  /**
   * 打开转盘页
   */
  public void openWheel() {
    ARouter.getInstance()
        .build("/web_view/activity")
        .withString("url", UrlBuilder.buildWebUrl("/wheel/joy"))
        .withString("screen_mode", "full_screen")
        .withString("back_icon_color", "#FFFFFF")
        .navigation();
  }

  /**
   * 打开夺宝页或转盘页
   */
  public void openGrabTreasure() {
    AnalyticsLogger.logEventWithContentType("custom_grab_treasure_click", "home");
    ARouter.getInstance()
      .build("/web_view/activity")
      .withString("url",
        UrlBuilder.buildWebUrl(RemoteConfigUtils.isGrabShown() ? "/lottery" : "/wheel/last"))
      .withString("screen_mode", "full_screen")
      .withString("back_icon_color", "#FFFFFF")
      .navigation();
  }

  /**
   * 打开任务中心
   */
  public void openTasks() {
    ARouter.getInstance()
      .build("/web_view/activity")
      .withString("url", UrlBuilder.buildWebUrl("/task/index.html"))
      .withString("screen_mode", "full_screen")
      .withString("back_icon_color", "#FFFFFF")
      .navigation();
  }

  /**
   * 打开 Zendesk 客服页
   */
  public void openHelp() {
    AnalyticsLogger.logEvent("custom_help_click");
    lotteryVisible.set(View.GONE);
    App.getInstance().initZendesk();

    String device = "device_info:" + DeviceInfo.getDeviceInfo();
    String appVersion = "app_version:2.1.0";
    String appVersionCode = "app_version_code:25";
    String appChannel = "app_channel:" + App.getInstance().getChannel();
    String platform = "android:" + Build.VERSION.RELEASE;

    UiConfig uiConfig = RequestActivity.builder()
      .withTags(platform, appVersion, appVersionCode, appChannel, device)
      .config();

    Intent intent = HelpCenterActivity.builder().intent(context, uiConfig);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 跳转编辑个人资料
   */
  public void openEditProfile() {
    ARouter.getInstance().build("/edit_profile/activity").navigation();
  }

  /**
   * 复制用户 ID 到剪贴板
   */
  public void copyInviteCode() {
    String code = App.getSelf().getId();
    if (TextUtils.isEmpty(code)) {
      return;
    }
    ClipboardHelper.copyToClipboard(context, code);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void oUpdateSelfInfoEvent(UpdateSelfInfoEvent event) {
    userCache.setUser(App.getSelf());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogoutEvent(LogoutEvent event) {
    userCache.setUser(App.getSelf());
    joyBalance.set(0);
    energyReward.set(0);
    unreadTotal.set(0);
    friendRequestCount.set(0);

    if (timerDisposable != null) {
      removeDisposable(timerDisposable);
    }
    bonusPoolTime.set(context.getString(R.string.bonus_pool_time_reward_receive));
    cashBalance.set(0);
    messageVisible.set(View.GONE);
    accountSession.disconnect();
    widgetController.hide();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onInviteCodeUsedEvent(InviteSuccessEvent event) {
    inviteCodeUsed.set(true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshJoyEvent(InviteEvent event) {
    refreshJoyBalance();
  }

  @Subscribe
  public void onCashAutoRefreshEvent(AdEvent event) {
    refreshCashBalance();
  }

  @Subscribe
  public void onWebEvent(WebEvent event) {
    if (event.isWithdrawalSuccess() || event.isTopUpSuccess() || event.isCashBalanceChange()) {
      refreshCashBalance();
    } else if (event.isJoyBalanceChange()) {
      refreshJoyBalance();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPushTokenEvent(TokenRefreshEvent event) {
    uploadPushToken(event.getToken());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginSuccessEvent(LoginSuccessEvent event) {
    userCache.setUser(App.getSelf());
    loadInviteCode();
    loadUsedInviteCode();
    refreshCashBalance();
    loadDailyAttendance();
    uploadPushToken((String) null);
    refreshWidgets();
    accountSession.connect();
    bonusPoolTime.set(readBonusPoolTime());
    uploadUserInfo();
    connectRongIm();
    loadUnreadCount();
    loadActiveState();
    loadPrivilegedCardCount();
    refreshChipBalance();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onZendeskProviderEvent(PurchaseEvent event) {
    lotteryVisible.set(View.VISIBLE);
    eventBus.f(event);
  }

  public void refreshOnResume() {
    loadInviteCode();
    refreshCashBalance();
    refreshEnergyReward();
    loadDailyAttendance();
    uploadPushToken((String) null);
    refreshWidgets();
    accountSession.connect();
    bonusPoolTime.set(readBonusPoolTime());
    if (TextUtils.isEmpty(DefaultPrefs.getString("rong_client_token", ""))) {
      connectRongIm();
    }
    loadUnreadCount();
    loadActiveState();
    loadPrivilegedCardCount();
    refreshChipBalance();
  }

  public void pollNewMessages() {
    pollMessageReceive();
  }

  public void refreshBalances() {
    refreshCashBalance();
    refreshJoyBalance();
    refreshEnergyReward();
    loadUnreadCount();
    refreshChipBalance();
  }

  /**
   * 连接融云 IM。
   */
  public void connectRongIm() {
    addDisposable(chatClient.fetchImToken()
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
  }

  /**
   * 刷新当前用户信息并更新本地资料。
   */
  private void uploadUserInfo() {
    addDisposable(Observable.defer(this::fetchUser)
        .c(3L, TimeUnit.SECONDS)
        .subscribe(MainViewModel::saveSelfFromUser, RxUtils.ignoreErrorConsumer));
  }

  /**
   * 拉取当前登录用户的完整信息。
   */
  private Observable<User> fetchUser() throws Exception {
    if (App.isLoggedIn()) {
      return userRepository.refreshUser(App.getUid());
    } else {
      return Observable.b(Self.fake());
    }
  }

  /**
   * 持久化同步用户的基本信息。
   *
   * @param user 同步到的用户信息
   */
  private static void saveSelfFromUser(User user) throws Exception {
    if (App.isLoggedIn() && user.getUid() != -1) {
      App.getInstance().updateBasicInfo(Self.createWithUser(user));
    }
  }

  /**
   * 将 FCM token 上传到服务端，上传成功后不再重复上传。
   *
   * @param updatedToken 新 token，为空时从 FCM 获取
   */
  private void uploadPushToken(String updatedToken) {
    if (!App.isLoggedIn() || DefaultPrefs.getBoolean("fcm_message_token_upload", false)) {
      return;
    }

    Observable<BooleanResult> notificationToken = Observable.defer(() -> MainViewModel.resolvePushToken(updatedToken))
        .a(MainViewModel::isTokenNotEmpty)
        .a(commonApi::uploadPushRegInfo)
        .b(Schedulers.io());

    addDisposable(notificationToken.subscribe(MainViewModel::saveTokenUploadResult, RxUtils.ignoreErrorConsumer));
  }

  /**
   * 如果传入的 token 有效则直接返回，否则从 FCM 获取最新 token。
   *
   * @param updatedToken 新 token
   * @return 可用于上传的 push token
   */
  private static Observable<String> resolvePushToken(String updatedToken) throws Exception {
    if (TextUtils.isEmpty(updatedToken)) {
      String token = FirebaseInstanceId.getInstance().getToken();
      return Observable.b(token);
    } else {
      return Observable.b(updatedToken);
    }
  }

  /**
   * 判断 token 字符串非空。
   *
   * @param s token 字符串
   * @return true 表示非空
   */
  private static boolean isTokenNotEmpty(String s) throws Exception {
    return !TextUtils.isEmpty(s);
  }

  /**
   * 保存 push token 上传结果到本地。
   *
   * @param result 服务端返回的上传结果
   */
  private static void saveTokenUploadResult(BooleanResult result) throws Exception {
    DefaultPrefs.putBoolean("fcm_message_token_upload", result.isSuccess());
  }

  /**
   * 加载邀请码并显示
   */
  private void loadInviteCode() {
    addDisposable(Observable.c(this::readInviteCode)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .subscribe(inviteCode::set, RxUtils.errorConsumer));
  }

  /**
   * 从本地缓存读取邀请码，若无则从服务端拉取。
   *
   * @return 邀请码字符串
   */
  private String readInviteCode() throws Exception {
    String code = DefaultPrefs.getString("pref_invite_code", "");
    if (TextUtils.isEmpty(code)) {
      code = inviteApi.inviteCode().f().invite_code();
      DefaultPrefs.putString("pref_invite_code", code);
    }
    return code;
  }

  /**
   * 加载活动横幅数据。
   *
   * @param networkOnly true 表示仅从网络获取
   */
  public Observable<ActivityBanner> loadActivityBanner(boolean networkOnly) {
    Observable<ActivityBanner> local = Observable.c(this::readActivityBanner)
        .a(MainViewModel::hasActivities);
    Observable<ActivityBanner> remote = commonApi.activityBanners()
        .a(this::saveActivityBanner);

    if (networkOnly) {
      return remote.b(Schedulers.io()).a(AndroidSchedulers.mainThread());
    } else {
      return Observable.a(local, remote)
          .g()
          .d()
          .b(Schedulers.io())
          .a(AndroidSchedulers.mainThread());
    }
  }

  /**
   * 读取本地缓存的活动横幅数据。
   */
  private ActivityBanner readActivityBanner() throws Exception {
    String json = DefaultPrefs.getString("pref_activity_banner_info", "");
    if (!TextUtils.isEmpty(json)) {
      return gson.fromJson(json, new TypeToken<ActivityBanner>() {}.getType());
    } else {
      return ActivityBanner.fake();
    }
  }

  /**
   * 判断是否有活动列表数据。
   */
  private static boolean hasActivities(ActivityBanner banner) throws Exception {
    return banner.activities().size() > 0;
  }

  /**
   * 将活动横幅数据持久化到本地。
   */
  private void saveActivityBanner(ActivityBanner banner) throws Exception {
    DefaultPrefs.putString("pref_activity_banner_info", gson.toJson(banner));
  }

  /**
   * 加载是否已补填过邀请码并缓存到本地。
   */
  private void loadUsedInviteCode() {
    addDisposable(Single.b(this::readUsedInviteCode)
        .a(AndroidSchedulers.mainThread())
        .subscribe(inviteCodeUsed::set, RxUtils.ignoreErrorConsumer));
  }

  /**
   * 读取是否已使用过邀请码的标记。优先读缓存，未命中则请求服务端。
   *
   * @return true 表示已使用过邀请码
   */
  private Boolean readUsedInviteCode() throws Exception {
    if (DefaultPrefs.hasKey("pref_used_invite_code")) {
      return DefaultPrefs.getBoolean("pref_used_invite_code", false);
    } else {
      boolean result = inviteApi.hasUsedInviteCode().f().has_used_code();
      DefaultPrefs.putBoolean("pref_used_invite_code", result);
      return result;
    }
  }

  /**
   * 刷新现金余额
   */
  public void refreshCashBalance() {
    addDisposable(cashApi.balance()
        .a(AndroidSchedulers.mainThread())
        .subscribe(this::updateCashBalance, RxUtils.errorConsumer));
  }

  /**
   * 将现金余额结果同步到 UI 和本地缓存。
   */
  private void updateCashBalance(BalanceResult result) throws Exception {
    cashBalance.set(result.balance());
    App.getInstance().updateCash(result);
  }

  /**
   * 刷新筹码余额
   */
  public void refreshChipBalance() {
    addDisposable(cashApi.chipBalance().subscribe(this::updateChipBalance, RxUtils.errorConsumer));
  }

  /**
   * 将筹码余额结果同步到 UI 和本地缓存。
   */
  private void updateChipBalance(BalanceResult result) throws Exception {
    App.getInstance().updateChipBalance(result.balance());
    chipBalance.set(result.balance());
  }

  /**
   * 刷新 Joy 余额
   */
  public void refreshJoyBalance() {
    addDisposable(joyApi.joyBalance()
      .a(AndroidSchedulers.mainThread())
      .subscribe(this::updateJoyBalance, RxUtils.errorConsumer));
  }

  /**
   * 将 Joy 余额结果同步到 UI 和本地缓存。
   */
  private void updateJoyBalance(BalanceResult result) throws Exception {
    joyBalance.set(result.balance());
    App.getInstance().updateJoyAmount(result.balance());
  }

  /**
   * 刷新当前周期获得的 Joy 数量
   */
  public void refreshEnergyReward() {
    addDisposable(joyApi.currentPeriodObtain().subscribe(this::updateEnergyReward, RxUtils.ignoreErrorConsumer));
  }

  /**
   * 将当前周期获得的 Joy 数量同步到 UI。
   */
  private void updateEnergyReward(AmountResult result) throws Exception {
    energyReward.set(result.amount());
  }

  /**
   * 领取每小时 Joy 奖励，并更新到 UI。
   */
  public Observable<AttendancePresent> fetchHourlyAttendance() {
    return joyApi.attendanceHourly()
        .a(MainViewModel.this::handleHourlyPresent)
        .a(AndroidSchedulers.mainThread())
        .a(MainViewModel.this::updateHourlyBalance);
  }

  /**
   * 领取每小时奖励成功后处理倒计时逻辑。
   */
  private void handleHourlyPresent(AttendancePresent data) throws Exception {
    if (!data.has_received() || DefaultPrefs.getLong("pref_present_hourly_time", 0) == 0) {
      // 立即领取完 hourly 奖励，或者第一次领取 hourly 奖励，倒计时重置
      startCountdown(AttendanceTimeUtils.getPresentLeftSeconds());
    }
    AttendanceTimeUtils.recordHourlyPresentTime(data);
  }

  /**
   * 将每小时 Joy 奖励金额更新到 UI 和本地缓存。
   */
  private void updateHourlyBalance(AttendancePresent data) throws Exception {
    joyBalance.set((long) data.joy_balance());
    App.getInstance().updateJoyAmount(data.joy_balance());
  }

  /**
   * 领取每日 Joy 奖励，并更新到 UI。
   */
  private void loadDailyAttendance() {
    addDisposable(joyApi.attendanceDaily()
        .a(MainViewModel.this::handleDailyAttendance)
        .a(AndroidSchedulers.mainThread())
        .subscribe(MainViewModel.this::postAttendanceData, RxUtils.errorConsumer));
  }

  /**
   * 领取每日奖励后记录领取时间并更新余额。
   */
  private void handleDailyAttendance(AttendancePresent data) throws Exception {
    AttendanceTimeUtils.recordDailyPresentTime(data);
    joyBalance.set((long) data.joy_balance());
    App.getInstance().updateJoyAmount(data.joy_balance());
    App.getInstance().updateChipBalance(data.chip_balance());
  }

  /**
   * 将每日奖励数据发送给 UI。
   */
  private void postAttendanceData(AttendancePresent data) throws Exception {
    attendanceData.setValue(data);
  }

  /**
   * 获取每日出勤奖励的状态数据。
   */
  public SingleLiveEvent<AttendancePresent> getAttendanceData() {
    if (attendanceData == null) {
      attendanceData = new SingleLiveEvent<>();
    }
    return attendanceData;
  }

  /**
   * 获取首页推荐数据。
   */
  public MutableLiveData<List<HomeRecommend>> getRecommendData() {
    if (recommendData == null) {
      recommendData = new MutableLiveData<>();
    }
    return recommendData;
  }

  /**
   * 刷新未读消息和任务的可见性。
   */
  public void refreshUnread() {
    Observable<Boolean> unreadVisible = messageApi.messagesUnread()
        .b(MainViewModel::hasUnreadMessages)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread());
    addDisposable(unreadVisible.subscribe(MainViewModel.this::updateMessageVisible, RxUtils.ignoreErrorConsumer));

    Disposable taskVisibility = taskApi.taskUnreceive()
        .subscribe(MainViewModel.this::updateTaskVisible, RxUtils.ignoreErrorConsumer);
    addDisposable(taskVisibility);
  }

  private static Boolean hasUnreadMessages(NotificationUnread data) throws Exception {
    return data.unread_message() + data.unread_reward() > 0;
  }

  private void updateMessageVisible(Boolean visible) throws Exception {
    messageVisible.set(visible ? View.VISIBLE : View.GONE);
  }

  private void updateTaskVisible(CountResult count) throws Exception {
    taskVisible.set(count.count() > 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * 打开邀请页
   */
  public void openInvite() {
    AnalyticsLogger.logEvent("custom_self_invite_click");
    ARouter.getInstance()
      .build("/web_view/activity")
      .withString("url", UrlBuilder.buildWebUrl("/invite"))
      .withString("screen_mode", "full_screen")
      .withBoolean("light_mode", true)
      .navigation();
  }

  /**
   * 观察所有单/双对战游戏（Flowable 持续响应）。
   */
  public Flowable<List<FusionGame>> observeFusionGames() {
    return gameRepository.obserAllGameByType("single", "double")
        .a(MainViewModel::hasGames)
        .b(mergeGamesMapper())
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread());
  }

  private static boolean hasGames(List games) throws Exception {
    return games.size() > 0;
  }

  /**
   * 刷新服务器游戏数据并交给游戏下载器处理。
   */
  public void refreshGames() {
    addDisposable(gameRepository.refreshGame()
        .a(gameCache::downloadGames)
        .b(Schedulers.io())
        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
  }

  /**
   * 返回将原始 Game 列表合并为 FusionGame 排序列表的映射函数。
   */
  private Function<List<Game>, List<FusionGame>> mergeGamesMapper() {
    return MainViewModel.this::mergeGames;
  }

  /**
   * 将单人游戏与双人游戏配对合并为 FusionGame，并排序。
   *
   * @param games 从本地数据库读取的原始游戏列表
   * @return 合并排序后的游戏列表
   */
  private List mergeGames(List<Game> games) throws Exception {
    List<FusionGame> resultGames = new ArrayList<>();
    Map<String, Game> singleGames = new HashMap<>();
    List<Game> multiGames = new ArrayList<>();

    for (Game game : games) {
      if (game.isSingle()) {
        singleGames.put(game.getId(), resolveGameTag(game));
      } else if (game.isDouble()) {
        multiGames.add(resolveGameTag(game));
      }
    }

    for (Game multiGame : multiGames) {
      Game singleGame = singleGames.remove(multiGame.getId() + "Single");
      FusionGame fusionGame = FusionGame.create(singleGame, multiGame);
      resultGames.add(fusionGame);
    }

    for (Game singleGame : singleGames.values()) {
      FusionGame fusionGame = FusionGame.createSigle(singleGame);
      resultGames.add(fusionGame);
    }

    Collections.sort(resultGames, GameComparator.getInstance());
    return resultGames;
  }

  /**
   * 修正游戏类型标签。
   * <p>标签为空或为 "double"，且本地记录该游戏已玩过时，将标签置为 "played"。
   *
   * @param game 待修正标签的原始游戏对象
   * @return 修正后的游戏对象（同一引用）
   */
  private Game resolveGameTag(Game game) {
    if (TextUtils.isEmpty(game.getTag()) || TextUtils.equals(game.getTag(), "double")) {
      if (DialogHelper.hasPlayedGameEnough(game.getId())) {
        game.setTag("played");
      }
    }
    return game;
  }

  /**
   * 打开 Joy 比赛页
   */
  public void openJoyContest() {
    AnalyticsLogger.logEvent("custom_joy_contest_click");
    ARouter.getInstance().build("/joy_match/activity").navigation();
  }

  /**
   * Opens the multiplayer contest page (the home contest pager's multiplayer entry).
   */
  public void onMultiContestClick() {
    AnalyticsLogger.logEvent("custom_multi_contest_click");
    ARouter.getInstance().build("/multiplayer_contest/activity").navigation();
  }

  /**
   * Opens the quiz contest page (the home contest pager's quiz entry).
   */
  public void onQuizClick() {
    AnalyticsLogger.logEvent("custom_quiz_contest");
    ARouter.getInstance().build("/quiz/activity").navigation();
  }

  /**
   * 打开现金比赛页
   */
  public void openCashContest() {
    AnalyticsLogger.logEvent("custom_cash_contest_click");
    ARouter.getInstance().build("/cash_match/activity").navigation();
  }

  /**
   * 刷新悬浮小部件。
   */
  private void refreshWidgets() {
    addDisposable(floatingWidget.refresh()
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
  }

  @Override
  protected void onCleared() {
    accountSession.disconnect();
    super.onCleared();
  }

  /**
   * 获取最新版本信息。
   */
  public Observable<VersionInfo> getLatestVersion() {
    return commonApi.latestVersion("android", "2.1.0")
        .b(1L, TimeUnit.SECONDS)
        .a(AndroidSchedulers.mainThread());
  }

  /**
   * 处理自定义推送内容：推送时间在 30 秒内时查询发送者并发出通知事件。
   *
   * @param push 推送解析后的自定义消息对象
   */
  public void handleCustomPush(CustomPushContent push) {
    long left = TimeUtils.secondsBetween(org.threeten.bp.d.a(), org.threeten.bp.d.a(push.timestamp()));
    // 只处理 30 秒内的推送
    if (left < 30) {
      addDisposable(userRepository.getUser(push.uid())
          .b(Schedulers.io())
          .a(AndroidSchedulers.mainThread())
          .subscribe(user -> sendPushNotification(push, left, user), RxUtils.ignoreErrorConsumer));
    }
  }

  /**
   * 向 EventBus 发送推送通知事件。
   */
  private void sendPushNotification(CustomPushContent push, long left, User user) throws Exception {
    eventBus.d(NotificationEvent.create(push, user, (int) (30 - left)));
  }

  /**
   * 加载好友请求未读消息数量（好友邀请红点）。
   */
  private void loadUnreadCount() {
    addDisposable(userRepository.getRequestUnreadCount()
        .b(UnreadResult::unread)
        .c(MainViewModel::fallbackUnreadCount)
        .a(AndroidSchedulers.mainThread())
        .subscribe(this::updateUnreadCount, RxUtils.ignoreErrorConsumer));
  }

  /**
   * 网络加载失败时从本地缓存读取上次保存的好友邀请数量。
   *
   * @return 上次保存的好友邀请数量
   */
  private static Integer fallbackUnreadCount(Throwable error) throws Exception {
    return DefaultPrefs.getInt("request_unread_count", 0);
  }

  /**
   * 将好友邀请数量同步到 UI，并触发未读总数刷新。
   *
   * @param count 好友邀请未读数
   */
  private void updateUnreadCount(Integer count) throws Exception {
    friendRequestCount.set(count);
    refreshUnreadCount();
  }

  /**
   * 刷新 RongIM 未读消息总数（融云消息未读红点）。
   */
  public void refreshUnreadCount() {
    addDisposable(chatClient.getTotalUnreadCount()
        .a(AndroidSchedulers.mainThread())
        .subscribe(this::updateUnreadTotal, RxUtils.ignoreErrorConsumer));
  }

  /**
   * 将融云未读总数与好友邀请数量叠加后同步到 UI。
   *
   * @param count 融云未读消息总数
   */
  private void updateUnreadTotal(Integer count) throws Exception {
    unreadTotal.set(count + friendRequestCount.get());
  }

  /**
   * 监听融云新消息，一批消息接收完毕（left 为 0）时刷新未读总数。
   */
  private void pollMessageReceive() {
    addDisposable(chatClient.observeReceives()
        .a(MainViewModel::isLeftZero)
        .b(Schedulers.io())
        .subscribe(MainViewModel.this::onMessageReceived, RxUtils.ignoreErrorConsumer));
  }

  private static boolean isLeftZero(MessageReceive receive) throws Exception {
    return receive.left() == 0;
  }

  private void onMessageReceived(MessageReceive receive) throws Exception {
    refreshUnreadCount();
  }

  @Subscribe
  public void onNewFriendRequestEvent(DurationEvent event) {
    loadUnreadCount();
  }

  @Subscribe
  public void onRefreshMessageUnreadEvent(JoinEvent event) {
    refreshUnreadCount();
  }

  /**
   * 观察 RongIM 连接状态变化。
   */
  public Flowable<RongIMClient.ConnectionStatusListener.ConnectionStatus> observeConnectionStatus() {
    return RxBus.getInstance()
        .observe(RongIMClient.ConnectionStatusListener.ConnectionStatus.class)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread());
  }

  /**
   * 每 4 秒生成一条随机广播信息（头像 + 消息内容）。
   */
  public Flowable<BroadcastInfo> observeBroadcasts(ISupportFragment fragment) {
    return Flowable.interval(0L, 4L, TimeUnit.SECONDS)
        .f()
        .a(requestCount -> requestCount == 0 || fragment.t())
        .a(MainViewModel.this::loadRandomAvatar)
        .d(MainViewModel::withBroadcastFallback)  // 出错后延迟 4 秒重试
        .b(MainViewModel.this::buildBroadcastInfo)
        .a(AndroidSchedulers.mainThread());
  }

  /**
   * 从本地资源加载随机头像 bitmap 作为广播头像。
   */
  private Publisher loadRandomAvatar(Long index) throws Exception {
    String key = "random_avatar_" + random.nextInt(1000);
    String path = context.getString(ResourceUtils.getStringId(key));
    return FrescoImageHelper.loadBitmap(Uri.parse(path), false);
  }

  /**
   * 广播流出错时延迟 4 秒重试。
   */
  private static Publisher withBroadcastFallback(Flowable upstream) throws Exception {
    return upstream.a(MainViewModel::fallbackDelay);
  }

  /**
   * 出错后等待 4 秒再重试。
   */
  private static Publisher fallbackDelay(Throwable ignored) throws Exception {
    return Flowable.b(4L, TimeUnit.SECONDS);
  }

  private BroadcastInfo buildBroadcastInfo(Bitmap bitmap) throws Exception {
    String user = context.getString(ResourceUtils.getStringId("random_username_" + random.nextInt(1000)));
    int type = random.nextInt(4);
    int titleRes;
    String subject;

    if (type == 0) {
      titleRes = R.string.home_broadcast_grab_participate;
      String key = "random_goods_" + random.nextInt(14);
      subject = context.getString(ResourceUtils.getStringId(key));
    } else if (type == 1) {
      String key = "random_joy_spin_" + random.nextInt(4);
      subject = context.getString(ResourceUtils.getStringId(key));
      titleRes = R.string.home_broadcast_grab_wining;
    } else if (type == 2) {
      String key = "random_joy_contest_reward_" + random.nextInt(3);
      subject = context.getString(ResourceUtils.getStringId(key));
      titleRes = R.string.contest_joy_broadcastd;
    } else {
      titleRes = R.string.quiz_prizepool_joy;
      subject = String.valueOf(random.nextInt(450) + 50);
    }
    return BroadcastInfo.create(type, context.getString(titleRes, user, subject), bitmap);
  }

  /**
   * 上报用户活跃状态。
   */
  private void loadActiveState() {
    addDisposable(commonApi.active().subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
  }

  /**
   * 将广告奖励中的 Joy 余额更新到 UI。
   */
  public void applyAdReward(AdRewardInfo data) {
    if (data.joy_balance() != null) {
      joyBalance.set(data.joy_balance());
    }
  }

  /**
   * 获取 Linkup 单人游戏信息。
   */
  public Maybe<Game> getLinkupGame() {
    return gameRepository.querySingleGameById("LinkupSingle")
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread());
  }

  /**
   * 消费本地缓存的推送弹窗内容。
   *
   * @return 推送弹窗内容流，无缓存时立即完成
   */
  public Maybe<CustomPushContent> observePushPopup() {
    return Maybe.create(this::emitPushPopup)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread());
  }

  private void emitPushPopup(MaybeEmitter<CustomPushContent> emitter) throws Exception {
    String json = DefaultPrefs.getString("push_pop_up_window", "");
    if (TextUtils.isEmpty(json)) {
      emitter.onComplete();
    } else {
      CustomPushContent content = gson.fromJson(json, new TypeToken<CustomPushContent>() {}.getType());
      DefaultPrefs.remove("push_pop_up_window");
      emitter.onSuccess(content);
    }
  }

  /**
   * 加载特权卡数量。
   * <p>若用户已放弃使用特权卡则直接置为 0；否则调用接口拉取数量。
   */
  private void loadPrivilegedCardCount() {
    if (!AttendanceTimeUtils.isStoredDateMatchingMinuteBucket("give_up_using_privilege_card")) {
      addDisposable(cardBalanceApi.privilegedCardCount()
          .subscribe(this::updatePrivilegeCardCount, RxUtils.ignoreErrorConsumer));
    } else {
      privilegeCardCount.set(0);
    }
  }

  /**
   * 将特权卡数量同步到 UI 和本地缓存。
   */
  private void updatePrivilegeCardCount(CountResult count) throws Exception {
    App.getInstance().updatePrivilegeCard(count.count());
    privilegeCardCount.set(count.count());
  }

  @Subscribe
  public void onRefreshPrivilegedCardEvent(LoginEvent event) {
    loadPrivilegedCardCount();
  }

  /**
   * 查询多人游戏配置。
   *
   * @param id 游戏 ID
   */
  public Maybe<Game> queryMultiGame(String id) {
    return gameRepository.queryMultiGameById(id)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread());
  }

  /**
   * 查询 Joy 能量圈累计奖励。
   */
  public Observable<Integer> getEnergyCircleReward() {
    return commonApi.energyCircleTotalReward()
        .b(JoyAmount::joy_amount)
        .a(AndroidSchedulers.mainThread());
  }

  /**
   * 查询现金兑换信息。
   */
  public Single<CashConvertInfo> getCashConvertInfo() {
    return cashApi.convertInfo().a(AndroidSchedulers.mainThread());
  }

  /**
   * 发起现金兑换。
   */
  public Single<BooleanResult> requestCashConvert() {
    return cashApi.cashConvert().a(AndroidSchedulers.mainThread());
  }

  /**
   * 加载首页推荐栏数据，并缓存到本地。
   */
  public void loadHomeRecommend() {
    addDisposable(commonApi.homeRecommend()
        .a(this::cacheRecommend)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .subscribe(this::postRecommend, this::handleRecommendError));
  }

  /**
   * 将推荐数据序列化缓存到本地。
   */
  private void cacheRecommend(List<HomeRecommend> data) throws Exception {
    AppPrefs.putString("home_recommend_data", gson.toJson(data));
  }

  /**
   * 将推荐数据推送到 LiveData。
   */
  private void postRecommend(List<HomeRecommend> data) throws Exception {
    getRecommendData().setValue(data);
  }

  /**
   * 网络请求失败时向 LiveData 发送 null。
   */
  private void handleRecommendError(Throwable throwable) throws Exception {
    RxUtils.errorConsumer.accept(throwable);
    // 失败才发一个 null 数据
    getRecommendData().setValue(null);
  }

  /**
   * 从缓存加载首页推荐数据。
   */
  public void loadCachedRecommend() {
    addDisposable(Observable.c(this::readCachedRecommend)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .subscribe(this::postCachedRecommend, RxUtils.ignoreErrorConsumer));
  }

  /**
   * 从本地缓存读取上次保存的推荐数据。
   *
   * @return 推荐列表，无缓存时返回空列表
   */
  private java.util.List readCachedRecommend() throws Exception {
    String cachedRecommend = AppPrefs.getString("home_recommend_data", "");
    if (!TextUtils.isEmpty(cachedRecommend)) {
      return gson.fromJson(cachedRecommend, new TypeToken<List<HomeRecommend>>() {}.getType());
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * 将缓存的推荐数据推送到 LiveData。
   */
  private void postCachedRecommend(java.util.List cachedRecommend) throws Exception {
    getRecommendData().setValue(cachedRecommend);
  }

  /**
   * 获取当前周期 Joy 排行榜（前三名）。
   */
  public Single<List<RankData>> getRankList() {
    return cashApi.rank("joy", "current", 3)
        .a(AndroidSchedulers.mainThread());
  }
}
