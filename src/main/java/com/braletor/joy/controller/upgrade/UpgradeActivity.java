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
import com.liulishuo.okdownload.i;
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
    org.greenrobot.eventbus.c eventBus;

    @Autowired(name = "version_info")
    VersionInfo mVersionInfo;

    private LifecycleProgressDialog progressDialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(layoutParams);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    protected void initData() {
        binding.titleText.setText(getString(R.string.version_update_size, mVersionInfo.app_size()));
        binding.actionText.setText(getString(R.string.version_update_version, mVersionInfo.latest()));
        if (!TextUtils.isEmpty(mVersionInfo.version_info())) {
            binding.footerText.setText(mVersionInfo.version_info().replaceAll("\\\\n", "\n"));
        }

        // hide cancel button if is force update
        if (mVersionInfo.force_update()) {
            binding.divider.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
        }

        addDisposable(com.jakewharton.rxbinding2.a.a_2.a(binding.subtitleText).a(this::onLaterClick, RxUtils.ignoreErrorConsumer));
        addDisposable(com.jakewharton.rxbinding2.a.a_2.a(binding.labelText).a(this::onUpdateClick, RxUtils.ignoreErrorConsumer));

        addDisposable(com.jakewharton.rxbinding2.a.a_2.a(binding.rootLayout).a(this::onCancelClick, RxUtils.ignoreErrorConsumer));
    }

    private void onLaterClick(Object event) throws Exception {
        finish();
        overridePendingTransition(0, 0);
    }

    private void onUpdateClick(Object event) throws Exception {
        startUpdate();
    }

    private void onCancelClick(Object event) throws Exception {
        if (!mVersionInfo.force_update()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected org.greenrobot.eventbus.c getEventBus() {
        return eventBus;
    }

    @Override
    public void handleBackPressed() {
        // A forced update cannot be dismissed.
        if (!mVersionInfo.force_update()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UpgradePermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void clearDisposables() {
        progressDialog2 = new LifecycleProgressDialog(this);
        progressDialog2.setCancelable(false);
        progressDialog2.setCanceledOnTouchOutside(false);
        progressDialog2.setTitle(R.string.brvah_loading);
        progressDialog2.setMax(100);
        progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        com.liulishuo.okdownload.a_2.a_3 task = new com.liulishuo.okdownload.a_2.c()
                .a(new File(StoragePaths.getDownloadPath()))
                .a(false)
                .a(Integer.valueOf(100))
                .a(Boolean.valueOf(true))
                .a();
        task.a(mVersionInfo.download_url());
        task.a().a(new com.liulishuo.okdownload.core.g.c() {

            private long totalLength;

            @Override
            public void a(@NonNull com.liulishuo.okdownload.e task, @NonNull com.liulishuo.okdownload.core.a.b info,
                    boolean fromBreakpoint, @NonNull com.liulishuo.okdownload.core.g.a.b.b_2 model) {
                totalLength = info.g();
            }

            @Override
            public void a(@NonNull com.liulishuo.okdownload.e task, long currentOffset, @NonNull i cache) {
                float percent = (float) currentOffset / (float) totalLength;
                progressDialog2.setProgress((int) (percent * 100));
            }

            @Override
            public void a(@NonNull com.liulishuo.okdownload.e task, int blockIndex, long contentLength, @NonNull i cache) {

            }

            @Override
            public void b(@NonNull com.liulishuo.okdownload.e task, int responseCode,
                    @NonNull Map<String, List<String>> responseHeaders) {

            }

            @Override
            public void a(@NonNull com.liulishuo.okdownload.e task, int blockIndex, int responseCode,
                    @NonNull Map<String, List<String>> responseHeaders) {

            }

            @Override
            public void a(@NonNull com.liulishuo.okdownload.e task, int blockIndex,
                    com.liulishuo.okdownload.core.a.a_2 info, @NonNull i cache) {

            }

            @Override
            public void a(@NonNull com.liulishuo.okdownload.e task, @NonNull com.liulishuo.okdownload.core.b.a_2 cause,
                    @Nullable Exception realCause, @NonNull i cache) {
                progressDialog2.dismiss();
                if (task.m() != null && cause == com.liulishuo.okdownload.core.b.a_2.COMPLETED) {
                    AppUpdater.installApk(task.m());
                }
            }

            @Override
            public void a(@NonNull com.liulishuo.okdownload.e task) {

            }
        });

        progressDialog2.show();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStorageDenied() {
        showPermissionDialog();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onStorageNeverAskAgain() {
        showPermissionDialog();
    }

    private void showPermissionDialog() {
        new LifecycleMaterialDialog.Builder(this)
                .b(R.string.persimmon_save_obtain)
                .d(R.string.text_settings)
                .e(R.string.text_cancel)
                .a((dialog, which) -> openAppSettings(dialog, which))
                .a(false)
                .b(false)
                .c();
    }

    private void openAppSettings(com.afollestad.materialdialogs.f dialog, com.afollestad.materialdialogs.b which) {
        PermissionUtils.openAppSettings((Context) this);
    }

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
