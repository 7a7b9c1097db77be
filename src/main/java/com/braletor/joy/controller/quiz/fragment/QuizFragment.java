/*
 * Shows the quiz home screen with a horizontal, snapping list of matches loaded from the view
 * model and a horizontal list of four fixed practice tiers. initView fetches the header data, then
 * builds both lists; setupMatchList must run first because every match handler reads matchAdapter
 * and emptyView. Tapping a match runs a tag-driven branch: open the ready page, fetch a
 * participant record first, or show a start-time toast. The adapter reports a match starting or
 * ending through the listener, and the fragment re-fetches that one match to update or remove it.
 * onViewDestroyed clears the listener and the shared CountdownScheduler.
 */
package com.braletor.joy.controller.quiz.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.QuizMatchBaseBinding;
import com.braletor.joy.controller.im_message.adapter.CountdownScheduler;
import com.braletor.joy.controller.quiz.adapter.QuizMatchAdapter;
import com.braletor.joy.controller.quiz.adapter.QuizPracticeAdapter;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.widget.EmptyView;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.net.ErrorUtils;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.gravity.GravityPagerSnapHelper;
import com.evlaza.model.quiz.types.QuizMatch;
import com.evlaza.model.quiz.types.QuizPractice;
import com.evlaza.model.quiz.types.QuizRecord;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.ZonedDateTime;

@Route(path = "/quiz/fragment")
public class QuizFragment extends BaseAppFragment<QuizViewModel, QuizMatchBaseBinding> implements QuizMatchAdapter.QuizMatchListener {

    /**
     * Filled by QuizFragmentMembersInjector and handed to the base class through getEventBus.
     */
    @Inject
    EventBus eventBus;

    /**
     * Created in setupMatchList and read by the click, load and refresh handlers; onViewDestroyed
     * dereferences it without a null check.
     */
    private QuizMatchAdapter matchAdapter;
    /**
     * Attached to matchAdapter as its empty view and switched between loading, empty and error
     * states by the load, retry and refresh paths.
     */
    private EmptyView emptyView;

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
        // Turns off focus for the practice list; setupPracticeList later gives it its horizontal
        // layout manager.
        binding.recyclerView.setFocusable(false);

        StatusBarUtils.setTranslucentStatusBar(activity, 0, binding.topBar);

