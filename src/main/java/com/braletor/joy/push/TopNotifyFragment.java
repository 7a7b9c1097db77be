/*
 * Shows a battle invitation as a full-width banner dialog at the top of the screen, opened through
 * ARouter with a NotificationEvent argument. The banner fills its texts from the event and closes
 * itself when its countdown ends, when the close button is pressed, or on any NotifyEvent. For
 * chat-type events, a tap on its body opens the chat with the sender. Otherwise the tap stops the
 * countdown and walks a chain of checks (match config, balance, age, permissions and, for cash
 * matches, location) before opening the match screen to accept. Permission prompts go through
 * TopNotifyPermissions, which calls back into the annotated methods here, and EventBus
 * registration spans initViews to unbind.
 */
package com.braletor.joy.push;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.BuildConfig;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.DialogBinding;
import com.braletor.joy.push.types.NotificationEvent;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.utils.events.NotifyEvent;
import com.braletor.joy.widget.location.CurrentLocationProvider;
import com.braletor.joy.widget.shaped.ShapeRelativeLayout;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.cash_fights.types.MatchConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/top_notify/fragment")
@RuntimePermissions
public class TopNotifyFragment extends BaseDialogFragment<NoViewModel, DialogBinding> {

    @Inject
    CurrentLocationProvider locationHelper;
    @Inject
    EventBus eventBus;

    /**
     * Required route argument; every method below reads it without a null check.
     */
    @Autowired(name = "notification_event", required = true)
    NotificationEvent mNotificationEvent;

    /**
     * Kept so validateAndProceed can stop the timer, which keeps the banner open while the user
     * answers the dialogs that follow.
     */
    private Disposable countdownDisposable;
    /**
     * Set only by validateAndProceed; the audio denial callbacks test it for null, and
     * checkLocationThenMatch and navigateToMatch need it set.
     */
    private MatchConfig matchConfig;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Both the dialog and its window are checked, since either may be null at this point.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 对话框外的触摸事件交给后面的窗口处理
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @SuppressLint("StringFormatMatches")
    @Override
    protected void initViews(View view) {
        // Paired with the unregister in unbind; EventBus rejects registering the same subscriber
        // twice, so the two calls must stay balanced.
        eventBus.register(this);
        binding.iconView.setImageURI(ImageUrlUtils.toSmallThumb(mNotificationEvent.user().getAvatar_url()));

        // Three text layouts: im_contest reads the fee from match_config, im_battle names the
        // game, and any other type with push content reads battle_amount; if none applies, the
        // layout's own texts remain.
        if (TextUtils.equals("im_contest", mNotificationEvent.type())) {
            binding.titleView.setText(getString(R.string.friends_battle_notice_one, mNotificationEvent.user().getUsername()));
            if (mNotificationEvent.match_config().isJoyType()) {
                binding.contentView.setText(getString(R.string.friends_battle_notice_joy, mNotificationEvent.match_config().entrance_fee()));
            } else {
                binding.contentView.setText(getString(R.string.friends_battle_notice_cash, mNotificationEvent.match_config().entrance_fee()));
            }
        } else if (TextUtils.equals("im_battle", mNotificationEvent.type())) {
            binding.titleView.setText(mNotificationEvent.user().getUsername());
            binding.contentView.setText(getString(R.string.im_type_battle_game, mNotificationEvent.game().getName()));
        } else if (mNotificationEvent.push_content() != null) {
            binding.titleView.setText(getString(R.string.friends_battle_notice_one, mNotificationEvent.user().getUsername()));
            if (mNotificationEvent.push_content().isJoyBattle()) {
                binding.contentView.setText(getString(R.string.friends_battle_notice_joy, mNotificationEvent.push_content().battle_amount()));
            } else {
                binding.contentView.setText(getString(R.string.friends_battle_notice_cash, mNotificationEvent.push_content().battle_amount()));
            }
        }

        // The countdown starts for every type, once the texts are set.
        startCountdown();

        // The close button only dismisses; a tap anywhere on the root layout runs handleAction.
        bindClickListener(binding.closeButton, this::onImageClicked);
        bindClickListener(binding.rootLayout, this::onLayoutClicked);
    }

    private void onImageClicked(ImageView imageView) throws Exception {
        dismissSafely();
    }

    private void onLayoutClicked(ShapeRelativeLayout layout) throws Exception {
        handleAction();
    }

