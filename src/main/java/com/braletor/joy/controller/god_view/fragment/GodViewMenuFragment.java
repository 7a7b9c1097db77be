/*
 * Builds a debug menu screen whose rows copy identifiers to the clipboard, show build info in a
 * dialog, and open the local game list. initView reads the stored flag fcm_message_token_upload
 * and shows it as the push token row's text. It wires that row's click only when the flag is true.
 * The token and advertising-id lookups run on the io scheduler, come back on the main thread to
 * use the clipboard, and are tracked with addDisposable. Their errors go to
 * RxUtils.ignoreErrorConsumer.
 */
package com.braletor.joy.controller.god_view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.iid.FirebaseInstanceId;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.GodViewBinding;
import com.braletor.joy.controller.god_view.viewmodel.GodViewViewModel;
import com.braletor.joy.utils.CalendarUtils;
import com.braletor.joy.utils.ClipboardHelper;
import com.braletor.joy.widget.MenuItemLayout;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 上帝菜单
 */
@Route(path = "/god_view/fragment")
public class GodViewMenuFragment extends BaseAppFragment<GodViewViewModel, GodViewBinding> {

    /**
     * Package-private so GodViewMenuFragmentMembersInjector in the same package can assign it;
     * getEventBus returns null until that injection runs.
     */
    @Inject
    EventBus eventBus;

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
        return R.layout.fragment_god_view;
    }

    private static void onAdTestClick(MenuItemLayout view) throws Exception {
    }

    private void onBackClick(View view) {
        activity.finish();
    }

    @Override
    protected void initView(View view) {
        // The back arrow finishes the whole host activity rather than popping this fragment.
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));

        boolean enabled = DefaultPrefs.getBoolean("fcm_message_token_upload", false);
        binding.pushTokenItem.setContentText(String.valueOf(enabled));
        // With the flag false the row only displays "false" and tapping it does nothing.
        if (enabled) {
            bindClick(binding.pushTokenItem, v -> onFcmTokenClick(v));
        }
        bindClick(binding.versionInfoItem, v -> onVersionInfoClick(v));
        // The appVersionItem row copies the text form of App.getUid2() and confirms with a toast.
        bindClick(binding.appVersionItem, v -> onUid2Click(v));
        bindClick(binding.localGameItem, v -> onLocalGameClick(v));
        bindClick(binding.adTestItem, v -> onAdTestClick(v));
        bindClick(binding.aaidItem, v -> onAaidClick(v));
    }

    private void onFcmTokenClick(MenuItemLayout v) throws Exception {
        copyFcmToken();
    }

    private void onVersionInfoClick(MenuItemLayout view) throws Exception {
        new LifecycleMaterialDialog.Builder(activity)
                .setContent(getVersionInfo())
                .setPositiveText(R.string.text_i_known)
                .buildAndShow();
    }

    private void onUid2Click(MenuItemLayout view) throws Exception {
        ClipboardHelper.copyToClipboard(activity, String.valueOf(App.getUid2()));
        ToastUtils.showWarning(R.string.copy_success);
    }

    private void onLocalGameClick(MenuItemLayout view) throws Exception {
        openLocalGames();
    }

    private void onAaidClick(MenuItemLayout view) throws Exception {
        copyAaid();
    }

    private void copyAaid() {
        // fromCallable runs fetchAdvertisingId off the main thread, and the result is copied
        // without a toast. If the callable returns null, RxJava signals an error instead of
        // emitting, and the ignore consumer swallows it, so nothing is copied.
        addDisposable(Observable.fromCallable(this::fetchAdvertisingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::copyText, RxUtils.ignoreErrorConsumer)
        );
    }

    private String fetchAdvertisingId() throws Exception {
        return CalendarUtils.getAdvertisingId(activity);
    }

    private void copyText(String text) throws Exception {
        ClipboardHelper.copyToClipboard(activity, text);
    }

    private String getVersionInfo() {
        return "ProductFlavors/production BuildTypes/release VersionName/2.1.0 VersionCode/25";
    }

    private void openLocalGames() {
        // ARouter resolves the path to a fragment instance; the cast throws ClassCastException if
        // that route yields some other type.
        startFragment((LocalGameFragment) ARouter.getInstance()
                .build("/local_game/fragment")
                .navigation());
    }

    private void copyFcmToken() {
        // getToken may block, so it runs on io. A null token makes Single.fromCallable signal an
        // error that is dropped silently, so nothing is copied.
        addDisposable(Single.fromCallable(GodViewMenuFragment::fetchFcmToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::copyToken, RxUtils.ignoreErrorConsumer));
    }

    private static String fetchFcmToken() throws Exception {
        return FirebaseInstanceId.getInstance().getToken();
    }

    private void copyToken(String token) throws Exception {
        // Only a non-empty token is copied and acknowledged; an empty one is ignored without
        // feedback.
        if (!TextUtils.isEmpty(token)) {
            ClipboardHelper.copyToClipboard(activity, token);
            ToastUtils.showWarning(R.string.copy_success);
        }
    }
}
