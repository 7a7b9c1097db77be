/*
 * Builds the main settings screen: logout, language, cache clearing, privacy policy, About, and
 * two switches for a calendar reminder and an overlay float window. Sub-pages open as fragments or
 * activities resolved by ARouter path. The calendar switch goes through CalendarPermissionHelper,
 * which calls back into the annotated permission methods here, and this fragment forwards its
 * permission results to that helper. The float-window switch checks overlay permission itself and,
 * once the permission screen returns, finishes the job in onActivityResult, which depends on the
 * host activity passing results on.
 */
package com.braletor.joy.controller.settings.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.SettingsBinding3;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;
import com.braletor.joy.utils.CalendarUtils;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.widget.EnergyCycleWindow;
import com.braletor.joy.widget.MenuItemLayout;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/settings/fragment")
@RuntimePermissions
public class SettingsFragment extends BaseAppFragment<SettingsViewModel, SettingsBinding3> {

    @Inject
    EventBus eventBus;

    /**
     * Shows and hides the overlay window. Both the switch listener and the activity-result path
     * drive it.
     */
    @Inject
    EnergyCycleWindow floatWindowHelper;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
    }

    /*初始化页面*/
    @Override
    protected void initView(View rootView) {
        // Back finishes the host activity instead of popping, since SettingsActivity loads this
        // fragment as its root.
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        bindClick(binding.logoutButton, this::onLogoutClicked);
        bindClick(binding.nicknameMenu, this::openLanguageSelect);
        // 清除缓存
        bindClick(binding.floatWindowMenu, this::clearCache);
        bindClick(binding.userServiceMenu, SettingsFragment::openPrivacyPolicy);
        bindClick(binding.aboutMenu, this::openAbout);

        // Starts the cache-size load when the view is built; clearCacheTask calls it again after a
        // successful clear.
        viewModel.loadCacheSize();

        // 日历提醒
        binding.calendarSwitch.setChecked(AppPrefs.getBoolean("calendar_remind", false));
        // The listener is attached only after the stored value is applied, so restoring the state
        // does not start a permission request.
        binding.calendarSwitch.setOnCheckedChangeListener(this::onCalendarToggled);
        // The switch shows on only if the stored flag is true and overlay permission is still
        // held, so revoking the permission in system settings makes it read off.
        binding.floatWindowSwitch.setChecked(AppPrefs.getBoolean("float_window_switch", false)
                && PermissionUtils.canDrawOverlays(activity));
        binding.floatWindowSwitch.setOnCheckedChangeListener(this::onFloatWindowToggled);
    }

    private void onBackClicked(View v) {
        activity.finish();
    }

    private void onLogoutClicked(Button v) throws Exception {
        showLogoutDialog();
    }

    private void openLanguageSelect(MenuItemLayout v) throws Exception {
        Postcard postcard = ARouter.getInstance()
                .build("/select_language/fragment");
        // The routed object is cast to SelectLanguageFragment and pushed onto this activity's
        // fragment stack.
        startFragment((SelectLanguageFragment) postcard.navigation());
    }

    private void clearCache(MenuItemLayout v) throws Exception {
        clearCacheInternal();
    }

    private static void openPrivacyPolicy(MenuItemLayout v) throws Exception {
        // The privacy page opens in the web-view activity with a fixed URL extra, and greenChannel
        // lets the navigation skip ARouter's interceptors.
        ARouter.getInstance()
                .build("/web_view/activity")
                .withString("url", "https://static.example/default/terms/en/privacy.html")
                .greenChannel()
                .navigation();
    }

    private void openAbout(MenuItemLayout v) throws Exception {
        startFragment((AboutFragment) ARouter.getInstance()
                .build("/about/fragment")
                .navigation());
    }

    private void onCalendarToggled(CompoundButton buttonView, boolean isChecked) {
        // Both on and off go through the permission check, since enableCalendarReminder handles
        // both directions under the same permission pair.
        CalendarPermissionHelper.enable(this, isChecked);
    }

    // 浮窗
    private void onFloatWindowToggled(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on with permission shows the window and saves the flag. Without
        // permission, a dialog leads to requestOverlayPermission. Turning it off only calls
        // disableFloatWindow here.
        if (isChecked) {
            if (PermissionUtils.canDrawOverlays(activity)) {
                floatWindowHelper.show();
                AppPrefs.putBoolean("float_window_switch", true);
            } else {
                PermissionUtils.showBackpackPermissionDialog(activity, this::requestOverlayPermission);
            }
        } else {
            floatWindowHelper.disableFloatWindow();
        }
    }

    private void requestOverlayPermission() {
        // The switch is reset to off first and is set on again only in onActivityResult, once
        // permission is confirmed.
        binding.floatWindowSwitch.setCheckedNoEvent(false);
        new LifecycleMaterialDialog.Builder(activity)
                .setContent(R.string.persimmon_backpack_open)
                .setNegativeText(R.string.text_cancel)
                .setPositiveText(R.string.permission_setting)
                .setPositiveCallback(this::onOverlayPermissionConfirmed)
                .buildAndShow();
    }

    /**
     * On devices below API 23 (M), confirming does nothing and the switch stays off.
     */
    private void onOverlayPermissionConfirmed(MaterialDialog dialog, DialogAction which) {
        /*申请权限*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestOverlayPermission(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*SYSTEM_ALERT_WINDOW*/
        if (requestCode == 889) {
            // Only request code 889 reaches this check. resultCode is ignored, and permission is
            // read again with canDrawOverlaysCompat.
            if (PermissionUtils.canDrawOverlaysCompat(activity)) {
                // 有权限
                binding.floatWindowSwitch.setCheckedNoEvent(true);
                AppPrefs.putBoolean("float_window_switch", true);
                floatWindowHelper.show();
            } else {
                // 没有授权
                binding.floatWindowSwitch.setCheckedNoEvent(false);
            }
        }
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // With the listeners detached, the switches no longer hold references to this fragment and
        // cannot call into it after its view is gone.
        binding.calendarSwitch.setOnCheckedChangeListener(null);
        binding.floatWindowSwitch.setOnCheckedChangeListener(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper ignores every code except its own calendar request code.
        CalendarPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void showLogoutDialog() {
        new LifecycleMaterialDialog.Builder(activity)
                .setContent(R.string.text_logout_confirm)
                .setPositiveText(R.string.text_logout_confirm_okay)
                .setNegativeText(R.string.text_cancel)
                .setPositiveCallback(this::onLogoutConfirmed)
                .buildAndShow();
    }

    private void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {
        // Loading is shown before the request and hidden on both completion and error. Only
        // success closes the activity.
        showLoading();
        addDisposable(viewModel.logout()
                .subscribe(this::doLogout, this::onLogoutError));
    }

    private void doLogout() throws Exception {
        hideProgress();
        activity.finish();
    }

    private void onLogoutError(Throwable e) throws Exception {
        // The error is reported through the shared consumer before the progress is hidden, and the
        // activity stays open.
        RxUtils.errorConsumer.accept(e);
        hideProgress();
    }

    private void clearCacheInternal() {
        // A failed clear is ignored and the size is not reloaded; on success, clearCacheTask
        // reloads it.
        addDisposable(viewModel.clearCache()
                .subscribe(this::clearCacheTask, RxUtils.ignoreErrorConsumer));
    }

    private void clearCacheTask() throws Exception {
        viewModel.loadCacheSize();
    }

    /**
     * Reached from CalendarPermissionHelper.enable with its pending request. The non-cancelable
     * dialog forces a choice: positive calls proceed to ask the system, and negative calls cancel.
     */
    @OnShowRationale({"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"})
    void showCalendarRationale(final PermissionRequest request) {
        new LifecycleMaterialDialog.Builder(getActivity())
                .setTitle(R.string.persimmon_calendar_obtain)
                .setContent(R.string.persimmon_calendar_obtain_description)
                .setPositiveText(R.string.permission_open_microphone_okay)
                .setNegativeText(R.string.permission_open_microphone_must_not)
                .setAutoDismiss(false)
                .setCancelable(false)
                .setPositiveCallback((dialog, which) -> proceedCalendarRequest(request, dialog, which))
                .setNegativeCallback((dialog, which) -> cancelCalendarRequest(request, dialog, which))
                .buildAndShow();
    }

    private static void proceedCalendarRequest(PermissionRequest request, MaterialDialog dialog, DialogAction which) {
        request.proceed();
    }

    private void cancelCalendarRequest(PermissionRequest request, MaterialDialog dialog, DialogAction which) {
        // cancel leads to onCalendarDenied and its settings dialog. The switch is then set back to
        // the stored reminder flag, so it does not show a state that was never applied.
        request.cancel();
        binding.calendarSwitch.setCheckedNoEvent(AppPrefs.getBoolean("calendar_remind", false));
    }

    /**
     * The helper calls this only once both permissions are held, either directly or after a grant.
     * true adds the reminder and false removes it.
     */
    @NeedsPermission({"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"})
    void enableCalendarReminder(boolean isChecked) {
        if (isChecked) {
            CalendarUtils.addCalendarReminder(activity);
        } else {
            CalendarUtils.removeCalendarReminder(activity);
        }
    }

    /**
     * Denial and never-ask-again lead to the same dialog, which offers the app's system settings
     * page.
     */
    @OnPermissionDenied({"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"})
    void onCalendarDenied() {
        showCalendarSettingsDialog();
    }

    @OnNeverAskAgain({"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"})
    void onCalendarNeverAskAgain() {
        showCalendarSettingsDialog();
    }

    private void showCalendarSettingsDialog() {
        new LifecycleMaterialDialog.Builder(activity)
                .setContent(getString(R.string.persimmon_calendar_open_description))
                .setNegativeText(R.string.text_cancel)
                .setPositiveText(R.string.permission_setting)
                .setPositiveCallback(this::onOpenSettingsConfirmed)
                .buildAndShow();

        // The reset runs as soon as the dialog is shown, not from its buttons, so the switch
        // matches the stored flag whatever the user picks.
        binding.calendarSwitch.setCheckedNoEvent(AppPrefs.getBoolean("calendar_remind", false));
    }

    private void onOpenSettingsConfirmed(MaterialDialog dialog, DialogAction which) {
        PermissionUtils.openAppSettings(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }
}
