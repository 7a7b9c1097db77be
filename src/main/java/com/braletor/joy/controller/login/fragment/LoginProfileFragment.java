/*
 * Profile screen where a user sets a nickname and one of two genders before finishing login. It
 * pre-fills both from App.getSelf() and keeps the two gender options mutually exclusive. Save is
 * enabled only with a non-blank trimmed nickname and a selected gender. Saving sends both to the
 * view model for App.getUid2() and, on success, opens the invite screen and finishes the activity
 * once it arrives.
 */
package com.braletor.joy.controller.login.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.EditNicknameBinding;
import com.braletor.joy.controller.login.viewmodel.LoginViewModel;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.user_info.types.Self;
import com.evlaza.model.user_info.types.SelfUpdateParam;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

@Route(path = "/login_profile/fragment")
public class LoginProfileFragment extends BaseAppFragment<LoginViewModel, EditNicknameBinding> {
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

        setupEditText(binding.nicknameEdit);

        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        // 本地已存在原来的昵称
        if (!TextUtils.isEmpty(App.getSelf().getUsername())) {
            // 显示在 EditText 上
            binding.nicknameEdit.setText(App.getSelf().getUsername());
            // 将 cursor 移动到末尾
            try {
                binding.nicknameEdit.setSelection(App.getSelf().getUsername().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Gender 1 preselects femaleText and 2 preselects genderText; any other value leaves both
        // unselected, which keeps save disabled until one is picked.
        if (App.getSelf().getGender() == 1) {
            binding.femaleText.setSelected(true);
        }
        if (App.getSelf().getGender() == 2) {
            binding.genderText.setSelected(true);
        }

        bindClick(binding.femaleText, this::onMaleSelected);
        bindClick(binding.genderText, this::onFemaleSelected);

        // textChanges emits the current text on subscription, so subscribing after the prefill
        // sets the save button state right away from the pre-filled nickname and gender.
        addDisposable(RxTextView.textChanges(binding.nicknameEdit)
                .subscribe(this::onUsernameChanged, RxUtils.ignoreErrorConsumer));

        bindClick(binding.floatButton, this::onSaveClick);
    }


    @SuppressWarnings("UnusedParameters")
    private void onBackClick(View view) {
        navigateBack();
    }


    @SuppressWarnings("unused")
    private void onMaleSelected(TextView view) throws Exception {
        // Selecting femaleText always clears genderText, and onFemaleSelected does the reverse, so
        // at most one option is selected.
        binding.femaleText.setSelected(true);
        binding.genderText.setSelected(false);

        updateSaveButton();
    }


    @SuppressWarnings("unused")
    private void onFemaleSelected(TextView view) throws Exception {
        binding.genderText.setSelected(true);
        binding.femaleText.setSelected(false);

        updateSaveButton();
    }


    @SuppressWarnings("unused")
    private void onUsernameChanged(CharSequence s) throws Exception {
        updateSaveButton();
    }


    @SuppressWarnings("unused")
    private void onSaveClick(FloatingActionButton view) throws Exception {
        submitProfile();
    }


    private void updateSaveButton() {
        // For example, a nickname of two spaces trims to empty, so save stays disabled even with a
        // gender chosen.
        binding.floatButton.setEnabled(!TextUtils.isEmpty(binding.nicknameEdit.getText().toString().trim())
                && (binding.femaleText.isSelected() || binding.genderText.isSelected()));
    }


    private void submitProfile() {
        onVisible();
        // femaleText maps to gender 1 and genderText to 2, matching the prefill in initView; the
        // nickname is trimmed the same way as in the enable check.
        addDisposable(viewModel.updateSelfInfo(
                App.getUid2(),
                SelfUpdateParam.updateUsernameAndGender(
                        binding.nicknameEdit.getText().toString().trim(),
                        binding.femaleText.isSelected() ? 1 : 2))
                .subscribe(this::onProfileSaved, this::onProfileError));
    }


    private void onProfileSaved(Self self) throws Exception {
        onInvisible();
        // The activity finishes only in onArrival, after the invite screen is reached, with invite
        // code entry requested and skipping allowed.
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
    }


    /**
     * Errors go to the shared consumer and end the onVisible state that submitProfile started.
     */
    private void onProfileError(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);
        onInvisible();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_profile;
    }
}
