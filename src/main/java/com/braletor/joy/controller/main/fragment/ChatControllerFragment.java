package com.braletor.joy.controller.main.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.MainBaseBinding;
import com.braletor.joy.controller.main.adapter.MainPagerAdapter;
import com.braletor.joy.controller.main.viewmodel.MainViewModel;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.ui.ScreenUtils;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the chat pages in a ViewPager with a tab strip. It also has an avatar button that opens
 * add-friend.
 */
@Route(path = "/chat_controller/fragment")
public class ChatControllerFragment extends BaseAppFragment<MainViewModel, MainBaseBinding> {

  @Inject
  EventBus eventBus;

  @Override
  protected EventBus getEventBus() {
    return eventBus;
  }

  @Override
  protected void bindViewModel() {
    super.bindViewModel();
    binding.setViewModel(viewModel);
  }

  @Override
  public void onPageStart() {
    super.onPageStart();
    StatusBarUtils.apply(context);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-reads the stored unread request count each time the fragment resumes, using 0 if none was
    // saved.
    viewModel.friendRequestCount.set(DefaultPrefs.getInt("request_unread_count", 0));
  }

  @Override
  protected void initView(View view) {
    // Top padding equal to the status bar height keeps the content clear of the status bar area.
    binding.rootLayout.setPadding(0,ScreenUtils.getStatusBarHeight(),0,0);
    bindClickListener(binding.avatarImage, this::onAddFriendClick);
    binding.viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager()));
    final String[] titles = getResources().getStringArray(R.array.chat_pager_title);
    CommonNavigator commonNavigator = new CommonNavigator(context);
    // Adjust mode spreads the tabs across the full width instead of letting them scroll.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // The tab count comes from the string array, not from the pager adapter, so both must list
        // the same pages.
        return titles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(
            context);
        colorTransitionPagerTitleView.setNormalColor(
            ContextCompat.getColor(ChatControllerFragment.this.context, R.color.textColor_grey));
        colorTransitionPagerTitleView.setSelectedColor(
            ContextCompat.getColor(ChatControllerFragment.this.context, R.color.colorAccent));
        colorTransitionPagerTitleView.setTextSize(17);
        colorTransitionPagerTitleView.setText(titles[index]);
        colorTransitionPagerTitleView.setOnClickListener(view -> onTitleClick(index, view));
        return colorTransitionPagerTitleView;
      }

      private void onTitleClick(int index, View view) {
        binding.viewPager.setCurrentItem(index);
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(
            ContextCompat.getColor(ChatControllerFragment.this.context, R.color.colorAccent));
        // With MODE_EXACTLY the underline is a fixed 112 dp, whatever the title width.
        indicator.setLineWidth(ScreenUtils.dpToPx(112));
        // Accelerating start and decelerating end make the underline stretch and then catch up
        // while it slides between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());
        return indicator;
      }
    });
    binding.tabIndicator.setNavigator(commonNavigator);
    // Links page scrolling and tab selection in both directions.
    ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager);
  }

  private void onAddFriendClick(ImageView view) throws Exception {
    ARouter.getInstance().build("/add_friend/activity").navigation();
    viewModel.friendRequestCount.set(0);
  }

  /**
   * Public entry for switching pages. Any exception is printed and swallowed, so a call before
   * binding exists does not crash.
   */
  public void selectTab(int index) {
    try {
      binding.viewPager.setCurrentItem(index);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_chat_controller;
  }
}
