/*
 * Shows a reward dialog whose texts, colors, icon, buttons and animation are driven by route
 * arguments; unset values either keep the layout's defaults or hide the related view. Callers may
 * attach a close listener and a sub-button listener, and each runs before the dialog dismisses
 * itself; unbind drops both. initiative_cancel turns off dismissal by outside tap and back press,
 * leaving the on-screen buttons as the only way out.
 */
package com.braletor.joy.controller.main.fragment;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.binding.ContestDialogBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;

@Route(path = "/reward/fragment")
public class RewardDialogFragment extends BaseDialogFragment<NoViewModel, ContestDialogBinding> {

  @Autowired
  String description;
  @Autowired
  Uri icon;
  @Autowired
  int button_drawable_start;
  @Autowired
  String button_text;
  @Autowired
  String sub_button;
  @Autowired
  boolean hide_joy_radio;
  @Autowired
  boolean hide_anim;
  @Autowired
  boolean hide_close;
  @Autowired
  boolean initiative_cancel;
  @Autowired
  int content_color;
  @Autowired
  String content;

  @Override
  protected void initViews(View rootView) {

    if (!TextUtils.isEmpty(content)) {
      binding.content.setText(content);
    }

    // Applied after the plain content, so the styled text wins when both are present.
    if (styledContent != null) {
      binding.content.setText(styledContent);
    }

    // 0 is the Bundle default for a missing key and keeps the layout's color; fully transparent
    // black, whose value is 0, therefore cannot be requested.
    if (content_color != 0) {
      binding.content.setTextColor(content_color);
    }

    if (!TextUtils.isEmpty(description)) {
      binding.description.setText(description);
    } else {
      binding.description.setVisibility(View.GONE);
    }

    if (icon != null) {
      binding.icon.setImageURI(icon);
    }

    // Used as a drawable resource id placed at the button's start; 0, the default, leaves the
    // button without an icon.
    if (button_drawable_start != 0) {
      binding.button.setCompoundDrawablesWithIntrinsicBounds(button_drawable_start, 0, 0, 0);

    }
    // Missing button text hides both button views and skips the sub-button setup, so sub_button on
    // its own shows nothing.
    if (TextUtils.isEmpty(button_text)) {
      binding.buttonLayout.setVisibility(View.GONE);
      binding.buttonContainer.setVisibility(View.GONE);
    } else {
      binding.button.setText(button_text);
      if (TextUtils.isEmpty(sub_button)) {
        binding.subButton.setVisibility(View.GONE);
      } else {
        binding.subButton.setVisibility(View.VISIBLE);
        binding.subButton.setText(sub_button);
        bindClickListener(binding.subButton, this::onSubButtonClick);
      }
    }

    // hide_close hides dismissButton, the view that only dismisses; the closeButton handler bound
    // below is unaffected.
    if (hide_close) {
      binding.dismissButton.setVisibility(View.GONE);
    }

    // closeButton runs the caller's closeListener, when one is set, and then dismisses.
    bindClickListener(binding.closeButton, this::onCloseClick);

    binding.joyRadio.setVisibility(hide_joy_radio ? View.GONE : View.VISIBLE);

    // When shown, the animation view spins around its center once every 5000 ms without end,
    // started through post so it begins after this setup pass.
    if (hide_anim) {
      binding.animationView.setVisibility(View.GONE);
    } else {
      binding.animationView.setVisibility(View.VISIBLE);
      RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
          0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      rotateAnimation.setDuration(5000);
      rotateAnimation.setInterpolator(new LinearInterpolator());
      rotateAnimation.setRepeatCount(-1);
      binding.animationView.post(() -> startRotateAnimation(rotateAnimation));
    }

    bindClickListener(binding.dismissButton,this::onDismissClicked);

  }

  private View.OnClickListener subButtonListener;

  private void onSubButtonClick(TextView textView) throws Exception {
    if (subButtonListener != null) {
      subButtonListener.onClick(textView);
    }
    dismissSafely();
  }

  private View.OnClickListener closeListener;

  private void onCloseClick(FrameLayout layout) throws Exception {
    if (closeListener != null) {
      closeListener.onClick(layout);
    }
    dismissSafely();
  }

  private void startRotateAnimation(RotateAnimation animation) {
    binding.animationView.startAnimation(animation);
  }

  /**
   * Takes precedence over content when non-null; only initViews reads it.
   */
  private SpannableStringBuilder styledContent;

  private void onDismissClicked(FrameLayout layout) throws Exception {
    dismissSafely();
  }

  @Override
  protected void unbind() {
    binding.animationView.clearAnimation();
    closeListener = null;
    subButtonListener = null;
  }

  @Override
  protected boolean isCanceledOnTouchOutside() {
    // With initiative_cancel true, outside taps and back presses are both refused; with the
    // default false, both are allowed.
    return !initiative_cancel;
  }

  @Override
  protected boolean isBackPressAllowed() {
    return !initiative_cancel;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_reward;
  }

  @Override
  protected int getDialogWidth() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  protected int getDialogHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  public void setCloseListener(View.OnClickListener closeListener) {
    this.closeListener = closeListener;
  }

  public void setSubButtonListener(View.OnClickListener subButtonListener) {
    this.subButtonListener = subButtonListener;
  }

}
