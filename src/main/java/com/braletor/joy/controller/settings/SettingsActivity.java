/*
 * Hosts the settings screen, reachable through ARouter at the path in its Route annotation. On
 * create it adds SettingsFragment as the root fragment in the content view, unless one is already
 * attached. It also passes activity results on to that fragment.
 */
package com.braletor.joy.controller.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.settings.fragment.SettingsFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/settings/activity")
public class SettingsActivity extends BaseActivity {
    @Inject
    EventBus eventBus;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reusing a fragment already held by the manager, as when the activity is recreated,
        // avoids stacking a second copy.
        SettingsFragment fragment = findFragment(SettingsFragment.class);
        if (fragment == null) {
            Postcard postcard = ARouter.getInstance()
                    .build("/settings/fragment");
            // The instance comes from ARouter by path and is cast, so the cast fails if that path
            // maps to another type.
            fragment = (SettingsFragment) postcard.navigation();

            loadRootFragment(android.R.id.content, fragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SettingsFragment checks these results for its overlay request code. If no fragment is
        // attached, the result is dropped.
        SettingsFragment fragment = findFragment(SettingsFragment.class);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
