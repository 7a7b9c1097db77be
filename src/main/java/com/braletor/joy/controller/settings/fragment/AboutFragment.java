/*
 * Shows the About page, bound to SettingsViewModel, with a back button, a hidden gesture on the
 * logo and a version check. Tapping the menu item asks the view model for the latest version. If
 * the reply says an upgrade is needed, the upgrade activity opens with the VersionInfo as a
 * parcelable extra; otherwise a toast reports that the version is current. Every subscription is
 * added to the fragment's disposables.
 */
package com.braletor.joy.controller.settings.fragment;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.SettingsBinding;
import com.braletor.joy.controller.settings.viewmodel.SettingsViewModel;
import com.braletor.joy.widget.MenuItemLayout;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.common.types.VersionInfo;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/about/fragment")
public class AboutFragment extends BaseAppFragment<SettingsViewModel, SettingsBinding> {
    @Inject
    EventBus eventBus;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        // Hands the shared view model to the layout's settingsViewModel variable so binding
        // expressions can read it.
        binding.setSettingsViewModel(viewModel);
    }

    /*初始化页面*/
    @Override
    protected void initView(View rootView) {
        // Back pops this fragment through navigateBack rather than finishing the activity.
        binding.titleBar.setNavigationOnClickListener(this::onBackClicked);
        // five taps on the logo within two seconds open the debug view
        addDisposable(RxView.clicks(binding.logoView)
                .buffer(2L, TimeUnit.SECONDS, 5)
                .filter(AboutFragment::isFiveItemList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AboutFragment::openGodView, RxUtils.ignoreErrorConsumer));
        bindClick(binding.menuItem, this::checkVersionUpdate);
    }

    /**
     * buffer emits a list when each fixed two-second window ends, or as soon as five clicks
     * collect, whichever comes first. A list of exactly five therefore means five taps inside one
     * window. For example, three taps at the end of one window and two at the start of the next
     * give lists of 3 and 2, and both are dropped. The timed buffer runs on RxJava's computation
     * scheduler, hence the switch to the main thread before navigating.
     */
    private static boolean isFiveItemList(List o) throws Exception {
        return o.size() == 5;
    }

    private static void openGodView(List obj) throws Exception {
        ARouter.getInstance().build("/god_view/activity").navigation();
    }

    private void onBackClicked(View v) {
        navigateBack();
    }

    private void checkVersionUpdate(MenuItemLayout v) throws Exception {
        // Errors go to RxUtils.errorConsumer rather than being ignored, unlike the logo stream.
        addDisposable(viewModel.checkLatestVersion()
                .subscribe(this::handleVersionInfo, RxUtils.errorConsumer));
    }

    private void handleVersionInfo(VersionInfo versionInfo) throws Exception {
        if (versionInfo.need_upgrade()) {
            // greenChannel makes ARouter skip its interceptors for this navigation, and fade_in
            // and base_hold are used as the enter and exit animations.
            ARouter.getInstance()
                    .build("/upgrade/activity")
                    .withParcelable("version_info", versionInfo)
                    .greenChannel()
                    .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.fade_in, R.anim.base_hold))
                    .navigation();
        } else {
            ToastUtils.showNormal(R.string.setting_version_update_new);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }
}
