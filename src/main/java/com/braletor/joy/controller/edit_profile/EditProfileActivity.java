/*
 * Hosts the profile-editing screen. onCreate reuses an EditProfileFragment already held by the
 * activity. Only when none exists does it resolve one through the "/edit_profile/fragment" route
 * and load it as the root of the content view. The event bus injected into the field is handed to
 * the base class through getEventBus.
 */
package com.braletor.joy.controller.edit_profile;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.edit_profile.fragment.EditProfileFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑个人信息
 */
@Route(path = "/edit_profile/activity")
public class EditProfileActivity extends BaseActivity {


    @Inject
    EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After the activity is recreated, the fragment may already be attached. Looking it up
        // first keeps a second copy from being stacked on top.
        EditProfileFragment editProfileFragment = (EditProfileFragment) findFragment(EditProfileFragment.class);

        if (null == editProfileFragment) {
            editProfileFragment = (EditProfileFragment) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/edit_profile/fragment")
                    .navigation();
            // android.R.id.content makes the fragment fill the activity's content area without a
            // layout of its own.
            loadRootFragment(android.R.id.content, editProfileFragment);
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
