/*
 * Displays a guide dialog whose texts and newbie marker come from route arguments, with a spinning
 * light and a bobbing finger animation. Outside taps and back presses are blocked, so it closes
 * only through its two controls. The main button runs the close callback; skip asks for
 * confirmation through DialogHelper and then runs the confirm callback. Callers register both
 * callbacks with the setters, and either may be left null, in which case it is skipped.
 */
package com.braletor.joy.controller.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.binding.NewbieGuideBaseBinding;
import com.braletor.joy.utils.DialogHelper;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.rx.NoArgCallback;

@Route(path = "/newbie_guide/dialog")
public class NewbieGuideDialog extends BaseDialogFragment<NoViewModel, NewbieGuideBaseBinding> {


  /**
   * Filled from the arguments Bundle by NewbieGuideDialog$$ARouter$$Autowired; false hides the
   * newbie view.
   */
  @Autowired
  boolean show_newbie;
  @Autowired
  String description;
  @Autowired
  String content;
  @Autowired
  String button_text;

  @Override
  protected void initViews(View rootView) {
    bindClickListener(binding.skip, this::showConfirmDialog);
    bindClickListener(binding.buttonContent, this::onCloseClicked);

    // The pivot sits at half the view's own width and height, so the light spins about its center,
    // one full turn every 5000 ms, repeating without end.
    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(5000);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    rotateAnimation.setRepeatCount(-1);
    // Starting is posted to the view's message queue, so it runs after the current setup pass
    // instead of inside initViews.
    binding.lightAnim.post(() -> startRotateAnimation(rotateAnimation));

    binding.button.setText(button_text);
    binding.description.setText(description);
    binding.newbie.setVisibility(show_newbie ? View.VISIBLE : View.GONE);
    binding.content.setText(content);
    startFingerAnimation();

  }

  private void showConfirmDialog(TextView textView) throws Exception {
      // onConfirmed is handed over as the confirmation's callback; this dialog closes only when
      // that callback runs.
      DialogHelper.showGoogleGuideJumpDialog(getActivity(), this::onConfirmed);
  }

  private void onConfirmed(MaterialDialog dialog, DialogAction which) {
    if (confirmCallback != null) {
      confirmCallback.call();
    }
    dismissSafely();
  }

  private void onCloseClicked(FrameLayout layout) throws Exception {
    if (closeCallback != null) {
      closeCallback.call();
    }
    dismissSafely();
  }

  private void startRotateAnimation(RotateAnimation animation) {
    binding.lightAnim.startAnimation(animation);
  }

  private void startFingerAnimation() {

    // Moves the finger 30 pixels up over 1000 ms and, in REVERSE mode, back down over the next
    // 1000 ms, forever.
    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -30);
    translateAnimation.setInterpolator(new LinearInterpolator());
    translateAnimation.setRepeatCount(Animation.INFINITE);
    translateAnimation.setRepeatMode(Animation.REVERSE);
    translateAnimation.setDuration(1000);
    binding.finger.startAnimation(translateAnimation);
  }

  @Override
  protected void unbind() {
    // Stops the endless light rotation and drops the close callback.
    binding.lightAnim.clearAnimation();
    closeCallback = null;
  }

  public void setCloseCallback(NoArgCallback closeCallback) {
    this.closeCallback = closeCallback;
  }

  private NoArgCallback closeCallback;

  public void setConfirmCallback(NoArgCallback confirmCallback) {
    this.confirmCallback = confirmCallback;
  }

  private NoArgCallback confirmCallback;

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_newbie_guide;
  }

  @Override
  protected int getDialogWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  protected int getDialogHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  protected boolean isCanceledOnTouchOutside() {
    return false;
  }

  @Override
  protected boolean isBackPressAllowed() {
    return false;
  }
}
