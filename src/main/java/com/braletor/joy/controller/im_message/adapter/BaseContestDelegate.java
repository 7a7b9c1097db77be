/*
 * Shared helpers for contest message rows: binding the score strip, graying images, testing
 * whether a contest has a status, and cancelling a row's countdown. Subclasses use listener for
 * contest-specific clicks. clearTimer relies on the countdown task being stored as the view's tag.
 */
package com.braletor.joy.controller.im_message.adapter;

import android.annotation.SuppressLint;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.ContestScoreBinding;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMContestMessage;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.model.db.user.User;

abstract class BaseContestDelegate extends BaseMessageProvider {

  /**
   * The same object passed to super, kept here with its contest type so subclasses can call
   * onPrimaryAction and the other contest callbacks.
   */
  ContestListener listener;

  BaseContestDelegate(ContestListener listener) {
    super(listener);
    this.listener = listener;
  }

  /**
   * Shows the strip only for status 3 with a known opponent and hides it otherwise, so a recycled
   * row drops an old score. The text receives the self score first, then the opponent score.
   */
  @SuppressLint("StringFormatMatches")
  void bindScore(ContestScoreBinding scoreBinding, IMContestMessage item) {
    ContestExtra extra = item.contestExtra();

    User user = item.opponentUser();
    if (extra != null && extra.status() == 3 && user != null) {
      scoreBinding.rootLayout.setVisibility(View.VISIBLE);
      scoreBinding.badge.setImageURI(ImageUrlUtils.toSmallThumb(App.getSelf().getAvatar_url()));
      scoreBinding.avatar.setImageURI(ImageUrlUtils.toSmallThumb(user.getAvatar_url()));
      scoreBinding.scoreText.setText(
          scoreBinding.scoreText.getResources()
              .getString(R.string.match_score_formatter, extra.self_score(), extra.opponent_score())
      );
    } else {
      scoreBinding.rootLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Saturation 0 renders the image in grayscale; a null color filter undoes it.
   */
  void desaturate(ImageView imageView) {
    ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation(0);
    imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
  }

  /**
   * Null and status 0 both count as having no status.
   */
  boolean hasContestStatus(ContestExtra contestExtra) {
    return contestExtra != null && contestExtra.status() != 0;
  }

  /**
   * Removing the task from the scheduler and clearing the tag stops an old timer from updating a
   * recycled row.
   */
  void clearTimer(View countdownText) {
    CountdownTask task = (CountdownTask) countdownText.getTag();
    if (task != null) {
      CountdownScheduler.getInstance().removeTask(task);
      countdownText.setTag(null);
    }
  }

  public interface ContestListener extends MessageActionListener {

    void onPrimaryAction(final IMContestMessage contestMessage);

    void onSecondaryAction(final IMContestMessage contestMessage);

    void onResend(final IMContestMessage contestMessage);
  }
}
