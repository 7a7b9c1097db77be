/*
 * Supplies the contest picker's ViewPager with one or two pages built from data-binding layouts.
 * When games is null there is a single page, the joy contest view. Otherwise page 0 is a
 * three-column grid of the games and page 1 is the joy view. Tapping a game passes
 * games.get(position) to SelectContestActivity.selectGame, which runs the audio permission flow
 * and then returns the game as the activity result.
 */
package com.braletor.joy.controller.select_contest;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.binding.RecyclerBaseBinding;
import com.braletor.joy.binding.SelectContestActivityBinding;
import com.braletor.joy.controller.select_contest.viewmodel.SelectContestViewModel;
import com.evlaza.model.db.game.Game;

import java.util.List;

public class ContestPagerAdapter extends PagerAdapter {
    private final SelectContestActivity activity;
    private final SelectContestViewModel viewModel;
    private final List<Game> games;

    ContestPagerAdapter(SelectContestActivity activity, SelectContestViewModel viewModel, List<Game> games) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.games = games;
    }

    @Override
    public int getCount() {
        // Only null selects one page; an empty list still gives two, with an empty grid on page 0.
        return games == null ? 1 : 2;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so this object is the
        // view that was added and can be cast and removed directly.
        container.removeView((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 是否需要加载两个页面
        View view;
        if (getCount() == 2) {
            if (position == 0) {
                view = createBattleView(container);
            } else {
                view = createJoyView(container);
            }
        } else {
            view = createJoyView(container);
        }

        container.addView(view);
        return view;
    }

    private View createBattleView(ViewGroup container) {
        // Inflated without a parent; instantiateItem attaches the root through container.addView.
        RecyclerBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.ui_select_battle, null, false);
        final BattleGameAdapter adapter = new BattleGameAdapter(games);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.recyclerView.getContext(), 3));
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> onGameClicked(adapter1, view, position));

        return binding.getRoot();
    }

    /**
     * The click position indexes the same games list the adapter was built from, so it maps
     * straight back to the tapped Game.
     */
    private void onGameClicked(BaseQuickAdapter adapter1, View view, int position) {
        // 选择该游戏
        activity.selectGame(games.get(position));
    }

    private View createJoyView(ViewGroup container) {
        SelectContestActivityBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.ui_select_joy_contest, null, false);
        binding.setActivity(activity);
        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the view returned by instantiateItem, since that view is its own key.
        return view == object;
    }
}
