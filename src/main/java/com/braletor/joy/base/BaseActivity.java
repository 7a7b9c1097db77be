package com.braletor.joy.base;

import android.arch.lifecycle.Lifecycle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.push.types.CustomPushContent;
import com.braletor.joy.push.types.LocaleData;
import com.braletor.joy.push.types.NotificationEvent;
import com.braletor.joy.utils.ResourceUtils;
import com.braletor.joy.utils.arouter.ARouterUtils;
import com.braletor.joy.utils.events.DailyEvent;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.utils.net.Code;
import com.evlaza.common.utils.net.NetworkModule;
import com.evlaza.common.utils.net.Status;
import com.evlaza.common.utils.ui.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's activity base: it answers the app-wide events (no network, a session the server
 * ended, a banned account, an in-app notification, a pop-up push, the energy circle) in whichever
 * activity is in front. Every activity in the stack is subscribed, so each handler acts only in
 * the resumed one.
 */
public abstract class BaseActivity extends com.evlaza.common.base.BaseActivity {

    private boolean isInFront() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoNetworkEvent(NetworkModule event) {
        if (isInFront()) {
            ToastUtils.showError(R.string.network_unavailable);
        }
    }

    /**
     * The server no longer takes the session's token (it expired, or the account signed in on
     * another device): sign out and ask for a new sign-in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenErrorEvent(Status event) {
        if (isInFront()) {
            signInAgain(R.string.login_expired);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountBannedEvent(Code event) {
        if (isInFront()) {
            signInAgain(R.string.account_banned);
        }
    }

    private void signInAgain(int message) {
        if (App.isLoggedIn()) {
            App.getInstance().logout();
        }
        ToastUtils.showError(message);
        ARouter.getInstance().build("/login/activity").navigation(this);
    }

    /** A battle invitation or a push while the app is open: the notification bar at the top. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent event) {
        if (isInFront()) {
            BaseDialogFragment dialog = (BaseDialogFragment) ARouter.getInstance()
                    .build("/top_notify/fragment")
                    .withParcelable("notification_event", event)
                    .navigation();
            dialog.showAllowingStateLoss(getSupportFragmentManager(), "TopNotifyFragment");
        }
    }

    /** A pop-up push: its title and text, and a button to the page it points at. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomPushContent(CustomPushContent content) {
        if (!isInFront()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(localize(content.title()))
                .setMessage(localize(content.body()))
                .setNegativeButton(android.R.string.cancel, null);
        if (!TextUtils.isEmpty(content.redirect_url())) {
            builder.setPositiveButton(R.string.push_popup_open,
                    (dialog, which) -> ARouterUtils.navigate(content.redirect_url()));
        }
        builder.show();
    }

    /** The push's own text, or the app string its loc_key names, filled with loc_args. */
    private String localize(LocaleData data) {
        if (data == null) {
            return null;
        }
        int id = TextUtils.isEmpty(data.loc_key()) ? 0 : ResourceUtils.getStringId(data.loc_key());
        if (id <= 0) {
            return data.content();
        }
        return data.loc_args() == null ? getString(id) : getString(id, data.loc_args().toArray());
    }

    /** The floating energy circle was tapped: its reward dialog. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnergyCircleEvent(DailyEvent event) {
        if (isInFront()) {
            BaseDialogFragment dialog = (BaseDialogFragment) ARouter.getInstance()
                    .build("/energy_circle/dialog")
                    .navigation();
            dialog.showAllowingStateLoss(getSupportFragmentManager(), "EnergyCircleDialog");
        }
    }
}
