/*
 * Shows the friends screen: a toolbar whose navigation button closes the host activity, a
 * ViewPager of friend pages, and a tab bar built from a string array that stays in step with the
 * pager. initView sets up the pager adapter, builds one colour-changing title per array entry and
 * a line indicator, then binds the indicator to the pager so swipes and tab taps drive each other.
 * Activity results that reach this fragment are passed on to the page fragment the pager currently
 * shows. The view model is handed to the data-binding layout, and the event bus comes from field
 * injection.
 */
package com.braletor.joy.controller.friends.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.FriendsTabsBinding;
import com.braletor.joy.controller.friends.adapter.FriendPagerAdapter;
import com.braletor.joy.controller.friends.viewmodel.FriendsViewModel;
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

@Route(path = "/friends/fragment")
public class FriendsFragment extends BaseAppFragment<FriendsViewModel, FriendsTabsBinding> {
    /**
     * Set by FriendsFragmentMembersInjector; getEventBus returns it, so it stays null until
     * injection has run.
     */
    @Inject
    EventBus eventBus;

    @Override protected EventBus getEventBus() {
        return eventBus;
    }

    @Override protected void bindViewModel() {
        super.bindViewModel();
        // Runs after the base setup so the layout's bindings receive this fragment's view model.
        binding.setViewModel(viewModel);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_friends;
    }

    private void onNavigationClick(View view){
        // Finishes the whole host activity rather than popping only this fragment.
        activity.finish();
    }

    @Override protected void initView(View view) {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Keeps up to two pages on each side of the current one alive, so switching between nearby
        // tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new FriendPagerAdapter(getChildFragmentManager()));

        // The number of entries here sets the tab count, and tab i moves the pager to page i, so
        // titles must be listed in the adapter's page order.
        String[] titles = getResources().getStringArray(R.array.google_friend_title);

        CommonNavigator navigator = new CommonNavigator(activity);
        // Adjust mode spreads the titles across the full width of the bar.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override public int getCount() {
                return titles.length;
            }

            @Override public IPagerTitleView getTitleView(Context context, int i) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(ContextCompat.getColor(activity, R.color.textColor_grey));
                title.setSelectedColor(ContextCompat.getColor(activity, R.color.colorAccent));
                title.setTextSize(15);
                title.setText(titles[i]);
                // Captures the position so tapping a title selects that page.
                title.setOnClickListener(view -> onTabClick(i, view));
                return title;
            }

            private void onTabClick(int i, View view) {
                binding.viewPager.setCurrentItem(i);
            }

            @Override public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                linePagerIndicator.setColors(ContextCompat.getColor(activity, R.color.colorAccent));
                // MODE_MATCH_EDGE sizes the line to the title's edges, and the 24dp offset pulls
                // it inward on each side.
                linePagerIndicator.setXOffset(ScreenUtils.dpToPx(24));
                // The two edges move at different rates, so the line stretches and then shrinks
                // while a swipe moves it between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator());
                return linePagerIndicator;
            }
        });
        binding.magicIndicator.setNavigator(navigator);
        // Feeds the pager's scroll and selection events to the indicator so the line and title
        // colours follow swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forward the result to the page fragment currently shown by the pager
        String fragTag = "android:switcher:" + binding.viewPager.getId() + ":"
            + binding.viewPager.getCurrentItem();
        // The tag has the form android:switcher:<pager id>:<position>; for example, pager id 7 at
        // page 1 gives android:switcher:7:1. If no child fragment carries that tag, the result is
        // dropped.
        FriendPagerFragment friends
            = (FriendPagerFragment) getChildFragmentManager().findFragmentByTag(fragTag);
        if (friends != null) {
            friends.onActivityResult(requestCode, resultCode, data);
        }
    }
}