    private void handleAction() {
        // Chat-type invitations open the chat with the sender, clearing any activities above an
        // existing chat screen; all other types go through the match checks.
        if (TextUtils.equals("im_contest", mNotificationEvent.type()) ||
                TextUtils.equals("im_battle", mNotificationEvent.type())) {
            //切换到对应聊天
            ARouter.getInstance().build("/im_message/activity")
                    .withLong("target_id", mNotificationEvent.user().getUid())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
            dismissSafely();
        } else {
            validateAndProceed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results must be forwarded here so that the callbacks for request codes 16 and 17 in
        // TopNotifyPermissions run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        TopNotifyPermissions.onPermissionsResult(this, requestCode, grantResults);
    }

    private void startCountdown() {
        // A null countdown defaults to 30 seconds.
        int countdown = mNotificationEvent.countdown() == null ? 30 : mNotificationEvent.countdown();

        // interval emits 0, 1, 2 and so on, the first tick at once; take(countdown + 1) keeps
        // ticks 0 through countdown, and the last one dismisses. With 30, tick 30 arrives after
        // about 30 seconds; with 0, tick 0 dismisses immediately.
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(countdown + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (countdown - tick == 0) {
                        dismissSafely();
                    }
                }, RxUtils.ignoreErrorConsumer);
        // Registered with the base class so removeSubscription can cancel it later.
        addSubscription(countdownDisposable);
    }

