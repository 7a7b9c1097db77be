/*
 * Opens the Account Kit phone verification screen as soon as its view is set up, then turns the
 * returned access token into an account bind through LoginViewModel. The result comes back through
 * onActivityResult to the dispatcher, which calls accountKitBindResult for request code 11. A
 * missing token, a bind success, a bind error and a back press all end by finishing the host
 * activity.
 */
package com.braletor.joy.controller.login.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.braletor.joy.R;
import com.braletor.joy.app.config.AppConfig;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.LoginBinding;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.user_info.types.Self;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import onactivityresult.ActivityResult;
import onactivityresult.OnActivityResult;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@Route(path = "/account_kit/fragment")
public class AccountKitFragment extends BaseAppFragment<LoginViewModel, LoginBinding> {

	@Inject
	EventBus eventBus;

	@Override
	protected EventBus getEventBus() {
		return eventBus;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_account_kit;
	}

	@Override
	protected void bindViewModel() {
		super.bindViewModel();
		binding.setLoginViewModel(viewModel);
	}

	@Override
	protected void initView(View view) {
		// Request code 11 must match the @OnActivityResult annotation below; otherwise the result
		// would never reach accountKitBindResult.
		startAccountKit(11);
	}


	public void startAccountKit( int requestCode) {
		final Intent intent = new Intent(activity, AccountKitActivity.class);
		AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(
				LoginType.PHONE,
				AccountKitActivity.ResponseType.TOKEN);
		// Debug builds default to "CN" and allow SMS for both "CN" and "IN". Other builds default
		// to "IN" and allow only "IN".
		configurationBuilder.setDefaultCountryCode(AppConfig.isDebugMode ? "CN" : "IN");
		configurationBuilder.setSMSWhitelist(AppConfig.isDebugMode ? new String[]{"CN","IN"} : new String[]{"IN"});
		intent.putExtra(
				AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
				configurationBuilder.build());
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the annotation dispatcher, which calls the annotated method that
		// matches the request code.
		ActivityResult.onResult(requestCode, resultCode, data).into(this);
	}


	@OnActivityResult(requestCode = 11)
	public void accountKitBindResult(final Intent data) {
		final String accessToken = extractAccessToken(data);
		// A null token covers a null intent, an error result and a cancelled attempt. In each case
		// the activity just closes.
		if (!TextUtils.isEmpty(accessToken)) {
			loginWithToken(accessToken);
		} else {
			activity.finish();
		}
	}

	/**
	 * Returns the token only for a non-null intent whose result has no error, was not cancelled,
	 * and carries an access token. An error result shows its message in a toast and returns null.
	 */
	private String extractAccessToken(Intent data) {
		if (data != null) {
			final AccountKitLoginResult loginResult = (AccountKitLoginResult) data.getParcelableExtra("account_kit_log_in_result");
			if (loginResult.getError() != null) {
				final String msg = loginResult.getError().getErrorType().getMessage();
				Timber.d("AccountKitResult error : %s", msg);
				ToastUtils.showError(msg);
			} else if (!loginResult.wasCancelled() && loginResult.getAccessToken() != null) {
				return loginResult.getAccessToken().getToken();
			}
		}

		return null;
	}

	private void loginWithToken(String accessToken) {
		// observeOn moves delivery to the main thread, because both callbacks finish the activity.
		addDisposable(viewModel.bindAccountKit(accessToken)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onBindSuccess, this::onBindError));
	}

	private void onBindSuccess(Self self) throws Exception {
		activity.finish();
	}

	private void onBindError(Throwable e) throws Exception {
		// The shared error consumer reports the failure, and the activity closes afterward either
		// way.
		RxUtils.errorConsumer.accept(e);
		activity.finish();
	}


	/**
	 * Returning true marks the back press as consumed; the whole activity closes instead of
	 * stepping back through fragments.
	 */
	@Override
	public boolean onBackPressed() {
		activity.finish();
		return true;
	}
}
