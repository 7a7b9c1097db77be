/*
 * Draws an eight-entrant knockout bracket of avatars and simulates the matches around the current
 * user, whose position showRound receives. showRound shows entrants up to that position, then a
 * ValueAnimator reveals the rest and reports joins; when the last slot fills, the user's first
 * opponent is reported and a one-second countdown starts. Countdown ticks randomly settle the
 * other pairs and the half the user is not in, while setFightResult advances the user after each
 * real match. All paths share the users list, its win stages and the slot indices; reset and
 * release stop the countdown and the animator.
 */
package com.braletor.joy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.RankBinding;
import com.braletor.joy.controller.happy_challenge.HappyChallengeListener;
import com.braletor.joy.utils.AnimationHelper;
import com.braletor.joy.utils.RandomUtils;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.model.championship.types.HappyChallengeUser;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BinaryTreeLayout extends RelativeLayout {

  /**
   * Held by reference from showRound: entries are replaced with patched win stages, and reset
   * clears it, which also empties the caller's list.
   */
  List<HappyChallengeUser> users;
  /**
   * 数据绑定view
   */
  private RankBinding viewBinding;
  /**
   * 参加palyer动画控制器
   */
  private ValueAnimator animator;
  /**
   * 当前用户在半决赛头像集合中的位置
   */
  private int semiFinalIndex;
  /**
   * 当前用户在决赛头像集合中的位置
   */
  private int quarterIndex;
  /**
   * 上一个参加动画的index
   */
  private int lastAnimatedIndex;
  /**
   * 用来保存半决赛头像集合
   */
  private List<SimpleDraweeView> semiFinalAvatars;
  /**
   * 用来保存决赛头像集合
   */
  private List<SimpleDraweeView> finalAvatars;
  /**
   * 用来保存参加动画头像集合
   */
  private List<SimpleDraweeView> roundAvatars;
  /**
   * 当前用户的位置
   */
  private int roundIndex;

  /**
   * May be null; while it is, showRound never starts the countdown.
   */
  private HappyChallengeListener listener;
  private io.reactivex.disposables.CompositeDisposable disposables;

  public BinaryTreeLayout(Context context) {
    this(context, null);
  }

  public BinaryTreeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BinaryTreeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Slot layout: topIcon8–15 show entrants by list index, topIcon4–7 the four pair winners,
    // topIcon2–3 the two half winners, and topIcon1 the champion.
    viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_binary_tree, this, true);
    roundAvatars = new ArrayList<>(8);
    roundAvatars.add(viewBinding.topIcon8);
    roundAvatars.add(viewBinding.topIcon9);
    roundAvatars.add(viewBinding.topIcon10);
    roundAvatars.add(viewBinding.topIcon11);
    roundAvatars.add(viewBinding.topIcon12);
    roundAvatars.add(viewBinding.topIcon13);
    roundAvatars.add(viewBinding.topIcon14);
    roundAvatars.add(viewBinding.topIcon15);

    semiFinalAvatars = new ArrayList<>(4);
    semiFinalAvatars.add(viewBinding.topIcon4);
    semiFinalAvatars.add(viewBinding.topIcon5);
    semiFinalAvatars.add(viewBinding.topIcon6);
    semiFinalAvatars.add(viewBinding.topIcon7);

    finalAvatars = new ArrayList<>(2);
    finalAvatars.add(viewBinding.topIcon2);
    finalAvatars.add(viewBinding.topIcon3);
  }

  /**
   * round is the user's 0-based position; the semifinal slot is round / 2 and the final slot round
   * / 4, so round 5 gives slots 2 and 1. users may hold at most eight entries, one per entrant
   * slot.
   */
  public void showRound(List<HappyChallengeUser> users, int round) {
    this.users = users;
    roundIndex = round;
    semiFinalIndex = round / 2;
    quarterIndex = semiFinalIndex / 2;

    // 依次显示头像
    showAvatars(users, round);

    // The last entrant has nothing left to reveal, so its opponent is the previous entry (index 6
    // when round is 7) and the countdown starts at once.
    if (round == users.size() - 1) {
      if (listener != null) {
        listener.onMatchStateChanged(1, this.users.get(users.size() - 2));
        scheduleRandomPicks();
      }
    } else {
      if (listener != null) {
        listener.onPlayersJoined(round + 1);
      }
      // Whole seconds, at least 2; 10_00 converts to milliseconds, so 3 runs for 3000 ms.
      int duration = Math.max(2, RandomUtils.nextRandomBelow(users.size() - 1 - round));
      animator = ValueAnimator.ofInt(round, users.size()-1);
      animator.setDuration(duration * 10_00);
      animator.setInterpolator(AnimationHelper.randomInterpolator());
      animator.addUpdateListener(animation -> onAnimationUpdate(round, users, animation));
      animator.start();
    }
  }

  /**
   * 参加动画刷新，更新参加player头像
   */
  private void onAnimationUpdate(
      int round,
      List<HappyChallengeUser> users,
      ValueAnimator animation) {
    // The same integer can arrive over several frames; lastAnimatedIndex keeps each slot from
    // being loaded and reported twice, and values up to round were already shown by showAvatars.
    int index = (Integer) animation.getAnimatedValue();
    if (index > round && index != lastAnimatedIndex) {
      // 在图片上出现头像
      loadAvatar(roundAvatars.get(index), users.get(index));
      if (listener != null) {
        if (index == users.size() - 1) {
          // The opponent is the user's pair partner: round 2 meets 3, and round 5 meets 4.
          listener.onMatchStateChanged(1, this.users.get(round % 2 == 0 ? round + 1 : round - 1));
          scheduleRandomPicks();
        } else {
          listener.onPlayersJoined(index + 1);
        }
      }
    }
    lastAnimatedIndex = index;
  }

  /**
   * 根据胜负关系刷新结果的头像
   *
   * @param winFlag 当前用户达到的获胜阶段 1、2、3
   */
  public void setFightResult(int winFlag) {
    // The patched value goes back into users so that findStageUser and the ticks see it; flags
    // outside 1–3 only change the stage.
    users.set(roundIndex, users.get(roundIndex).patchWinStage(winFlag));
    if (winFlag == 1) {
      loadAvatar(semiFinalAvatars.get(semiFinalIndex), users.get(roundIndex));
      notifyStageWinner(2);
    } else if (winFlag == 2) {
      loadAvatar(finalAvatars.get(quarterIndex), users.get(roundIndex));
      notifyStageWinner(3);
    } else if (winFlag == 3) {
      loadAvatar(viewBinding.topIcon1, users.get(roundIndex));
    }
  }

  /**
   * 通知监听器对应半区中达到上一阶段的其他玩家
   */
  private void notifyStageWinner(int stage) {
    // A stage-N opponent is someone who has already won stage N-1. If none is decided yet, nothing
    // is sent, and onTimerTick reports the opponent when it draws that result.
    HappyChallengeUser happyChallengeUser = findStageUser(stage-1);
    if (happyChallengeUser != null && listener != null) {
      listener.onMatchStateChanged(stage, happyChallengeUser);
    }
  }

  /**
   * 在对应半区中查找达到指定阶段的非当前用户
   */
  private HappyChallengeUser findStageUser(int level) {
    // Positions 0–3 and 4 onward form the two halves. Level 1 searches the half of roundIndex,
    // other levels the opposite half, and the first match in list order is returned.
    if ((roundIndex >= 4) != (level == 1)) {
      for (HappyChallengeUser user : users.subList(0, 4)) {
        if (user.win_stage() == level && !isLoggedInUser(user)) {
          return user;
        }
      }
    } else {
      for (HappyChallengeUser user : users.subList(4, users.size())) {
        if (user.win_stage() == level && !isLoggedInUser(user)) {
          return user;
        }
      }
    }
    return null;
  }

  /**
   * 准备半决赛和决赛头像更新时机
   */
  private void scheduleRandomPicks() {
    // 游戏结束时间控制在50~80s之间
    int duration = RandomUtils.nextRandomBelow(30) + 50;
    // 半决赛游戏在20s到35s之间选择
    int semi1 = RandomUtils.nextRandomBelow(15) + 20;
    int semi2 = RandomUtils.nextRandomBelow(15) + 20;
    int semi3 = RandomUtils.nextRandomBelow(15) + 20;
    int semi4 = RandomUtils.nextRandomBelow(15) + 20;
    Timber.d("playerLevelUp : %d --- %d --- %d --- %d --- %d", duration, semi1, semi2, semi3, semi4);
    // Going by the ranges noted above, every semifinal tick precedes the final tick at duration -
    // 1, which pickRandomWinner relies on; stream errors are dropped.
    addDisposable(countdownTimer(duration)
        .subscribe((timer) -> {
          onTimerTick(semi1, semi2, semi3, semi4, duration, timer);
        }, RxUtils.ignoreErrorConsumer)
    );
  }

  /**
   * 计时器计时回调
   *
   * @param semi1    半决赛1出结果的时刻
   * @param semi2    半决赛2出结果的时刻
   * @param semi3    半决赛3出结果的时刻
   * @param semi4    半决赛4出结果的时刻
   * @param duration 游戏结束时间
   * @param timer    计时
   */
  private void onTimerTick(int semi1, int semi2, int semi3, int semi4, int duration, Long timer) throws Exception {
    // 半决赛1下结果
    if (timer == semi1 && semiFinalIndex != 0) {
      // Skipped when this is the user's own pair, which setFightResult fills. A coin flip picks
      // the winner; since slots 0 and 1 meet next, it is reported only when the user sits in slot
      // 1 and already holds stage 1.
      int index = RandomUtils.nextRandomBoolean() ? 0 : 1;
      users.set(index, users.get(index).patchWinStage(1));
      loadAvatar(semiFinalAvatars.get(0), users.get(index));
      if (semiFinalIndex == 1) {
        if (users.get(roundIndex).win_stage() == 1) {
          notifyStageWinner(2);
        }
      }
    }

    // 半决赛2下结果
    if (timer == semi2 && semiFinalIndex != 1) {
      // Pairs 2–3, 4–5 and 6–7 repeat this; slots 2 and 3 are each other's next opponents, like
      // slots 0 and 1.
      int index = RandomUtils.nextRandomBoolean() ? 2 : 3;
      users.set(index, users.get(index).patchWinStage(1));
      loadAvatar(semiFinalAvatars.get(1), users.get(index));
      if (semiFinalIndex == 0) {
        if (users.get(roundIndex).win_stage() == 1) {
          notifyStageWinner(2);
        }
      }
    }

    // 半决赛3下结果
    if (timer == semi3 && semiFinalIndex != 2) {
      int index = RandomUtils.nextRandomBoolean() ? 4 : 5;
      users.set(index, users.get(index).patchWinStage(1));
      loadAvatar(semiFinalAvatars.get(2), users.get(index));
      if (semiFinalIndex == 3) {
        if (users.get(roundIndex).win_stage() == 1) {
          notifyStageWinner(2);
        }
      }
    }

    // 半决赛4下结果
    if (timer == semi4 && semiFinalIndex != 3) {
      int index = RandomUtils.nextRandomBoolean() ? 6 : 7;
      users.set(index, users.get(index).patchWinStage(1));
      loadAvatar(semiFinalAvatars.get(3), users.get(index));
      if (semiFinalIndex == 2) {
        if (users.get(roundIndex).win_stage() == 1) {
          notifyStageWinner(2);
        }
      }
    }

    // 在结束前一秒，决出另一半区的决赛选手
    if (timer == duration - 1) {
      // quarterIndex 0 puts the user in positions 0–3, so a stage-1 player from position 4 on
      // becomes the finalist in slot 1, and the other way round.
      if (quarterIndex == 0) {
        loadAvatar(finalAvatars.get(1), pickRandomWinner(users.subList(4, users.size())));
      } else {
        loadAvatar(finalAvatars.get(0), pickRandomWinner(users.subList(0, 4)));
      }
      // If the user has not reached the final yet, setFightResult(2) reports this finalist later.
      if (users.get(roundIndex).win_stage() == 2) {
        notifyStageWinner(3);
      }
    }
  }

  /**
   * 在集合中随机选择一个获胜Player，已经获胜的排除在外
   */
  private HappyChallengeUser pickRandomWinner(List<HappyChallengeUser> usersList) {
    // Collects the half's pair winners, two once both of its ticks have run; at least one is
    // expected.
    List<HappyChallengeUser> players = new ArrayList<>(2);
    for (HappyChallengeUser player : usersList) {
      if (player.win_stage() == 1) {
        players.add(player);
      }
    }
    int index = RandomUtils.nextRandomBelow(players.size());
    // indexOf locates the winner by equals so that its stage-2 value lands in users, where
    // findStageUser(2) later finds it.
    users.set(users.indexOf(players.get(index)), players.get(index).patchWinStage(2));
    return players.get(index);
  }

  /**
   * 显示头像
   */
  private void showAvatars(List<HappyChallengeUser> users, int index) {
    // Inclusive bound, so the user's own avatar appears with everyone before it.
    for (int i = 0; i <= index; i++) {
      loadAvatar(roundAvatars.get(i), users.get(i));
    }
  }

  /**
   * 更新头像
   */
  private void loadAvatar(SimpleDraweeView imageView, HappyChallengeUser happyChallengeUser) {
    com.facebook.drawee.generic.RoundingParams rp = com.facebook.drawee.generic.RoundingParams.asCircle();
    // 1 dp circular border, in a highlight colour for the logged-in user and white otherwise.
    rp.setBorder(isLoggedInUser(happyChallengeUser) ? Color.parseColor("#FFD917") : Color.WHITE, ScreenUtils.dpToPx(getContext(), 1));
    com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(getResources())
        .setFadeDuration(220)
        .setPlaceholderImage(R.drawable.bg_avatar_placeholder)
        .setRoundingParams(rp)
        .setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP)
        .build();
    // Passing the old controller lets Fresco reuse it when the slot is refilled.
    com.facebook.drawee.controller.AbstractDraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
        .setImageRequest(com.facebook.imagepipeline.request.ImageRequest.fromUri(ImageUrlUtils.toSmallThumb(happyChallengeUser.avatar_url())))
        .setOldController(imageView.getController())
        .build();
    imageView.setHierarchy(hierarchy);
    imageView.setController(controller);
  }

  /**
   * 确定当前游戏用户
   */
  private boolean isLoggedInUser(HappyChallengeUser happyChallengeUser) {
    // A null uid counts as another player, without asking App.
    return happyChallengeUser.uid() != null && App.isCurrentUser(happyChallengeUser.uid());
  }

  /**
   * The lists are nulled before reset runs, so reset clears no images, and the view cannot show
   * another round afterwards.
   */
  public void release() {
    cancelAnimator();
    listener = null;
    // release view
    roundAvatars.clear();
    semiFinalAvatars.clear();
    finalAvatars.clear();
    roundAvatars = null;
    semiFinalAvatars = null;
    finalAvatars = null;
    viewBinding = null;
    reset();
  }

  /**
   * 复位当前游戏
   */
  public void reset() {
    // Stops both update sources so no later tick or frame refills the slots cleared below.
    disposeTimer();
    cancelAnimator();

    clearAvatars(roundAvatars);
    clearAvatars(semiFinalAvatars);
    clearAvatars(finalAvatars);

    // semiFinalIndex and quarterIndex are recomputed by showRound, so they are left as is.
    lastAnimatedIndex = 0;
    roundIndex = 0;

    if (users != null) {
      users.clear();
      users = null;
    }
  }

  /**
   * 取消参加比赛动画器
   */
  private void cancelAnimator() {
    if (animator != null) {
      animator.cancel();
      animator.removeAllUpdateListeners();
      animator = null;
    }
  }

  /**
   * 清除显示的头像
   */
  private void clearAvatars(List<SimpleDraweeView> wrappers) {
    if (wrappers != null) {
      for (SimpleDraweeView wrapper : wrappers) {
        wrapper.setImageURI("");
      }
    }
  }

  public void setHappyChallengeListener(HappyChallengeListener listener) {
    this.listener = listener;
  }

  private void addDisposable(io.reactivex.disposables.Disposable d) {
    // A disposed CompositeDisposable disposes anything added to it, so a fresh one is made.
    if (disposables == null || disposables.isDisposed()) {
      disposables = new io.reactivex.disposables.CompositeDisposable();
    }
    disposables.add(d);
  }

  private void disposeTimer() {
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
    disposables = null;
  }

  /**
   * 开始计时
   */
  private Observable<Long> countdownTimer(int duration) {
    // Emits 0 to duration - 1, one per second starting one second after subscribing, on the main
    // thread so that ticks may touch views; for duration 60 the final tick is 59.
    return Observable.interval(1L, TimeUnit.SECONDS).take(duration).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }
}
