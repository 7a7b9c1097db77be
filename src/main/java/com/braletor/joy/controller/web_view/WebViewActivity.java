/*
 * Hosts a web page inside a WebViewFragment and is reached through ARouter. Route parameters
 * arrive as fields, and onCreate may switch to full-screen mode. If no fragment exists yet,
 * onCreate opens one by its route and passes the same six values forward.
 */
package com.braletor.joy.controller.web_view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.web_view.fragment.WebViewFragment;
import com.braletor.joy.utils.events.BalanceEvent;
import com.evlaza.common.utils.SoftInputAdjuster;
import com.evlaza.common.utils.platform.StatusBarUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/web_view/activity")
public class WebViewActivity extends BaseActivity {

    @Autowired
    String url;

    @Autowired(name = "screen_mode")
    String screenMode;

    @Autowired(name = "status_bar_color")
    String statusBarColor;

    @Autowired(name = "back_icon_color")
    String backIconColor;

    @Autowired(name = "light_mode")
    boolean lightMode;

    @Autowired(name = "refresh_enable")
    boolean refreshEnable;

    /**
     * Set by the members injector and returned to the base class by getEventBus.
     */
    @Inject
    EventBus eventBus;
    /**
     * Non-null only when the screen mode was "full_screen"; onDestroy checks it before detaching.
     */
    private SoftInputAdjuster fullScreenHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_view);

        // Only the exact value "full_screen" changes anything; null or any other value keeps the
        // normal status bar.
        if (TextUtils.equals(screenMode, "full_screen")) {
            StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, null);
            fullScreenHelper = SoftInputAdjuster.attach(this);
        }

        // A new fragment is built only when none is found, so the screen never holds two copies.
        WebViewFragment fragment = findFragment(WebViewFragment.class);
        if (fragment == null) {
            fragment = (WebViewFragment) ARouter.getInstance().build("/web_view/fragment")
                    .withString("url", url)
                    .withString("screen_mode", screenMode)
                    .withString("status_bar_color", statusBarColor)
                    .withString("back_icon_color", backIconColor)
                    .withBoolean("light_mode", lightMode)
                    .withBoolean("refresh_enable", refreshEnable)
                    .navigation();
            loadRootFragment(R.id.content, fragment);
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Re-applies the app's current locale as the screen is torn down.
        App.getInstance().setLocale(App.getInstance().getLocale());
        if (fullScreenHelper != null){
            fullScreenHelper.detach();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseReportEvent(BalanceEvent event){
        finish();
    }
}
