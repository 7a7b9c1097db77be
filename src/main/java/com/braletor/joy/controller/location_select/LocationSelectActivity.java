/*
 * Hosts the location picker. On first creation it builds the picker fragment through ARouter and
 * passes along the selected location it received. That fragment then becomes the root fragment
 * filling the content view.
 */
package com.braletor.joy.controller.location_select;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.location_select.fragment.LocationSelectFragment;
import com.braletor.joy.widget.location.Location;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/location_select/activity")
public class LocationSelectActivity extends BaseActivity {
    @Inject
    EventBus eventBus;
    @Autowired(name = "select_location")
    Location mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment is already present, so a new one is built only when none is
        // found, which avoids a second copy.
        LocationSelectFragment fragment = findFragment(LocationSelectFragment.class);
        if (fragment == null) {
            LocationSelectFragment mFragment = (LocationSelectFragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/location_select/fragment")
                    .withParcelable("select_location", mSelected)
                    .navigation();
            loadRootFragment(android.R.id.content, mFragment);
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }
}
