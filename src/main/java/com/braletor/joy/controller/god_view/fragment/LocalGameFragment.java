/*
 * Lists locally known games and lets the user delete one downloaded game or all of them, each
 * after a confirm dialog. initView creates the adapter before loadLocalGames, so showGames has a
 * target when the view model's Flowable emits. Each delete goes through GodViewViewModel on a
 * background thread. When a delete succeeds, it calls loadLocalGames again to refresh the list.
 * All subscriptions are tracked with addDisposable, and errors go to RxUtils.ignoreErrorConsumer.
 */
package com.braletor.joy.controller.god_view.fragment;

import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.GodViewBinding2;
import com.braletor.joy.controller.god_view.types.LocalGame;
import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.db.game.Game;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/local_game/fragment")
public class LocalGameFragment extends BaseAppFragment<GodViewViewModel, GodViewBinding2> {

    /**
     * Filled by LocalGameFragmentMembersInjector; getEventBus returns null before that.
     */
    @Inject
    EventBus eventBus;

    private LocalGameAdapter gameAdapter;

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
    protected int getLayoutId() {
        return R.layout.fragment_local_game;
    }

    private void onBackClick(View view) {
        // Calls navigateBack rather than finishing the activity as the menu screen does.
        navigateBack();
    }

    @Override
    protected void initView(View view) {
        binding.titleBar.setNavigationOnClickListener(v -> onBackClick(v));
        // The title bar's end icon opens the delete-all confirmation.
        bindClick(binding.titleBar.getEndView(), v -> onDeleteAllClick(v));

        gameAdapter = new LocalGameAdapter();
        binding.recyclerView.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener((a, v, p) -> onItemClick(a, v, p));

        loadLocalGames();
    }

    private void onDeleteAllClick(ImageView view) throws Exception {
        new LifecycleMaterialDialog.Builder(activity)
                .setContent("Delete all local game?")
                .setPositiveText(R.string.text_ok)
                .setNegativeText(R.string.text_cancel)
                .setPositiveCallback(this::onDeleteAllConfirm)
                .buildAndShow();
    }

    private void onDeleteAllConfirm(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        deleteAllGames();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose has_download is false ignore taps, so only downloaded games can be deleted
        // one by one.
        LocalGame game = gameAdapter.getData().get(position);
        if (game.has_download()) {
            new LifecycleMaterialDialog.Builder(activity)
                    .setContent("Delete Local Game [" + game.game().getName() + "]?")
                    .setPositiveText(R.string.text_ok)
                    .setPositiveCallback((dialog, which) -> onDeleteGameConfirm(game, dialog, which))
                    .setNegativeText(R.string.text_cancel)
                    .buildAndShow();
        }
    }

    private void onDeleteGameConfirm(LocalGame game, MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        deleteGame(game.game());
    }

    private void loadLocalGames() {
        // The view model drops empty lists, so showGames is not called for one and the adapter
        // keeps its previous rows.
        addDisposable(viewModel.loadAllLocalGames()
                .subscribe(this::showGames, RxUtils.ignoreErrorConsumer));
    }

    private void showGames(List<LocalGame> localGames) throws Exception {
        gameAdapter.replaceData(localGames);
    }

    private void deleteGame(Game game) {
        addDisposable(viewModel.deleteGame(game)
                .subscribe(this::onGameDeleted, RxUtils.ignoreErrorConsumer));
    }

    /**
     * The flag is always true on success and is unused; the list is simply reloaded.
     */
    private void onGameDeleted(Boolean aBoolean) throws Exception {
        loadLocalGames();
    }

    private void deleteAllGames() {
        addDisposable(viewModel.deleteAllGames()
                .subscribe(this::onAllGamesDeleted, RxUtils.ignoreErrorConsumer));
    }

    /**
     * If the clear fails, the error goes to the ignore consumer and no reload happens.
     */
    private void onAllGamesDeleted(Boolean aBoolean) throws Exception {
        loadLocalGames();
    }
}