    @Override
    protected void unbind() {
        // The only unregister call, matching the register in initViews.
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopNotifyCloseEvent(NotifyEvent event) {
        // Any NotifyEvent closes the banner, whatever the event contains.
        dismissSafely();
    }

    private void validateAndProceed() {
        // Stopping the countdown first keeps the banner from dismissing itself during the
        // permission and balance dialogs below.
        removeSubscription(countdownDisposable);
        if (mNotificationEvent.push_content().isCashBattle()) {
            // The config is looked up from the pushed amount converted with intValue; a null
            // result means no config exists for that amount, and the banner closes.
            matchConfig = MatchConfig.getCashMatchConfig(
                    mNotificationEvent.push_content().battle_amount().intValue());
        } else {
            matchConfig = MatchConfig.getJoyMatchConfig(mNotificationEvent.push_content().battle_amount().intValue());
        }

        if (matchConfig == null) {
            dismissSafely();
        } else {
            if (matchConfig.isJoyType()) {
                // The joy balance is compared directly with the fee; enough balance leads straight
                // to the audio request.
                long joyBalance = App.getInstance().getJoyAmount();
                if (matchConfig.entrance_fee() > joyBalance) {
                    ToastUtils.showNormal(R.string.joy_contest_joy_insufficient);
                    dismissSafely();
                } else {
                    // joy比赛只需要确认麦克风权限
                    TopNotifyPermissions.requestAudioPermission(this);
                }
            } else {
                // The balance is divided by 100 with integer division before comparing, so 1999
                // becomes 19 and a fee of 20 counts as insufficient.
                final long cashBalance = App.getInstance().getUserProperty().cash_balance().balance() / 100L;

                if (matchConfig.entrance_fee() > cashBalance) {
                    // 余额不足
                    DialogHelper.showCashInsufficientDialogWithCallback(getChildFragmentManager(), this::dismissSafely);
                } else {
                    // Cash checks run in this order: birthday present, age at least 18, location
                    // permissions, audio permission, then the location check.
                    String birthday = App.getSelf().getBirthday();

                    if (TextUtils.isEmpty(birthday)) {
                        // A missing birthday shows a guide dialog whose callback closes the
                        // banner.
                        DialogHelper.showGoogleGuideJumpDialog(getActivity(), (d, w) -> dismissSafely());
                    } else if (TimeUtils.yearDifference(birthday) < 18) {
                        ToastUtils.showNormal(R.string.cash_match_not_eighteen);
                        dismissSafely();
                    } else if (!PermissionUtils.hasPermissions(
                            getActivity(), "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION")) {
                        // Once location is granted, onLocationPermissionGranted goes on to request
                        // audio, so both permissions are asked for in turn.
                        TopNotifyPermissions.requestLocationPermission(this);
                    } else if (!PermissionUtils.hasPermissions(
                            getActivity(), new String[]{"android.permission.RECORD_AUDIO"})) {
                        TopNotifyPermissions.requestAudioPermission(this);
                    } else {
                        checkLocationThenMatch();
                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled from outside, and its positive button continues to the system
     * prompt. Declining calls request.cancel, which runs onAudioPermissionDenied and so may still
     * continue to the match before dismissSafely runs.
     */
    @OnShowRationale("android.permission.RECORD_AUDIO")
    void showRecordAudioRationale(PermissionRequest request) {
        new LifecycleMaterialDialog.Builder(getActivity())
                .setTitle(R.string.permission_microphone)
                .setContent(R.string.permission_open_microphone)
                .setPositiveText(R.string.permission_open_microphone_okay)
                .setNegativeText(R.string.permission_open_microphone_must_not)
                .setAutoDismiss(false)
                .setCancelable(false)
                .setPositiveCallback((dialog, which) -> request.proceed())
                .setNegativeCallback((dialog, which) -> {
                    request.cancel();
                    dismissSafely();
                })
                .buildAndShow();
    }

    @NeedsPermission("android.permission.RECORD_AUDIO")
    void onAudioPermissionGranted() {
        // Granted, whether already held or just allowed, leads straight to the location check and
        // the match.
        checkLocationThenMatch();
    }

    @OnPermissionDenied("android.permission.RECORD_AUDIO")
    void onAudioPermissionDenied() {
        // A denied microphone does not stop the flow: with a config set, the match still proceeds.
        if (matchConfig != null) {
            checkLocationThenMatch();
        }
    }

    @OnNeverAskAgain("android.permission.RECORD_AUDIO")
    void onAudioPermissionNeverAskAgain() {
        // The settings button opens the app settings and closes the banner; the other button
        // continues to the match without the microphone.
        if (matchConfig != null) {
            new LifecycleMaterialDialog.Builder(getActivity())
                    .setTitle(R.string.permission_microphone)
                    .setContent(R.string.permission_open_microphone)
                    .setPositiveText(R.string.permission_setting)
                    .setNegativeText(R.string.cash_match_game_continue)
                    .setAutoDismiss(false)
                    .setCancelable(false)
                    .setPositiveCallback((dialog, which) -> {
                        PermissionUtils.openAppSettings(getActivity());
                        dismissSafely();
                    })
                    .setNegativeCallback((dialog, which) -> checkLocationThenMatch())
                    .buildAndShow();
        }
    }

    @OnShowRationale({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void showLocationRationale(PermissionRequest request) {
        // Reuses the microphone dialog's button texts. Declining runs onLocationPermissionDenied
        // through cancel and then dismisses.
        new LifecycleMaterialDialog.Builder(getActivity())
                .setTitle(R.string.permission_location)
                .setContent(R.string.permission_location_allow)
                .setPositiveText(R.string.permission_open_microphone_okay)
                .setNegativeText(R.string.permission_open_microphone_must_not)
                .setAutoDismiss(false)
                .setCancelable(false)
                .setPositiveCallback((dialog, which) -> request.proceed())
                .setNegativeCallback((dialog, which) -> {
                    request.cancel();
                    dismissSafely();
                })
                .buildAndShow();
    }

    @NeedsPermission({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void onLocationPermissionGranted() {
        // Granted location chains on to the audio request, which then leads to the match.
        TopNotifyPermissions.requestAudioPermission(this);
    }

    @OnPermissionDenied({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void onLocationPermissionDenied() {
        // Unlike audio, a location denial ends the flow: a dialog is shown and its callback closes
        // the banner.
        PermissionUtils.showPermissionDialog(getActivity(),
                R.string.permission_open_permission_location,
                __ -> dismissSafely());
    }

    @OnNeverAskAgain({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void onLocationPermissionNeverAskAgain() {
        // Same outcome as a plain denial.
        PermissionUtils.showPermissionDialog(getActivity(),
                R.string.permission_open_permission_location,
                __ -> dismissSafely());
    }

    private void checkLocationThenMatch() {
        // Joy matches skip the location check. Cash matches skip it when
        // BuildConfig.LIMIT_LOCATION is false or DialogHelper reports no check is due.
        if (matchConfig.isJoyType()) {
            navigateToMatch();
        } else {
            if (!BuildConfig.LIMIT_LOCATION || !DialogHelper.isCashContestLocationCheckDue()) {
                navigateToMatch();
            } else {
                // isLimitArea runs on the io scheduler and the result is handled on the main
                // thread; the subscription joins the base class list like the countdown.
                addSubscription(locationHelper.observeLocation()
                        .map(locationHelper::isLimitArea)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isLimit -> {
                            if (isLimit) {
                                ToastUtils.showInfo(R.string.cash_match_not_support);
                                dismissSafely();
                            } else {
                                // Records the time of this passed check in epoch seconds before
                                // opening the match.
                                DialogHelper.saveCashContestLocationTime(org.threeten.bp.Instant.now().getEpochSecond());
                                navigateToMatch();
                            }
                        }, e -> {
                            // A failure passes the error to the shared consumer, shows a generic
                            // error toast and closes the banner.
                            RxUtils.ignoreErrorConsumer.accept(e);
                            ToastUtils.showInfo(R.string.error_default);
                            dismissSafely();
                        }));
            }
        }
    }

    private void navigateToMatch() {
        // Opens the match screen in accept mode with the config and the inviting friend's uid,
        // then closes the banner.
        ARouter.getInstance().build("/match/activity")
                .withParcelable("match_config", matchConfig)
                .withLong("friend_uid", mNotificationEvent.user().getUid())
                .withBoolean("accept", true)
                .navigation();
        dismissSafely();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_notify;
    }

    /**
     * Full width, wrapped height, top gravity and zero dim together give a banner at the top that
     * leaves the screen behind undarkened; with the window flag set in onCreateView, touches
     * outside the banner reach that screen.
     */
    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean isInjectable() {
        return true;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.NotificationAnim;
    }

    @Override
    protected float getDimAmount() {
        return 0f;
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }
}
