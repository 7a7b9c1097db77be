/*
 * The fight-row counterpart of the contest helpers: grayscale images, a status check that treats
 * null or 0 as none, and countdown cleanup through the task kept in a view's tag. The listener
 * goes only to the base provider; no typed field is kept.
 */
package com.braletor.joy.controller.im_message.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMFightMessage;

abstract class BaseFightDelegate extends BaseMessageProvider {

  BaseFightDelegate(FightListener listener) {
    super(listener);
  }

  void desaturate(ImageView imageView) {
    ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation(0);
    imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
  }

  boolean hasContestStatus(ContestExtra contestExtra) {
    return contestExtra != null && contestExtra.status() != 0;
  }

  void clearTimer(View countdownText) {
    CountdownTask task = (CountdownTask) countdownText.getTag();
    if (task != null) {
      CountdownScheduler.getInstance().removeTask(task);
      countdownText.setTag(null);
    }
  }

  /**
   * The actions a fight row reports for a message: primary, secondary and resend.
   */
  public interface FightListener extends MessageActionListener {

    void onPrimaryAction(final IMFightMessage message);

    void onSecondaryAction(final IMFightMessage message);

    void onResend(final IMFightMessage contestMessage);
  }
}