        bindClick(binding.backButton, this::onBackClicked);
        binding.avatarView.setImageURI(ImageUrlUtils.toSmallThumb(App.getSelf().getAvatar_url()));
        // These four loads are independent calls on the view model; the layout binds to the same
        // view model in bindViewModel.
        viewModel.loadJoyAmount();
        viewModel.loadReviveCardBalance();
        viewModel.loadCashRank();
        viewModel.loadJoyRank();
        setupMatchList();
        setupPracticeList();
    }

    private void onBackClicked(ImageView view) throws Exception {
        activity.finish();
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Detaching the listener means onMatchStart and onMatchEnd can no longer call into this
        // fragment once its view is gone.
        matchAdapter.setListener(null);
        if (emptyView != null) {
            emptyView.clearViews();
        }
        // The scheduler is a process-wide singleton, so its countdowns would outlive this view
        // unless cleared here.
        CountdownScheduler.getInstance().clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quiz;
    }

    /**
     * The tiers are built locally rather than loaded, so this list never shows a loading or error
     * state. A tap logs the tier's winning_streak_amount and opens the training page with the
     * tapped tier passed as "quiz_practice".
     */
    private void setupPracticeList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        QuizPracticeAdapter adapter = new QuizPracticeAdapter();
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            AnalyticsLogger.logEventWithContentType("custom_quiz_training", String.valueOf(adapter.getData().get(position).winning_streak_amount()));
            QuizTrainingFragment trainingFragment = (QuizTrainingFragment) ARouter.getInstance().build("/quiz_training/fragment")
                    .withParcelable("quiz_practice", adapter.getData().get(position))
                    .navigation();
            startFragment(trainingFragment);

        });
        adapter.bindToRecyclerView(binding.recyclerView);
        List<QuizPractice> practices = new ArrayList<>();
        // Insertion order is display order: the first item created here appears first in the row.
        practices.add(QuizPractice.create(0, 0));
        practices.add(QuizPractice.create(5, 50));
        practices.add(QuizPractice.create(10, 200));
        practices.add(QuizPractice.create(25, 500));
        adapter.replaceData(practices);
    }

    private void setupMatchList() {
        matchAdapter = new QuizMatchAdapter();
        matchAdapter.setListener(this);
        binding.matchView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Gravity.START makes a swipe settle with one match card aligned to the list's start edge.
        GravityPagerSnapHelper helper = new GravityPagerSnapHelper(Gravity.START);
        helper.attachToRecyclerView(binding.matchView);
        matchAdapter.bindToRecyclerView(binding.matchView);

        emptyView = new EmptyView(activity);
        // The empty view is attached before the first load so the adapter shows it while the list
        // has no data.
        matchAdapter.setEmptyView(emptyView);
        emptyView.setErrorRetryCallback(this::retryLoadMatches);

        matchAdapter.setOnItemChildClickListener(this::onMatchChildClick);

        loadMatches();
    }

    /**
     * Re-subscribes to the match list and puts the empty view back into its loading state after an
     * error.
     */
    private void retryLoadMatches() {
        loadMatches();
        emptyView.showLoading();
    }

    /**
     * The tapped child's Integer tag picks the action; a child without a tag does nothing. Tag 0
     * opens the ready page directly, tag 1 fetches the participant record first, tag 2 shows how
     * long until the match starts, and any other value only logs the analytics event.
     */
    private void onMatchChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        if (view.getTag() == null) {
            return;
        }

        AnalyticsLogger.logEventWithContentType("custom_quiz_match", matchAdapter.getData().get(position).entry_fee_type());

        if ((int) view.getTag() == 0) {
            QuizReadyFragment fragment = (QuizReadyFragment) ARouter.getInstance().build("/quiz_ready/fragment")
                    .withParcelable("quiz_match", matchAdapter.getData().get(position))
                    .navigation();
            startFragment(fragment);

        } else if ((int) view.getTag() == 1) {
            requestMatchRecord(matchAdapter.getData().get(position));

        } else if ((int) view.getTag() == 2) {
            // The relative time runs from now to the match's start_at, so a match starting later
            // shows a future interval in the toast.
            ToastUtils.showNormal(getString(R.string.quiz_date_match_begin,
                    TimeUtils.formatRelative(ZonedDateTime.now(), matchAdapter.getData().get(position).start_at())));
        }
    }

    /**
     * The ready page opens only after the record request succeeds; a failed request goes to
     * handleJoinError instead.
     */
    private void requestMatchRecord(QuizMatch match) {
        addDisposable(viewModel.getParticipantRecord(match.id())
                .subscribe(record -> openReadyPage(match, record), QuizFragment::handleJoinError));
    }

    private void openReadyPage(QuizMatch match, QuizRecord record) throws Exception {
        QuizReadyFragment fragment = (QuizReadyFragment) ARouter.getInstance().build("/quiz_ready/fragment")
                .withParcelable("quiz_match", match)
                .navigation();
        startFragment(fragment);
    }

    /**
     * Error code 22203 gets its own toast with the quiz_activity_end_already string; every other
     * error goes to the shared error consumer.
     */
    private static void handleJoinError(Throwable throwable) throws Exception {
        if (ErrorUtils.getErrorCode(throwable) == 22203) {
            ToastUtils.showError(R.string.quiz_activity_end_already);
        } else {
            RxUtils.errorConsumer.accept(throwable);
        }
    }

    private void loadMatches() {
        addDisposable(viewModel.getMatches()
                .subscribe(this::onMatchesLoaded, this::onLoadError));
    }

    /**
     * replaceData runs before the size check, so an empty result also clears any matches shown
     * earlier, and the empty view then moves from loading to empty.
     */
    private void onMatchesLoaded(List<QuizMatch> matches) throws Exception {
        matchAdapter.replaceData(matches);
        if (matches.size() == 0) {
            emptyView.showEmpty();
        }
    }

    /**
     * The error is reported first, then the empty view offers its retry, which leads back to
     * retryLoadMatches.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);
        emptyView.showError();
    }

    /**
     * Both start and end lead to the same single-match refresh; the server's answer decides
     * whether the card is updated or removed.
     */
    @Override
    public void onMatchStart(QuizMatch match) {
        refreshMatch(match);
    }

    @Override
    public void onMatchEnd(QuizMatch match) {
        refreshMatch(match);
    }

    /**
     * A failed refresh is only reported, so the list keeps the card as it was.
     */
    private void refreshMatch(QuizMatch match) {
        addDisposable(viewModel.getMatch(match.id())
                .subscribe(newMatch -> onMatchRefreshed(match, newMatch), RxUtils.errorConsumer));
    }

    /**
     * The old match is located with indexOf, which uses equals, so a list reloaded in the meantime
     * may no longer contain it and the update is dropped. A status of 1 removes the card: with
     * three cards and the second at status 1, the list falls to two; when the last one goes, the
     * empty view shows.
     */
    private void onMatchRefreshed(QuizMatch match, QuizMatch newMatch) throws Exception {
        int indexOf = matchAdapter.getData().indexOf(match);
        if (indexOf < 0) {
            return;
        }
        if (newMatch.status() == 1) {
            matchAdapter.remove(indexOf);
            if (matchAdapter.getData().size() == 0) {
                emptyView.showEmpty();
            }
        } else {
            matchAdapter.setData(indexOf, newMatch);
        }
    }
}
