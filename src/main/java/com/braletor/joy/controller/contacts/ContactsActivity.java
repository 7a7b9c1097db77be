/*
 * Hosts ContactsFragment as the root content of this screen and, when a particular activity result
 * comes back, asks the fragment to reload contacts. The fragment is looked up by its router path,
 * and the EventBus is field-injected.
 */
package com.braletor.joy.controller.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.contacts.fragment.ContactsFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/contacts/activity")
public class ContactsActivity extends BaseActivity {

    @Inject
    EventBus eventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the fragment, so this lookup stops a
        // second copy from being stacked onto android.R.id.content.
        ContactsFragment fragment = findFragment(ContactsFragment.class);

        if (fragment == null) {
            // The "/contacts/fragment" path matches the @Route on ContactsFragment, so the router
            // returns a new instance of that class.
            fragment = (ContactsFragment) ARouter.getInstance().build("/contacts/fragment").navigation();

            loadRootFragment(android.R.id.content, fragment);
        }
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 888 triggers the reload. refresh re-runs the contacts permission
        // check, so the list is reloaded only if READ_CONTACTS is still granted.
        if (requestCode == 888) {
            ContactsFragment fragment = findFragment(ContactsFragment.class);

            if (fragment != null) {
                fragment.refresh();
            }
        }
    }
}
