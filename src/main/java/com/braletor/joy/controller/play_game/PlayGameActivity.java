/*
 * Routed activity that shows one game full screen, kept awake, and in landscape unless the game is
 * portrait. Its @Autowired fields hold the route extras, and onCreate passes them all unchanged to
 * a PlayGameFragment built through ARouter. Immersive mode is applied again on window focus and on
 * resume, because the system can show its bars again.
 */
package com.braletor.joy.controller.play_game;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.play_game.fragment.PlayGameFragment;
import com.evlaza.model.db.game.Game;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/play_game/activity")
public class PlayGameActivity extends BaseActivity {

  @Inject EventBus eventBus;
  /**
   * Updated only in onWindowFocusChanged, and lets onResume skip hiding the bars until the window
   * has focus.
   */
  private boolean hasWindowFocus = false;

  @Autowired(name = "game", required = true)
  Game mGame;
  @Autowired(name = "play_type", required = true)
  String mPlayType;
  @Autowired(name = "guide")
  boolean mGuide = false;
  @Autowired(name = "extra_param")
  HashMap<String, String> mExtraParam;
  @Autowired
  long fight_id;
  @Autowired
  long target_uid;
  @Autowired
  long voice_room_id;
  @Autowired
  String message_uid;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= 28) {
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      getWindow().setAttributes(lp);
      getWindow().getDecorView().setSystemUiVisibility(1280);
    }
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    // Without a game there is nothing to play, so the activity closes before loading any fragment.
    if (mGame == null) {
      finish();
      return;
    }
    hideSystemUi();
    if (!mGame.isPortrait()) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    // A fragment already restored from saved state is reused, so recreation does not stack a
    // second one.
    PlayGameFragment fragment = findFragment(PlayGameFragment.class);
    if (fragment == null) {
      setRootBackground(R.color.transparent);
      loadRootFragment(android.R.id.content,
        (PlayGameFragment) ARouter.getInstance().build("/play_game/fragment")
          .withParcelable("game", mGame)
          .withBoolean("guide", mGuide)
          .withString("play_type", mPlayType)
          .withSerializable("extra_param", mExtraParam)
          .withLong("fight_id", fight_id)
          .withLong("target_uid", target_uid)
          .withLong("voice_room_id", voice_room_id)
          .withString("message_uid", message_uid)
          .navigation());
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Rather than reusing this instance and its already-filled fields, the activity finishes and
    // starts the new intent, so its extras reach a fresh instance.
    finish();
    this.startActivity(intent);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected EventBus getEventBus() {
    return eventBus;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Applies the app's stored locale again as the game screen goes away.
    App.getInstance().setLocale(App.getInstance().getLocale());
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Without focus this is skipped, and onWindowFocusChanged hides the bars once focus arrives.
    if (hasWindowFocus) {
      hideSystemUi();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    this.hasWindowFocus = hasFocus;
    if (hasFocus) {
      hideSystemUi();
    }
  }

  private void hideSystemUi() {
    // Flags are set only when the current value differs from this exact combination, so one
    // missing or extra flag causes a reset.
    if (getWindow().getDecorView().getSystemUiVisibility() != (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN)) {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
  }
}
