/*
 * Lists training games in a three-column grid below a header, shows the joy balance, and opens
 * GameDetailFragment for a tapped game. Games come from viewModel.loadFusionGames. When the
 * fragment was opened with a game_id, the first loaded game whose single or double id matches is
 * opened automatically. gameId is then cleared, so this happens only once.
 */
package com.braletor.joy.controller.training.fragment;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.TrainingBaseBinding;
import com.braletor.joy.binding.TrainingBinding3;
import com.braletor.joy.controller.training.SingleGameAdapter;
import com.braletor.joy.controller.training.viewmodel.TrainingViewModel;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.types.UserProperty;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.game.types.FusionGame;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/training/fragment")
public class TrainingFragment extends BaseAppFragment<TrainingViewModel, TrainingBinding3> {
    @Inject
    EventBus eventBus;

    /**
     * Optional target game, consumed and cleared by autoOpenGame after its first match.
     */
    @Autowired(name = "game_id")
    String gameId;

    private SingleGameAdapter gameAdapter;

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
    protected void initView(View view) {
        StatusBarUtils.applyStatusBarPadding(activity, 0, binding.toolbar);

        bindClick(binding.backButton, this::onBackClicked);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        gameAdapter = new SingleGameAdapter();
        gameAdapter.setOnItemClickListener(this::onItemClick);
        gameAdapter.bindToRecyclerView(binding.recyclerView);

        // The header is inflated without a parent and handed to the adapter, and it binds the same
        // view model as the page.
        TrainingBaseBinding headerBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.ui_training_header, null, false);
        headerBinding.setViewModel(viewModel);

        bindClick(binding.titleText, TrainingFragment::openWallet);

        gameAdapter.addHeaderView(headerBinding.getRoot());
        loadGames();
        loadUserProperty();
    }

    private void onBackClicked(ImageView imageView) throws Exception {
        activity.finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Resets the view model's score before the detail screen for the tapped game opens.
        viewModel.resetScore();
        startFragment((GameDetailFragment) ARouter.getInstance().build("/game_detail/fragment")
                .withParcelable("game", gameAdapter.getData().get(position))
                .navigation());

        AnalyticsLogger.logEventWithContentType(
                "custom_mini_game_click",
                gameAdapter.getData().get(position).getName()
        );
    }

    private static void openWallet(TextView view) throws Exception {
        String url = UrlBuilder.buildWebUrl("/wallet/joy/mine.html");
        ARouter.getInstance().build("/web_view/activity")
                .withString("url", url)
                .navigation();
    }

    private void loadUserProperty() {
        addDisposable(App.getInstance()
                .getUserPropertyStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserPropertyLoaded, RxUtils.ignoreErrorConsumer));
    }

    /**
     * The emitted property is ignored; the balance is read from App each time.
     */
    private void onUserPropertyLoaded(UserProperty userProperty) throws Exception {
        binding.titleText.setText(NumberFormatter.formatCount(App.getInstance().getJoyAmount()));
    }

    private void loadGames() {
        addDisposable(viewModel.loadFusionGames()
                .subscribe(this::onGamesLoaded, RxUtils.errorConsumer));
    }

    /**
     * Replaces the list first, then checks whether a requested game should open.
     */
    private void onGamesLoaded(List<FusionGame> games) throws Exception {
        gameAdapter.replaceData(games);

        autoOpenGame(games);
    }

    private void autoOpenGame(List<FusionGame> games) {
        if (!TextUtils.isEmpty(gameId)) {
            for (FusionGame game : games) {
                if (matchesGameId(gameId, game)) {
                    startFragment((GameDetailFragment) ARouter.getInstance()
                            .build("/game_detail/fragment")
                            .withParcelable("game", game)
                            .navigation());
                    // Clearing gameId stops later reloads from reopening the game; if no game
                    // matches, gameId stays set and the next load tries again.
                    gameId = null;
                    return;
                }
            }
        }
    }

    /**
     * Matches either mode's id, so a game_id naming the double game also opens that game.
     */
    private boolean matchesGameId(String gameId, FusionGame game) {
        return (game.isSingleGame()
                && TextUtils.equals(game.single_game().getId(), gameId))
                || (game.isDoubleGame() && TextUtils.equals(game.double_game().getId(), gameId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training;
    }
}
