/*
 * Runs a floating circle over the app's screens that fills a progress ring over a 60-second cycle
 * and asks the server for an energy reward at the end of each cycle. show builds the floating
 * window, or shows it again if it is hidden. startTimer then ticks once a second, counting only
 * while less than a minute has passed since startTime, which callers keep current with
 * resetStartTime. Each full cycle calls the API, applies the returned balance and briefly shows
 * the amount earned. All subscriptions go into one shared composite, which hide disposes together
 * with the window and the view.
 */
package com.braletor.joy.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.DailyEvent;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.widget.floatwindow.FloatWindow;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.JoyReward;
import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;
import com.tapjoy.TJAdUnitActivity;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;
import zendesk.support.requestlist.RequestListActivity;

@Singleton
public final class EnergyCycleWindow {
  private final CommonApi api;
  private final Context context;
  private final org.greenrobot.eventbus.EventBus eventBus;

  /**
   * Time of the last startTimer or resetStartTime call; ticks that arrive more than 60000 ms after
   * it are not counted.
   */
  private long startTime;
  private io.reactivex.disposables.CompositeDisposable disposables;
  /**
   * Seconds counted so far; only hide sets it back to zero, so a stopped and restarted timer
   * continues the same cycle.
   */
  private long elapsedSeconds;
  private io.reactivex.disposables.Disposable timerSubscription;

  private View energyView;

  @Inject
  public EnergyCycleWindow(CommonApi api, Context context, org.greenrobot.eventbus.EventBus eventBus) {
    this.api = api;
    this.context = context;
    this.eventBus = eventBus;
  }

