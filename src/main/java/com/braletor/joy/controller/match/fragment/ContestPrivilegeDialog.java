/*
 * Shows a dialog routed at "/contest_privilege/dialog" that opens a cash card for fight mFightId.
 * Tapping the image or text while the text still shows the open prompt disables both views and
 * subscribes to useCashCard. On success showReward notifies the callback, posts an AdEvent and
 * swaps in the opened image and bonus text. On failure the views are re-enabled, except for error
 * code 20601, which dismisses. Closing through the frame while the prompt still shows calls
 * consumeCashCard before dismissing.
 */
package com.braletor.joy.controller.match.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.FrameShapeBinding;
import com.braletor.joy.controller.match.viewmodel.MatchViewModel;
import com.braletor.joy.utils.events.AdEvent;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.di.module.ViewModelFactory;
import com.evlaza.common.utils.net.ErrorUtils;
import com.evlaza.common.utils.rx.OneArgCallback;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.model.contest.types.CashReward;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

@Route(path = "/contest_privilege/dialog")
public class ContestPrivilegeDialog extends BaseDialogFragment<MatchViewModel, FrameShapeBinding> {
    /**
     * Filled by the generated ARouter injector from the "fight_id" argument.
     */
    @Autowired(name = "fight_id")
    long mFightId;

    @Inject
    EventBus eventBus;

    private OneArgCallback<Integer> callback;

    @Override
    protected int getDialogWidth() {
        return ScreenUtils.dpToPx(320);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void initViews(View v) {
        listenClicks(this::unbindClickListener, new View[]{binding.imageView, binding.firstText});
        bindClickListener(binding.frameLayout, this::onCloseClick);
    }

    private void unbindClickListener(View view) throws Exception {
        // The text matches the open prompt only until showReward replaces it, so taps after a
        // reward do nothing.
        if (TextUtils.equals(binding.firstText.getText(), getString(R.string.contest_end_privilege_open))) {
            disposeSubscriptions();
        }
    }

    private void onCloseClick(FrameLayout view) throws Exception {
        // The prompt still showing means the card was never opened, so the close path consumes it
        // for this fight before dismissing.
        if (TextUtils.equals(binding.firstText.getText(), getString(R.string.contest_end_privilege_open))) {
            viewModel.consumeCashCard(this.mFightId);
        }
        dismissSafely();
    }

    @Override
    protected void unbind() {
        // Dropping the callback releases the caller once the views go; showReward checks for null
        // before calling it.
        this.callback = null;
    }

    @Override
    protected boolean isInjectable() {
        return true;
    }

    @Override
    protected ViewModelFactory getViewModelFactory() {
        return App.getInstance().getComponent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_contest_privilege;
    }

    private void disposeSubscriptions() {
        // Both views are disabled so a second tap cannot start another request while this one
        // runs; logClickErrors re-enables them.
        binding.imageView.setEnabled(false);
        binding.firstText.setEnabled(false);

        addSubscription(viewModel.useCashCard(this.mFightId)
                .subscribe(this::showReward, this::logClickErrors));
    }

    private void showReward(CashReward reward) throws Exception {
        if (this.callback != null) {
            // Integer division drops the remainder: an amount of 250 gives 2, the same value shown
            // in the bonus text.
            this.callback.call(reward.cash_reward_amount() / 100);
        }
        eventBus.post(new AdEvent());
        binding.imageView.setImageResource(R.drawable.ic_privilege_red_package_open);
        binding.firstText.setText(getString(R.string.contest_end_privilege_open_bonus,
                reward.cash_reward_amount() / 100));
    }

    private void logClickErrors(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);
        // Error code 20601 closes the dialog; any other error re-enables the views so the user can
        // tap again.
        if (ErrorUtils.getErrorCode(throwable) == 20601) {
            dismissSafely();
        } else {
            binding.imageView.setEnabled(true);
            binding.firstText.setEnabled(true);
        }
    }

    /**
     * The callback receives the reward amount divided by 100, and is cleared again in unbind.
     */
    public void setCallback(OneArgCallback<Integer> callback) {
        this.callback = callback;
    }
}
