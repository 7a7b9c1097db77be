/*
 * Hosts the Facebook friends screen under the "/facebook/activity" route: it gives its injected
 * EventBus to the base class and places the "/facebook/fragment" fragment as its root content.
 */
package com.braletor.joy.controller.facebook;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.facebook.fragment.FacebookFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/facebook/activity")
public class FacebookActivity extends BaseActivity {

    @Inject
    EventBus eventBus;


    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An existing fragment, such as one restored after recreation, is reused, so a second copy
        // is added only when none is found.
        FacebookFragment fragment = findFragment(FacebookFragment.class);
        if (fragment == null){
            fragment =  (FacebookFragment)ARouter.getInstance().build("/facebook/fragment").navigation();
            loadRootFragment(android.R.id.content, fragment);
        }
    }
}
