/*
 * Declares the view handles and the bindable main-screen model that a concrete binding fills in. A
 * subclass locates each view and passes them all to the constructor, then keeps them in sync with
 * a MainViewModel given through setViewModel. The view fields are final and annotated non-null, so
 * each must be found before construction. Only the model can change afterwards, and the
 * implementation shown records that change and requests a rebind.
 */
package com.braletor.joy.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.braletor.joy.widget.RatioBanner;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout activityLayout;

  @NonNull
  public final RatioBanner banner;

  @NonNull
  public final LinearLayout freeJoyLayout;

  @NonNull
  public final LinearLayout taskLayout;

  @NonNull
  public final LottieAnimationView lottieFreeJoy;

  @NonNull
  public final LottieAnimationView lottieGrab;

  @NonNull
  public final LottieAnimationView lottieSpin;

  @NonNull
  public final LottieAnimationView lottieTask;

  @NonNull
  public final TextView miniGameText;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout grabLayout;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final RelativeLayout timeBenefitLayout;

  /**
   * Current model read by subclasses on each rebind; it may be null because setViewModel accepts
   * null.
   */
  @Bindable
  protected MainViewModel viewModel;

  /**
   * localFieldCount tells the ViewDataBinding base how many observable slots the subclass will
   * register. The views are stored exactly as passed, so the argument order must match this
   * parameter list.
   */
  protected ActivityMainBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, FlexboxLayout activityLayout, RatioBanner banner,
      LinearLayout freeJoyLayout, LinearLayout taskLayout, LottieAnimationView lottieFreeJoy,
      LottieAnimationView lottieGrab, LottieAnimationView lottieSpin,
      LottieAnimationView lottieTask, TextView miniGameText, TextView benefitText,
      TextView recommendText, RecyclerView recyclerView, LinearLayout grabLayout, ImageView giftIcon,
      RelativeLayout timeBenefitLayout) {
    super(bindingComponent, root, localFieldCount);
    this.activityLayout = activityLayout;
    this.banner = banner;
    this.freeJoyLayout = freeJoyLayout;
    this.taskLayout = taskLayout;
    this.lottieFreeJoy = lottieFreeJoy;
    this.lottieGrab = lottieGrab;
    this.lottieSpin = lottieSpin;
    this.lottieTask = lottieTask;
    this.miniGameText = miniGameText;
    this.benefitText = benefitText;
    this.recommendText = recommendText;
    this.recyclerView = recyclerView;
    this.grabLayout = grabLayout;
    this.giftIcon = giftIcon;
    this.timeBenefitLayout = timeBenefitLayout;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);
}