  public void show() {
    // A new view and window are built when either one is missing; otherwise an existing window
    // that is hidden is simply shown again.
    if (FloatWindow.get() == null || energyView == null) {
      energyView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.ui_energy_cycles, null);
      energyView.setOnClickListener(this::onViewClicked);
      // Uses the application context, so the window is not tied to any single activity's lifetime.
      FloatWindow.with(context.getApplicationContext())
       .setView(energyView)
       .setWidth(ScreenUtils.dpToPx(55))
       .setHeight(ScreenUtils.dpToPx(55))
       .setX(ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(16) - ScreenUtils.dpToPx(55))
       .setY(1, 0.6f)
       .setY(ScreenUtils.dpToPx(16))
       .setX(0, 0.5f)
       .setMoveType(3, ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16))
       .setMoveStyle(300L, new FastOutSlowInInterpolator())
       .setDesktopShow(false)
       .setFilter(false, MTGRewardVideoActivity.class, TJAdUnitActivity.class, com.zhihu.matisse.ui.MatisseActivity.class,
          HelpCenterActivity.class, ViewArticleActivity.class, RequestActivity.class, RequestListActivity.class)
       .build();
    } else if (!FloatWindow.get().isShowing()) {
      FloatWindow.get().show();
    }
  }

  private void onViewClicked(View view) {
    AnalyticsLogger.logEvent("custom_energy_circle_click");
    eventBus.post(new DailyEvent());
  }

  /**
   * 关闭设置中开启的悬浮窗
   */
  public void disableFloatWindow() {
    AppPrefs.putBoolean("float_window_switch", false);
    hide();
  }

  public void hide() {
    if (FloatWindow.get() != null) {
      FloatWindow.get().hide();
      // The window is destroyed, not just hidden, so the next show call inflates a fresh view and
      // builds a new window.
      FloatWindow.destroy();
    }
    energyView = null;
    elapsedSeconds = 0L;
    disposeAll();
  }

  /**
   * 开始计时
   */
  public void startTimer() {
    if (energyView != null && FloatWindow.get() != null) {
      startTime = SystemClock.elapsedRealtime();
      // Removing a subscription from the composite also disposes it, so a repeated startTimer call
      // stops the previous interval before starting a new one.
      removeDisposable(timerSubscription);
      // Errors from the interval are ignored, and ticks are delivered on the main thread because
      // they touch views.
      timerSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                           .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                           .subscribe(this::onTick, RxUtils.ignoreErrorConsumer);
      addDisposable(timerSubscription);
    }
  }

  private void onTick(Long aLong) throws Exception {
    // 停留时间小于1分钟，有效计数
    if ((SystemClock.elapsedRealtime() - startTime) < 60000L) {
      elapsedSeconds++;

      // The count wraps every 60 seconds: at 61 seconds mod is 1 again. A mod of 0 marks a
      // finished cycle and triggers one reward request.
      long mod = elapsedSeconds % 60;
      updateProgress(mod);

      if (mod == 0) {
        requestEnergyReward();
      }

    } else {
      // Once a minute has passed since startTime, ticks stop counting and reset the ring until
      // resetStartTime or startTimer moves startTime forward.
      resetProgress();
    }
  }

  /**
   * 手动结束定时器运行
   */
  public void flushTimer() {
    // Stops the timer but keeps elapsedSeconds, so a later startTimer carries on with the same
    // cycle.
    removeDisposable(timerSubscription);
    resetProgress();
  }

  /**
   * 重置启动时间
   */
  public void resetStartTime() {
    startTime = SystemClock.elapsedRealtime();
  }

  private void updateProgress(long mod) {
    if (energyView != null && FloatWindow.get() != null) {
      energyView.findViewById(R.id.progress).setVisibility(View.VISIBLE);

      // Maps seconds to percent: mod 1 gives ceil(1.67)=2, 30 gives 50, 59 gives ceil(98.3)=99,
      // and 0 (the end of a cycle) gives 100.
      int progress = mod == 0 ? 100 : (int) Math.ceil(mod * 5f / 3f);
      timber.log.Timber.d("showEnergyCyclesProgress --- %d ---- %d", mod, progress);

      // 进度未在运行或新一轮计时开始时才更新进度
      if (!((CircleProgressView) energyView.findViewById(R.id.progress)).isRunning() || mod == 1) {
        ((CircleProgressView) energyView.findViewById(R.id.progress)).setProgress(progress);
      }
    }
  }

  private void resetProgress() {
    if (energyView == null || FloatWindow.get() == null) {
      return;
    }

    ((CircleProgressView) energyView.findViewById(R.id.progress)).reset();
  }

  /**
   * 请求能量奖励
   */
  private void requestEnergyReward() {
    // The request joins the shared composite, so hide cancels it; its errors go to
    // RxUtils.errorConsumer.
    addDisposable(api.energyCircleReward()
                     .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                     .subscribe(this::onRewardReceived, RxUtils.errorConsumer));
  }

  private void onRewardReceived(JoyReward joyReward) throws Exception {
    // 直接套用balance更新
    App.getInstance().updateJoyAmount(joyReward.joy_balance());
    // The balance is applied on every response, but the earned amount is shown only when it is
    // present and positive.
    if (joyReward.joy_amount() != null && joyReward.joy_amount() > 0) {
      showJoyPresent(joyReward.joy_amount());
    }
  }

  /**
   * 显示获得的joy数量，随后切换回口袋
   */
  private void showJoyPresent(int joyAmount) {
    if (energyView != null && FloatWindow.get() != null) {
      ((TextView) energyView.findViewById(R.id.joy))
          .setText(context.getString(R.string.joy_present_formatter, joyAmount));
      energyView.findViewById(R.id.joy).setVisibility(View.VISIBLE);
      energyView.findViewById(R.id.bag).setVisibility(View.GONE);

      // interval emits 0 at two seconds and 1 at four seconds, and take(2) stops it there. showBag
      // acts only on 1, so the amount stays visible for about four seconds.
      addDisposable(Observable.interval(2L, TimeUnit.SECONDS)
                       .take(2L)
                       .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                       .subscribe(this::showBag, RxUtils.errorConsumer));
    }
  }

  /**
   * 恢复显示口袋，隐藏joy数量
   */
  private void showBag(Long aLong) throws Exception {
    if (aLong == 1L && energyView != null) {
      energyView.findViewById(R.id.bag).setVisibility(View.VISIBLE);
      energyView.findViewById(R.id.joy).setVisibility(View.GONE);
    }
  }

  private void addDisposable(io.reactivex.disposables.Disposable subscription) {
    // A fresh composite is created after disposeAll, because a disposed composite immediately
    // disposes anything added to it.
    if (disposables == null || disposables.isDisposed()) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    disposables.add(subscription);
  }

  private void disposeAll() {
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
    disposables = null;
  }

  private void removeDisposable(io.reactivex.disposables.Disposable subscription) {
    if (subscription == null || subscription.isDisposed()) {
      return;
    }
    if (disposables != null && !disposables.isDisposed()) {
      disposables.remove(subscription);
    }
  }
}
