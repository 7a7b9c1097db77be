/*
 * Hosts the chat screen for one target user and passes target_id to a routed ImMessageFragment
 * placed in the content view. It records the open chat in IMUtils on create and clears it on
 * destroy. When a new intent names a different target, it relaunches itself. It also forwards
 * activity results to the fragment and cancels all notifications each time it resumes.
 */
package com.braletor.joy.controller.im_message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.im_message.fragment.ImMessageFragment;
import com.braletor.joy.im.IMUtils;
import com.braletor.joy.utils.NotificationHelper;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/im_message/activity")
public class ImMessageActivity extends BaseActivity {

  @Inject EventBus eventBus;

  @Autowired(name = "target_id", required = true)
  long mTargetId;

  /**
   * Set only when finishing in order to relaunch for another target, so onDestroy leaves the
   * current chat id alone. The replacement activity sets its own id, and a later reset to -1 could
   * overwrite it.
   */
  private boolean mRestarted;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Marks this user's chat as the open one. onDestroy resets it to -1 unless the screen was
    // restarted for another target.
    IMUtils.setCurrentChatUserId(mTargetId);

    ImMessageFragment mainFragment = findFragment(ImMessageFragment.class);
    // A fragment restored from saved state is reused, so the chat fragment is not added a second
    // time.
    if (mainFragment == null) {
      ImMessageFragment fragment = (ImMessageFragment) ARouter.getInstance().build("/im_message/fragment")
          .withLong("target_id", mTargetId)
          .navigation();

      loadRootFragment(android.R.id.content, fragment);
    }

  }

  @Override protected EventBus getEventBus() {
    return eventBus;
  }

  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
    // A missing extra reads as 0. An intent for the same target changes nothing and keeps the open
    // screen.
    long targetId = intent.getLongExtra("target_id", 0);
    if (targetId != mTargetId) {
      mRestarted = true;
      finish();
      startActivity(intent);
    }
  }

  @Override protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ImMessageFragment fragment = findFragment(ImMessageFragment.class);
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    NotificationHelper.cancelAll(this);
  }

  @Override protected void onDestroy() {
    if (!mRestarted) {
      IMUtils.setCurrentChatUserId(-1L);
    }
    super.onDestroy();
  }
}
