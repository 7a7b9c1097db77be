/*
 * Hosts the login flow as one root fragment, chosen by mBindPhone: the Account Kit fragment when
 * it is true, otherwise the login fragment, each looked up by route path. Back presses pop the
 * fragment stack while more than one entry remains, then close the activity with a fade.
 */
package com.braletor.joy.controller.login;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseActivity;
import com.braletor.joy.controller.login.fragment.AccountKitFragment;
import com.braletor.joy.controller.login.fragment.LoginFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/activity")
public class LoginActivity extends BaseActivity {

	@Inject
	EventBus eventBus;

	@Autowired(name = "bind_phone")
	boolean mBindPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The root fragment is added only on first creation. On recreation, the fragment manager
		// restores the existing one, so adding again would stack a duplicate.
		if (savedInstanceState == null) {
			if (mBindPhone) {
				loadRootFragment(android.R.id.content, (AccountKitFragment) ARouter.getInstance().build("/account_kit/fragment").navigation());
			} else {
				loadRootFragment(android.R.id.content, (LoginFragment) ARouter.getInstance().build("/login/fragment").navigation());
			}
		}

	}

	@Override
	protected EventBus getEventBus() {
		return eventBus;
	}


	@Override
	public void onBackPressedSupport() {
		// A count above one means something sits above the root and can be popped. With only the
		// root left, the activity finishes instead of leaving an empty container.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			super.onBackPressedSupport();
		}else {
			finish();
			overridePendingTransition(R.anim.base_hold, R.anim.fade_out);
		}
	}
}
