/*
 * Collects and submits an invite code. The floating button and the keyboard's next action both
 * send the trimmed text through InviteViewModel.requestInviteCode once it has at least 6
 * characters. On success it posts InviteSuccessEvent, sets pref_used_invite_code to true and
 * finishes the host activity; otherwise it shows the default error toast. The skip hint appears
 * only when can_skip is true, and both the hint and the toolbar arrow just finish the activity.
 */
package com.braletor.joy.controller.invite.fragment;

import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.braletor.joy.R;
import com.braletor.joy.binding.InviteBinding;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.controller.invite.events.InviteSuccessEvent;
import com.braletor.joy.controller.invite.viewmodel.InviteViewModel;
import com.braletor.joy.utils.MaskingTransformationMethod;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.base.types.BooleanResult;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/invite_code/fragment")
public class InviteCodeFragment extends BaseAppFragment<InviteViewModel, InviteBinding> {
    @Inject EventBus eventBus;

    @Autowired boolean can_skip;

    @Override protected EventBus getEventBus() {
        return eventBus;
    }

    @Override protected void bindViewModel() {
        super.bindViewModel();
        // Hands the view model to the layout's binding after the base setup, so the layout's
        // expressions can read it.
        binding.setViewModel(viewModel);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_invite_code;
    }

    @Override protected void initView(final View view) {
        binding.inviteHint.setVisibility(can_skip ? View.VISIBLE : View.GONE);
        bindClick(binding.inviteHint, this::onSkipClick);
        binding.titleBar.setNavigationOnClickListener(this::onBackClick);

        // Enables the button once the raw text reaches 6 characters, spaces included. For example,
        // "12345 " enables it, but a tap submits only when the trimmed code has 6 characters.
        addDisposable(
                RxTextView.textChanges(binding.inviteInput)
                        .map(InviteCodeFragment::isCodeLengthValid)
                        .subscribe(binding.fab::setEnabled, RxUtils.ignoreErrorConsumer));

        // submit when the keyboard action is pressed and the code is long enough
        addDisposable(RxTextView.editorActions(binding.inviteInput, InviteCodeFragment::isCodeFive)
                .filter(this::isInputValid)
                .subscribe(this::onCodeChanged, RxUtils.ignoreErrorConsumer));

        bindClick(binding.fab, this::onSubmitClick);
        // The masking only changes what is drawn: getText still returns the typed characters, so
        // the length checks and the request use the real code.
        binding.inviteInput.setTransformationMethod(new MaskingTransformationMethod());

        // Prefills pref_be_invited_code only when it is non-empty and differs from
        // pref_invite_code. For example, a stored "ABC123" is shown when pref_invite_code holds
        // "XYZ789", but not when it also holds "ABC123".
        String myInviteCode = DefaultPrefs.getString("pref_be_invited_code", "");
        String hasInviteCode = DefaultPrefs.getString("pref_invite_code", "");
        if (!TextUtils.isEmpty(myInviteCode)
                && !TextUtils.equals(myInviteCode, hasInviteCode)) {
            binding.inviteInput.setText(myInviteCode);
            // Puts the cursor after the prefilled text; an exception here is only printed, so
            // setup still finishes.
            try {
                binding.inviteInput.setSelection(binding.inviteInput.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onSkipClick(final TextView v) throws Exception {
        activity.finish();
    }

    private void onBackClick(final View v) {
        activity.finish();
    }

    private static Boolean isCodeLengthValid(CharSequence code) throws Exception {
        return code.length() >= 6;
    }

    // 5 is EditorInfo.IME_ACTION_NEXT
    private static boolean isCodeFive(Integer actionId) throws Exception {
        return 5 == actionId.intValue();
    }

    /**
     * actionId is unused because isCodeFive has already matched it. Trimming first means "  12345
     * " counts as 5 characters and is rejected.
     */
    private boolean isInputValid(Integer actionId) throws Exception {
        return binding.inviteInput.getText().toString().trim().length() >= 6;
    }

    private void onCodeChanged(Integer actionId) throws Exception {
        submitInviteCode();
    }

    private void onSubmitClick(final FloatingActionButton v) throws Exception {
        // Shorter trimmed input is dropped with no message to the user.
        if (binding.inviteInput.getText().toString().trim().length() >= 6) {
            submitInviteCode();
        }
    }

    private void submitInviteCode() {
        String code = binding.inviteInput.getText().toString().trim();
        // Errors from the request go to RxUtils.errorConsumer, not onInviteResult, so the toast
        // below covers only a non-success result.
        addDisposable(viewModel.requestInviteCode(code)
                .subscribe(this::onInviteResult, RxUtils.errorConsumer));
    }

    private void onInviteResult(final BooleanResult result) throws Exception {
        if (result.isSuccess()) {
            eventBus.post(new InviteSuccessEvent());
            DefaultPrefs.putBoolean("pref_used_invite_code", true);
            activity.finish();
        } else {
            ToastUtils.showNormal(R.string.error_default);
        }
    }

}
