/*
 * Shows an available app update from the VersionInfo passed in the launching intent. When the user
 * accepts, it either opens the store or downloads the new package and hands it to AppUpdater to
 * install. initData fills the texts and wires the click streams. The update path runs through
 * startUpdate to UpgradePermissionHelper, which calls clearDisposables once storage permission is
 * held or granted, or one of the denial callbacks if it is not. A forced update hides the later
 * button and ignores back presses and background taps. mVersionInfo must be set before initData
 * runs, since every handler reads it.
 */
package com.braletor.joy.controller.upgrade;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.jakewharton.rxbinding2.view.RxView;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseViewModelActivity;
import com.braletor.joy.binding.ItemBinding;
import com.braletor.joy.controller.upgrade.viewmodel.UpgradeViewModel;
import com.braletor.joy.utils.AppUpdater;
import com.braletor.joy.utils.PermissionUtils;
import com.evlaza.common.utils.file.StoragePaths;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.common.widget.LifecycleProgressDialog;
import com.evlaza.model.common.types.VersionInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/upgrade/activity")
@RuntimePermissions
public class UpgradeActivity extends BaseViewModelActivity<UpgradeViewModel, ItemBinding> {

    @Inject
    org.greenrobot.eventbus.EventBus eventBus;

    /**
     * Filled from the "version_info" extra; the handlers here dereference it without a null check.
     */
    @Autowired(name = "version_info")
    VersionInfo mVersionInfo;

    /**
     * Horizontal download progress dialog; it is created in clearDisposables and updated by the
     * download listener.
     */
    private LifecycleProgressDialog progressDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 28 and up, content is laid out into the display cutout area and behind the system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }

        // Portrait is locked only below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    protected void initData() {
        binding.titleText.setText(getString(R.string.version_update_size, mVersionInfo.app_size()));
        binding.actionText.setText(getString(R.string.version_update_version, mVersionInfo.latest()));
        if (!TextUtils.isEmpty(mVersionInfo.version_info())) {
            // The release notes may contain the two characters backslash and n; the regex turns
            // each such pair into a real line break, so "a\nb" shows as two lines.
            binding.footerText.setText(mVersionInfo.version_info().replaceAll("\\\\n", "\n"));
        }

        // hide cancel button if is force update
        if (Boolean.TRUE.equals(mVersionInfo.force_update())) {
            // Reached only when force_update is exactly TRUE; a null value counts as an optional
            // update, here and in the dismiss handlers.
            binding.divider.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
        }

        // The later button, the update button and taps on the root layout each get a click stream.
        // Errors are ignored, and the subscriptions are tied to the activity through
        // addDisposable.
        addDisposable(RxView.clicks(binding.subtitleText).subscribe(this::onLaterClick, RxUtils.ignoreErrorConsumer));
        addDisposable(RxView.clicks(binding.labelText).subscribe(this::onUpdateClick, RxUtils.ignoreErrorConsumer));

        // A tap on the root layout dismisses the screen only for optional updates; see
        // onCancelClick.
        addDisposable(RxView.clicks(binding.rootLayout).subscribe(this::onCancelClick, RxUtils.ignoreErrorConsumer));
    }

    /**
     * Closes without an exit animation.
     */
    private void onLaterClick(Object event) throws Exception {
        finish();
        overridePendingTransition(0, 0);
    }

    private void onUpdateClick(Object event) throws Exception {
        startUpdate();
    }

    /**
     * Same dismissal as onLaterClick but guarded, because the root layout stays clickable even
     * when the update is forced.
     */
    private void onCancelClick(Object event) throws Exception {
        if (!Boolean.TRUE.equals(mVersionInfo.force_update())) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected org.greenrobot.eventbus.EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void onBackPressedSupport() {
        // A forced update cannot be dismissed.
        if (!Boolean.TRUE.equals(mVersionInfo.force_update())) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to the helper, which ignores request codes other than its own.
        UpgradePermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Runs only with both storage permissions held. It sets up a non-cancelable horizontal
     * progress dialog ranging from 0 to 100, queues one download of download_url into the
     * downloads directory, and starts it. setPassIfAlreadyCompleted(false) makes an already
     * finished file download again. Callbacks are posted to the UI thread at most every 100 ms, so
     * the listener can update the dialog directly.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void clearDisposables() {
        progressDialog2 = new LifecycleProgressDialog(this);
        progressDialog2.setCancelable(false);
        progressDialog2.setCanceledOnTouchOutside(false);
        progressDialog2.setTitle(R.string.brvah_loading);
        progressDialog2.setMax(100);
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        DownloadContext.Builder task = new DownloadContext.QueueSet()
                .setParentPathFile(new File(StoragePaths.getDownloadsDir()))
                .setPassIfAlreadyCompleted(false)
                .setMinIntervalMillisCallbackProcess(Integer.valueOf(100))
                .setAutoCallbackToUIThread(Boolean.valueOf(true))
                .commit();
        task.bind(mVersionInfo.download_url());
        task.build().startOnParallel(new DownloadListener4WithSpeed() {

            // Total size, reported when the download info becomes ready; progress divides by it.
            private long totalLength;

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                    boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                totalLength = info.getTotalLength();
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator cache) {
                // Fraction of the total: 2,500,000 of 10,000,000 bytes gives 0.25, which the
                // dialog shows as 25.
                float percent = (float) currentOffset / (float) totalLength;
                progressDialog2.setProgress((int) (percent * 100));
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long contentLength, @NonNull SpeedCalculator cache) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int responseCode,
                    @NonNull Map<String, List<String>> responseHeaders) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode,
                    @NonNull Map<String, List<String>> responseHeaders) {

            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex,
                    BlockInfo info, @NonNull SpeedCalculator cache) {

            }

            // The dialog closes on any end cause, but the package is installed only when the task
            // completed and has a file; errors and cancellations just close the dialog.
            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                    @Nullable Exception realCause, @NonNull SpeedCalculator cache) {
                progressDialog2.dismiss();
                if (task.getFile() != null && cause == EndCause.COMPLETED) {
                    AppUpdater.installApk(task.getFile());
                }
            }

            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }
        });

        progressDialog2.show();
    }

    /**
     * Denial and never-ask-again both lead to the same settings prompt.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStorageDenied() {
        showPermissionDialog();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStorageNeverAskAgain() {
        showPermissionDialog();
    }

    /**
     * A non-cancelable prompt that explains why storage is needed; the positive button opens the
     * app's system settings, and the negative button has no handler here.
     */
    private void showPermissionDialog() {
        new LifecycleMaterialDialog.Builder(this)
                .content(R.string.persimmon_save_obtain)
                .positiveText(R.string.text_settings)
                .negativeText(R.string.text_cancel)
                .onPositive((dialog, which) -> openAppSettings(dialog, which))
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show();
    }

    private void openAppSettings(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        PermissionUtils.openAppSettings((Context) this);
    }

    /**
     * On the "googleplay" channel the store page opens instead of a download. Every other channel,
     * including a null one, goes through the storage permission check and then the download.
     */
    private void startUpdate() {
        if (TextUtils.equals(App.getInstance().getChannel(), "googleplay")) {
            AppUpdater.openStore(this);
        } else {
            UpgradePermissionHelper.requestStoragePermission(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade;
    }

}
