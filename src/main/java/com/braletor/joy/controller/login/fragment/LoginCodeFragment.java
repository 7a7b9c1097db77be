/*
 * Screen where the user types an SMS code for a phone number passed in the arguments. It asks for
 * a code during setup, then either logs in or binds the phone depending on mBindPhone. Submit
 * works only while the code has at least four characters, and the keyboard action reaches the same
 * paths under that same length rule. After login, a user with no username or flagged as new moves
 * on to the profile fragment; otherwise the activity closes. After binding, the invite screen
 * opens when mInputInviteCode is set; otherwise the activity finishes.
 */
package com.braletor.joy.controller.login.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.VerifyCodeBinding;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.model.user_info.types.Self;


import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login_code/fragment")
public class LoginCodeFragment extends BaseAppFragment<LoginViewModel, VerifyCodeBinding> {

	@Inject
	EventBus eventBus;

	@Autowired
	String phone;

	@Autowired(name = "bind_phone")
	boolean mBindPhone;

	@Autowired(name = "input_invite_code")
	boolean mInputInviteCode;

	@Override
	protected EventBus getEventBus() {
		return eventBus;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_login_code;
	}

	@Override
	protected void bindViewModel() {
		super.bindViewModel();
		binding.setViewModel(viewModel);
	}

	@Override
	protected void initView(View view) {
		StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.statusBarColor));

		setupEditText(binding.editCode);

		binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
		bindClick(binding.floatButton, this::onSubmitClicked);
		bindClick(binding.submitText, this::onResendClicked);

		addDisposable(RxTextView.textChanges(binding.editCode)
				.subscribe(this::onCodeChanged, RxUtils.ignoreErrorConsumer));

		// The filter drops keyboard actions while the code is shorter than four characters, so
		// onEditorAction only sees submittable input.
		addDisposable(RxTextView.editorActions(binding.editCode)
				.filter(this::isCodeLengthValid)
				.subscribe(this::onEditorAction, RxUtils.ignoreErrorConsumer)
		);
		// In bind mode the keyboard action becomes DONE. onEditorAction maps NEXT to login and any
		// other action to binding.
		if (mBindPhone) {
			binding.editCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
		}
		// Each view setup sends a fresh code. The resend control calls the same method again.
		viewModel.sendVerifyCode(phone);
	}

	private void onNavigationClick(View view) {
		navigateBack();
	}

	private void onSubmitClicked(FloatingActionButton button) throws Exception {
		if (mBindPhone) {
			bindPhone();
		} else {
			loginWithCode();
		}
	}

	private void onResendClicked(TextView view) throws Exception {
		viewModel.sendVerifyCode(phone);
	}

	private void onCodeChanged(CharSequence text) throws Exception {
		// "123" keeps the button disabled, while "1234" enables it.
		binding.floatButton.setEnabled(!TextUtils.isEmpty(text) && text.length() >= 4);
	}

	private boolean isCodeLengthValid(Integer actionId) throws Exception {
		return binding.editCode.getText().length() >= 4;
	}

	private void onEditorAction(Integer actionId) throws Exception {
		// Only IME_ACTION_NEXT logs in; DONE and every other action id go to bindPhone.
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			loginWithCode();
		} else {
			bindPhone();
		}
	}

	@Override
	public void onDestroyView() {
		// The view model is released before the base class tears the view down.
		viewModel.release();
		super.onDestroyView();
	}

	private void bindPhone() {
		addDisposable(viewModel.bindPhone(phone, binding.editCode.getText().toString())
				.subscribe(this::onCodeVerified, RxUtils.errorConsumer)
		);
	}


	private void onCodeVerified(Self info) throws Exception {
		if (mInputInviteCode){
			ARouter.getInstance()
					.build("/invite/activity")
					.withBoolean("input_invite_code", true)
					.withBoolean("can_skip", true)
					.navigation(activity, new NavCallback() {
						@Override
						public void onArrival(Postcard postcard) {
							activity.finish();
						}
					});
		}else {
			activity.finish();
		}
	}

	private void loginWithCode() {
		// onVisible here is paired with onInvisible in both the success and error handlers of this
		// request.
		onVisible();

		addDisposable(viewModel.loginWithPhone(phone, binding.editCode.getText().toString())
				.subscribe((info)-> onLoginResult(info), (throwable)-> onLoginError(throwable))
		);
	}

	private void onLoginResult(Self info) throws Exception {
		// An empty username or the new-user flag sends the user to fill in a profile instead of
		// closing the login flow.
		if (TextUtils.isEmpty(info.getUsername()) ||
				info.isIs_new()) {
			onInvisible();
			startFragment((LoginProfileFragment) ARouter.getInstance()
					.build("/login_profile/fragment")
					.navigation());
		} else {
			onInvisible();
			activity.finish();
			activity.overridePendingTransition(R.anim.base_hold, R.anim.fade_out);
		}
	}

	private void onLoginError(Throwable throwable) throws Exception {
		// The error is reported first, then onInvisible undoes the onVisible call made before the
		// request.
		RxUtils.errorConsumer.accept(throwable);
		onInvisible();
	}
}
