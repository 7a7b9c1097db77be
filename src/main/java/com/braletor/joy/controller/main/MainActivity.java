/*
 * Hosts the home screen. On first creation it builds HomeFragment through the router and passes
 * along the push content and tab it received; later intents forward tab selection and push content
 * to the existing fragment. It shows a floating window when overlay drawing is allowed, depending
 * on login state and the float_window_switch preference, and hides the window on destroy. A
 * GameExitEvent marks a pending result, and the next onResume then offers the overlay-permission
 * dialog if the permission is missing.
 */
package com.braletor.joy.controller.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.login.events.LoginSuccessEvent;
import com.braletor.joy.controller.main.fragment.HomeFragment;
import com.braletor.joy.push.types.CustomPushContent;
import com.braletor.joy.utils.NotificationHelper;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.utils.events.GameExitEvent;
import com.braletor.joy.widget.EnergyCycleWindow;
import com.evlaza.common.utils.config.AppPrefs;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.NoArgCallback;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/activity")
public class MainActivity extends BaseActivity {

    @Inject
    EventBus eventBus;

    @Autowired(name = "push_content")
    CustomPushContent mPushContent;

    @Autowired(name = "current_tab")
    int mCurrentTab = 0;

    @Inject
    EnergyCycleWindow floatWindow;

    /**
     * Tri-state flag: null until the first GameExitEvent, true while the permission check is owed,
     * false once it has run; later events leave false unchanged, so that check runs at most once
     * per activity instance.
     */
    private Boolean gameResultPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarStyle(this, 0, null);

        // After recreation the fragment may already have been restored, so a new one is built and
        // attached only when none is found.
        HomeFragment fragment = findFragment(HomeFragment.class);
        if (fragment == null) {
            fragment = (HomeFragment) ARouter.getInstance()
                    .build("/home/fragment")
                    .withParcelable("push_content", mPushContent)
                    .withInt("current_tab", mCurrentTab)
                    .navigation();

            loadRootFragment(android.R.id.content, fragment);
        }

        // On creation the window appears only for a logged-in user who has overlay permission and
        // whose switch preference is on (the default is off).
        if (App.isLoggedIn() && PermissionUtils.canDrawOverlays(this)) {
            if (AppPrefs.getBoolean("float_window_switch", false)) {
                floatWindow.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears all notifications each time the activity comes back to the foreground.
        NotificationHelper.cancelAll(this);
        requestOverlayPermissionIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        floatWindow.hide();
    }

    private void requestOverlayPermissionIfNeeded() {
        // The null check has to come first, because unboxing a null Boolean would throw.
        if (gameResultPending != null && gameResultPending) {
            // The flag is cleared before the permission check, so the dialog is offered once even
            // if the user declines.
            gameResultPending = false;

            if (!PermissionUtils.canDrawOverlays(this)) {
                PermissionUtils.showBackpackPermissionDialog((Activity) this, (NoArgCallback) null);
            }
        }
    }

    @Override
    public EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        CustomPushContent pushContent = intent.getParcelableExtra("push_content");
        // -1 marks a missing extra; sIndex is passed on even when it is -1.
        int fIndex = intent.getIntExtra("current_tab", -1);
        int sIndex = intent.getIntExtra("child_tab", -1);

        HomeFragment fragment = findFragment(HomeFragment.class);

        // If no HomeFragment exists, the intent's tab and push extras are dropped.
        if (fragment != null) {
            //发送消息Push需要跳转页面及子Tab
            if (fIndex != -1) {
                fragment.selectTabWithSubIndex(fIndex, sIndex);
            }
            //处理其他 Push 信息
            if (pushContent != null) {
                fragment.handlePushContent(pushContent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 889 is handled. On return, the compat check decides whether overlay
        // drawing is now allowed; if it is, the switch is saved as on and the window is shown.
        if (requestCode == 889) {

            if (PermissionUtils.canDrawOverlaysCompat(this)) {

                AppPrefs.putBoolean("float_window_switch", true);
                floatWindow.show();
            }
        }
    }

    /**
     * Runs with the default thread mode and only sets the flag; the UI work waits for onResume.
     */
    @Subscribe
    public void onGameResultEvent(GameExitEvent event) {
        if (gameResultPending == null) {
            gameResultPending = true;
        }
    }

    /**
     * Delivered on the main thread because it may show the window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        if (PermissionUtils.canDrawOverlays(this)) {
            if (AppPrefs.putBoolean("float_window_switch", true)) {
                floatWindow.show();
            }
        }
    }
}
