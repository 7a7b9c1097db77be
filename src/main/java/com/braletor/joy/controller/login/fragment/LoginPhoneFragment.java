/*
 * Phone-number entry screen used for sign-in and, when bind_phone is set, for binding a phone to
 * an account. Input is normalized as an Indian mobile number; typing enables the next button only
 * for a valid number, and submitting by button or keyboard Next either shows an error or moves on.
 * In sign-in mode the normalized number goes straight to the code screen. In bind mode the view
 * model first checks whether the number is already bound, and only an unbound number proceeds,
 * carrying both flags forward.
 */
package com.braletor.joy.controller.login.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.EditPhoneBinding;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;
import com.evlaza.common.utils.config.PhoneFormatter;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.base.types.ExistenceResult;
import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

@Route(path = "/login_phone/fragment")
public class LoginPhoneFragment extends BaseAppFragment<LoginViewModel, EditPhoneBinding> {
    /**
     * Set from the route arguments; it switches submit to the bound-number check and makes back
     * close the activity.
     */
    @SuppressWarnings("WeakerAccess")
    @Autowired(name = "bind_phone")
    boolean mBindPhone;

    /**
     * Forwarded to the code screen only in bind mode; the sign-in path does not pass it on.
     */
    @SuppressWarnings("WeakerAccess")
    @Autowired(name = "input_invite_code")
    boolean mInputInviteCode;

    @Inject
    EventBus eventBus;


    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }


    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
    }


    @Override
    protected void initView(View rootView) {
        StatusBarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.statusBarColor));

        setupEditText(binding.editText);

        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        bindClick(binding.floatButton, this::onNextClick);
        binding.editText.setOnEditorActionListener(this::onEditorAction);

        addDisposable(RxTextView.textChanges(binding.editText)
                .subscribe(this::onPhoneInputChanged, RxUtils.ignoreErrorConsumer));
    }


    @SuppressWarnings("UnusedParameters")
    private void onBackClick(View view) {
        // In bind mode back closes the whole activity; otherwise navigateBack handles it within
        // the fragment flow.
        if (mBindPhone) {
            activity.finish();
        } else {
            navigateBack();
        }
    }


    @SuppressWarnings("unused")
    private void onNextClick(FloatingActionButton view) throws Exception {
        submitPhone(binding.editText.getText().toString());
    }


    @SuppressWarnings("UnusedParameters")
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Next action submits and is consumed; any other action returns false so default
        // handling applies.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            submitPhone(binding.editText.getText().toString());
            return true;
        }
        return false;
    }


    @SuppressWarnings("unused")
    private void onPhoneInputChanged(CharSequence charSequence) throws Exception {
        binding.floatButton.setEnabled(isPhoneValid(charSequence.toString()));

        // Any typing clears an error left by a failed submit.
        if (!TextUtils.isEmpty(binding.inputLayout.getError())) {
            binding.inputLayout.setError(null);
        }
    }


    private boolean isPhoneValid(String phone) {
        // A number counts as valid when normalizeMobile with region IN returns non-empty text, the
        // same test that submitPhone repeats before moving on.
        String normalizedPhone = PhoneFormatter.normalizeMobile(phone, "IN");
        return !TextUtils.isEmpty(normalizedPhone);
    }


    private void submitPhone(String phone) {
        String normalizedPhone = PhoneFormatter.normalizeMobile(phone, "IN");
        Timber.i("phone - %s", normalizedPhone);
        if (TextUtils.isEmpty(normalizedPhone)) {
            binding.inputLayout.setError(getString(R.string.phone_number_error));

        } else if (mBindPhone) {
            // The lambda captures normalizedPhone, so the number that was checked, not the field's
            // current text, is what gets sent on.
            addDisposable(viewModel.isPhoneBound(normalizedPhone)
                    .subscribe(result -> handlePhoneExistence(normalizedPhone, result), RxUtils.errorConsumer));
        } else {
            LoginCodeFragment codeFragment = (LoginCodeFragment) ARouter.getInstance()
                    .build("/login_code/fragment")
                    .withString("phone", normalizedPhone)
                    .navigation();
            startFragment(codeFragment);
        }
    }


    private void handlePhoneExistence(String normalizedPhone, ExistenceResult result) throws Exception {
        // An already bound number only shows a toast, and the user stays on this screen.
        if (result.exist()) {
            ToastUtils.showNormal(R.string.bind_phone_exist);

        } else {
            LoginCodeFragment codeFragment = (LoginCodeFragment) ARouter.getInstance()
                    .build("/login_code/fragment")
                    .withString("phone", normalizedPhone)
                    .withBoolean("bind_phone", mBindPhone)
                    .withBoolean("input_invite_code", mInputInviteCode)
                    .navigation();
            startFragment(codeFragment);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_phone;
    }
}
