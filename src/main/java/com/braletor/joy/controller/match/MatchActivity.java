/*
 * Full-screen host activity for the match screen. It takes its routing extras into fields, sets
 * window flags, creates an ad observer, and loads a MatchFragment built through ARouter with the
 * same extras. A fragment is built only when none is already attached, so recreation reuses the
 * existing one. Reward video ads go through the AdLifecycleObserver created in onCreate. The
 * privilege-card flag stays on the activity, where it is read and changed through getPrivilegeCard
 * and setPrivilegeCard.
 */
package com.braletor.joy.controller.match;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.match.fragment.MatchFragment;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.cash_fights.types.MatchConfig;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/match/activity")
public class MatchActivity extends BaseActivity {
    @Inject
    EventBus eventBus;
    @Inject
    AdRewardRepository adRewardRepository;
    /**
     * Filled from the match_config extra. When that extra is absent, the injector logs an error
     * and leaves this field null.
     */
    @Autowired(name = "match_config", required = true)
    MatchConfig mMatchConfig;
    /**
     * Read from the intent but not forwarded to MatchFragment; it stays on the activity behind the
     * getter and setter at the end of the class.
     */
    @Autowired(name = "privilege_card")
    boolean mPrivilegeCard;
    @Autowired(name = "friend_uid")
    long uid;
    @Autowired(name = "accept")
    boolean mAccept;
    @Autowired(name = "im_message_uid")
    String mIMMessageUID;
    @Autowired(name = "guide")
    boolean mGuide;
    @Autowired(name = "target_game_id")
    String mTargetGameId;

    private AdLifecycleObserver adLifecycleObserver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android P and later, the window extends into the short-edge display cutout and lays
        // out behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        // 设置状态栏的颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorAccent));
        // 加载fragment
        MatchFragment fragment = findFragment(MatchFragment.class);
        // Created on every onCreate, including recreation, and registered before the fragment is
        // loaded, so showRewardVideo works as soon as the fragment exists.
        adLifecycleObserver = new AdLifecycleObserver(this, adRewardRepository);
        addLifecycleObserver(adLifecycleObserver);
        // A MatchFragment restored together with the activity is kept as it is; a new one is built
        // only when none is found.
        if (fragment == null) {
            MatchFragment mMatchFragment = (MatchFragment) ARouter.getInstance().build("/match/fragment")
                    .withParcelable("match_config", mMatchConfig)
                    .withLong("friend_uid", uid)
                    .withBoolean("accept", mAccept)
                    .withString("im_message_uid", mIMMessageUID)
                    .withBoolean("guide", mGuide)
                    .withString("target_game_id", mTargetGameId)
                    .navigation();

            loadRootFragment(android.R.id.content, mMatchFragment);
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The activity finishes itself and starts again with the new intent, so the new extras go
        // through a fresh onCreate and injection instead of being applied to the running screen.
        finish();
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on showRewardVideo would dereference null, so it may only be called between
        // onCreate and onDestroy.
        this.adLifecycleObserver = null;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // The same fade animations serve for enter, exit, pop-enter and pop-exit.
        return new FragmentAnimator(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
    }

    public void showRewardVideo(String adPosition, Consumer<AdRewardInfo> callback) {
        adLifecycleObserver.showRewardVideoAd(adPosition, callback);
    }

    public boolean getPrivilegeCard() {
        return mPrivilegeCard;
    }

    public void setPrivilegeCard(boolean privilegeCard) {
        this.mPrivilegeCard = privilegeCard;
    }
}
