/*
 * Shows the invite-code screen. On a fresh start with input_invite_code set, it builds the
 * "/invite_code/fragment" route, passes can_skip as an argument, and loads that fragment as the
 * root of the content view.
 */
package com.braletor.joy.controller.invite;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.invite.fragment.InviteCodeFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/invite/activity")
public class InviteActivity extends BaseActivity {
    @Inject EventBus eventBus;

    @Autowired boolean input_invite_code;
    @Autowired boolean can_skip;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipping when there is saved state avoids stacking a second fragment over the one the
        // system restores. With input_invite_code false, the activity loads nothing.
        if (savedInstanceState == null && input_invite_code) {
            InviteCodeFragment inviteCodeFragment =
                    (InviteCodeFragment) ARouter.getInstance()
                            .build("/invite_code/fragment")
                            .withBoolean("can_skip", can_skip)
                            .navigation();
            loadRootFragment(android.R.id.content, inviteCodeFragment);
        }
    }

    @Override protected EventBus getEventBus() {
        return eventBus;
    }

}
