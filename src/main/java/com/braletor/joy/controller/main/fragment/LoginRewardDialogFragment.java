/*
 * Shows the login reward grid for a login streak and offers, once, to add a calendar reminder
 * before closing. initViews fills six daily rewards from continuous_count, and closing reports the
 * reward for the current streak day to an optional callback. The first close or remind tap, while
 * neither "calendar_remind" nor "login_calendar_remind" is set, stores "login_calendar_remind" and
 * starts a calendar permission check through PermissionsDispatcher instead. Its granted, denied
 * and never-ask-again handlers all end in finishReward. Back presses and outside taps are refused.
 */
package com.braletor.joy.controller.main.fragment;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletor.joy.R;
import com.braletor.joy.binding.ShimmerBaseBinding;
import com.braletor.joy.controller.main.adapter.LoginRewardAdapter;
import com.braletor.joy.utils.CalendarUtils;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.rx.OneArgCallback;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.joy.types.LoginReward;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/login_reward/fragment")
@RuntimePermissions
public class LoginRewardDialogFragment extends BaseDialogFragment<NoViewModel, ShimmerBaseBinding> {

    /**
     * Set only on the close path before the permission check. After a close tap finishReward
     * reports a reward; after a remind tap it does not.
     */
    boolean calendarRemindPending;

    private List<LoginReward> rewardList;

    @Autowired
    int continuous_count;

    private OneArgCallback<LoginReward> callback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_reward;
    }

    @Override
    protected int getDialogWidth() {
        return ScreenUtils.dpToPx(340);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean isBackPressAllowed() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initViews(View view) {

        bindClickListener(binding.remindButton, this::onCalendarClick);

        bindClickListener(binding.shimmerLayout, this::onCloseClick);

        rewardList = new ArrayList<>();

        LoginRewardAdapter adapter = new LoginRewardAdapter(rewardList);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setSpanSizeLookup(LoginRewardDialogFragment::getSpanSize);
        adapter.setOnItemChildClickListener(this::onRewardChildClick);

        // initRewards fills the list only after the adapter is bound, so notifyDataSetChanged then
        // redraws the grid.
        initRewards();
        adapter.notifyDataSetChanged();
    }

    private void onCalendarClick(TextView view) throws Exception {
        // The reminder prompt is offered at most once, because the flag is stored before the
        // permission check. Later taps simply close without the callback.
        if (!AppPrefs.hasKey("calendar_remind") && !AppPrefs.getBoolean("login_calendar_remind", false)) {
            AppPrefs.putBoolean("login_calendar_remind", true);
            LoginRewardDialogFragmentPermissionsDispatcher.onPermissionGrantedWithPermissionCheck(this);
        } else {
            dismissSafely();
        }
    }

    private void onCloseClick(ShimmerLayout frameLayout) throws Exception {
        if (!AppPrefs.hasKey("calendar_remind") && !AppPrefs.getBoolean("login_calendar_remind", false)) {
            AppPrefs.putBoolean("login_calendar_remind", true);
            calendarRemindPending = true;
            LoginRewardDialogFragmentPermissionsDispatcher.onPermissionGrantedWithPermissionCheck(this);
        } else {
            if (callback != null) {
                // A streak below 7 reports the matching fixed entry: continuous_count 3 gives
                // index 2, the day-3 reward (10, 100). From 7 on, a day-7 reward (30, 150) is
                // built with the actual count, so 9 gives LoginReward.create(7, 9, 30, 150).
                if (continuous_count < 7) {
                    callback.call(rewardList.get(continuous_count - 1));
                } else  {
                    callback.call(LoginReward.create(7, continuous_count, 30, 150));
                }
            }

            dismissSafely();
        }
    }

    /**
     * A tap on any child view opens the "/joy_match/activity" route and closes without reporting a
     * reward.
     */
    private void onRewardChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ARouter.getInstance().build("/joy_match/activity").navigation();
        dismissSafely();
    }

    private void initRewards() {
        // These are the fixed day 1 to 6 entries. Their values are exactly what the callback
        // reports for streaks below 7.
        rewardList.add(LoginReward.create(1, continuous_count, 3, 50));
        rewardList.add(LoginReward.create(2, continuous_count, 7, 75 ));
        rewardList.add(LoginReward.create(3, continuous_count, 10, 100));
        rewardList.add(LoginReward.create(4, continuous_count, 8, 100));
        rewardList.add(LoginReward.create(5, continuous_count, 12, 125));
        rewardList.add(LoginReward.create(6, continuous_count, 10, 125));
    }

    @Override
    protected void unbind() {
        // unbind clears the callback, so callers set it again through setCallback for each
        // showing.
        callback = null;
    }

    public void setCallback(OneArgCallback<LoginReward> callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionsDispatcher call onPermissionGranted,
        // onPermissionDenied or onPermissionNeverAskAgain.
        LoginRewardDialogFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR})
    void showRationale(PermissionRequest request) {
        // The rationale dialog cannot be dismissed without a choice. The positive button proceeds
        // with the system request, and the negative one cancels it, which PermissionsDispatcher
        // routes to the denied handler.
        new LifecycleMaterialDialog.Builder(getActivity())
                .title(R.string.persimmon_calendar_obtain)
                .content(R.string.persimmon_calendar_obtain_description)
                .positiveText(R.string.permission_open_microphone_okay)
                .negativeText(R.string.permission_open_microphone_must_not)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .onPositive((dialog, which) -> onRationaleDenied(request, dialog, which))
                .onNegative((dialog, which) -> onRationaleAccepted(request, dialog, which))
                .show();
    }

    private static void onRationaleDenied(PermissionRequest request, MaterialDialog dialog, DialogAction which) {
        request.proceed();
    }
    
    private void onRationaleAccepted(PermissionRequest request, MaterialDialog dialog, DialogAction which) {
        request.cancel();
    }

    @NeedsPermission({Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR})
    void onPermissionGranted() {
        // The reminder is added only on grant. Each outcome then runs finishReward, which closes
        // the dialog.
        CalendarUtils.addCalendarReminder(getActivity());
        finishReward();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR})
    void onPermissionDenied() {
        finishReward();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR})
    void onPermissionNeverAskAgain() {
        finishReward();
    }

    private void finishReward() {
        // Repeats the reward choice in onCloseClick, but only when a close tap started the
        // permission flow.
        if (calendarRemindPending && callback != null) {
            if (continuous_count < 7) {
                callback.call(rewardList.get(continuous_count - 1));
            } else  {
                callback.call(LoginReward.create(7, continuous_count, 30, 150));
            }
        }

        dismissSafely();
    }

    // The item at position 6 fills a whole row of the three-column grid
    private static int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return position == 6 ? 3 : 1;
    }
}
