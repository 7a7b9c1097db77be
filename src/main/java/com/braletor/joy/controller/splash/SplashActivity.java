package com.braletor.joy.controller.splash;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseViewModelActivity;
import com.braletor.joy.binding.SplashBinding;
import com.braletor.joy.push.types.CustomPushContent;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher. It opens the home screen with the push that started the app (the notification's
 * "custom" extra), for a guest too, and closes itself.
 */
@Route(path = "/splash/activity")
public class SplashActivity extends BaseViewModelActivity<SplashViewModel, SplashBinding> {

    @Inject
    EventBus eventBus;

    @Inject
    Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onViewModelReady() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData() {
        // by the green channel: sign-in opens over the home when a guest needs an account
        Postcard postcard = ARouter.getInstance().build(viewModel.nextPath()).greenChannel();
        CustomPushContent pushContent = readPushContent();
        if (pushContent != null) {
            postcard.withParcelable("push_content", pushContent);
        }
        postcard.navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard arrived) {
                finish();
            }

            @Override
            public void onInterrupt(Postcard interrupted) {
                finish();
            }
        });
    }

    /**
     * The push payload a system notification put in the "custom" extra, as JSON; null when there
     * is none or it can't be read.
     */
    private CustomPushContent readPushContent() {
        String custom = getIntent().getStringExtra("custom");
        if (TextUtils.isEmpty(custom)) {
            return null;
        }
        try {
            return gson.fromJson(custom, CustomPushContent.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
